// Stand-in for the ads library's codec input queue: the codec, a shared params pool and lock, the first error and a latch.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class vq1 {
    /** Params returned after queueing, for reuse. Guard with synchronized (g). */
    public static final ArrayDeque<uq1> g = new ArrayDeque<>();
    /** Lock held while queueing a secure input buffer. */
    public static final Object h = new Object();

    public final MediaCodec a;
    /** The first error reported while queueing. */
    public final AtomicReference<RuntimeException> d = new AtomicReference<>();
    /** Latch that the handler opens (h()) when it reaches message 2. */
    public final Latch e = new Latch();

    public vq1(MediaCodec codec) {
        this.a = codec;
    }

    /** A ConditionVariable whose h() opens it. */
    public static final class Latch extends ConditionVariable {
        public void h() {
            open();
        }
    }
}
