// Stand-in for Google Mobile Ads' ad request: a copy of the builder's network extras.
package g2;

import android.os.Bundle;

public final class g_2 {
    public final Bundle a;

    public g_2(f_2 builder) {
        this.a = new Bundle(builder.a);
    }
}
