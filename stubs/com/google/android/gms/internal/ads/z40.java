// Stand-in for the ads library's provider that returns a given fs0.
package com.google.android.gms.internal.ads;

public final class z40 implements ik1 {
    private final fs0 a;

    public z40(fs0 value) {
        this.a = value;
    }

    public final fs0 a() {
        return this.a;
    }

    @Override
    public final Object b() {
        return a();
    }
}
