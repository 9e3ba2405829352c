// Stand-in for the ads library's map provider: b() returns the given map.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class kk1 implements ik1 {
    private final Map a;

    public kk1(Map map) {
        this.a = map;
    }

    @Override
    public final Map b() {
        return this.a;
    }
}
