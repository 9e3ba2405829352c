// Stand-in for an ads object holding the set it is built from.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class l60 {
    public final Set a;

    public l60(Set set) {
        this.a = set;
    }
}
