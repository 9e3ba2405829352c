// Stand-in for the ads library's set provider: b() returns the given set.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class ok1 implements ik1 {
    private final Set a;

    public ok1(Set set) {
        this.a = set;
    }

    @Override
    public final Set b() {
        return this.a;
    }
}
