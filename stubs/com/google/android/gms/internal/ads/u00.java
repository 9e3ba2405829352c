// Stand-in for an ads object holding the two maps it is built from.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class u00 {
    public final Map a;
    public final Map b;

    public u00(Map first, Map second) {
        this.a = first;
        this.b = second;
    }
}
