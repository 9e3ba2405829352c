// Stand-in for Google Mobile Ads' static settings holder: b is the shared settings object.
package q2;

import com.google.android.gms.internal.ads.hx0;

public final class d_2 {
    public static final hx0 b = new hx0();
}
