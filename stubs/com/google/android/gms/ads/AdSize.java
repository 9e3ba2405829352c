// Stand-in for Google Mobile Ads' ad size: width and height in dp, d marks an adaptive size.
package com.google.android.gms.ads;

public final class AdSize {
    /** The invalid size, returned when no size can be worked out. */
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    public boolean d;

    public AdSize(int widthDp, int heightDp) {
        this.width = widthDp;
        this.height = heightDp;
    }
}
