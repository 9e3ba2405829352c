// Stand-in for the ads library's pooled codec input parameters: buffer index, size, crypto info, time and flags.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public final class uq1 {
    public int a;
    public int b;
    public final MediaCodec.CryptoInfo c = new MediaCodec.CryptoInfo();
    public long d;
    public int e;
}
