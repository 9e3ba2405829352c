// Stand-in for the ads library's map provider whose map is read directly from field a.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class lk1 implements ik1 {
    public final Map a;

    public lk1(Map map) {
        this.a = map;
    }

    @Override
    public final Object b() {
        return this.a;
    }
}
