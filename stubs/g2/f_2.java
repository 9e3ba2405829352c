// Stand-in for Google Mobile Ads' ad request builder: collects network extras.
package g2;

import android.os.Bundle;

public class f_2 {
    public final Bundle a = new Bundle();

    /** Adds the given network extras and returns this builder. */
    public f_2 f(Bundle extras) {
        this.a.putAll(extras);
        return this;
    }
}
