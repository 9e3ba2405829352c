/*
 * Holds a main buffer e and a second buffer h, with an allocation mode fixed at construction. Mode
 * 1 gives heap buffers, mode 2 gives direct buffers, and any other mode makes every allocation
 * throw kl1. c resets the state for reuse, d grows e while keeping the bytes already written, and
 * e flips both buffers from writing to reading.
 */
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public class ll1 extends n4_2 {

    public ByteBuffer e;
    public long g;
    public boolean f;

    public v6 c;

    public ByteBuffer h;

    public final int i;
    public final il1 d;

    static {
        hr.a("media3.decoder");
    }

    public ll1(int bufferReplacementMode) {
        this.d = new il1(); // 필드 초기화
        this.i = bufferReplacementMode;
    }

    public void c() {
        // b is inherited from n4_2 and is zeroed together with the buffers' positions and limits.
        b = 0;
        if (e != null) {
            e.clear();
        }
        if (h != null) {
            h.clear();
        }
        f = false;
    }

    public final void d(int requiredCapacity) {
        if (e == null) {
            e = f(requiredCapacity);
        } else {
            int currentCapacity = e.capacity();
            int currentPosition = e.position();
            // A buffer of capacity 100 at position 80, asked for 50 more, needs 130, so a 130-byte
            // buffer replaces it. A request that still fits leaves e untouched.
            int newSize = currentPosition + requiredCapacity;
            if (currentCapacity < newSize) {
                // 새로 생성한 newData에 기존 데이터를 복사.
                ByteBuffer newData = f(newSize);
                // The new buffer keeps the old byte order, while a first allocation uses the
                // default order.
                newData.order(e.order());
                if (currentPosition > 0) {
                    // flip sets the limit to 80 and the position to 0, so put copies just the 80
                    // written bytes and leaves the new buffer at position 80.
                    e.flip();
                    newData.put(e);
                }
                e = newData;
            }
        }
    }

    /** Prepares the buffer for reading. */
    public final void e() {
        if (e != null) {
            e.flip();
        }
        if (h != null) {
            h.flip();
        }
    }

    public final ByteBuffer f(int capacity) {
        switch (i) {
            case 1:
                return ByteBuffer.allocate(capacity);
            case 2:
                return ByteBuffer.allocateDirect(capacity);
            default:
                // The exception reports the current capacity of e, or 0 if there is none, together
                // with the requested size.
                int currentCapacity = e == null ? 0 : e.capacity();
                throw new kl1(currentCapacity, capacity);
        }
    }
}
