// Stand-in for Google Mobile Ads' ad size: width and height in dp, d marks an adaptive size.
package g2;

public final class h_2 {
    /** The invalid size, returned when no size can be worked out. */
    public static final h_2 q = new h_2(0, 0);

    public final int a;
    public final int b;
    public boolean d;

    public h_2(int widthDp, int heightDp) {
        this.a = widthDp;
        this.b = heightDp;
    }
}
