// Stand-in for the ads library's provider that returns a given component.
package com.google.android.gms.internal.ads;

public final class uf0 implements mk1 {
    private final h1.k_2 a;

    public uf0(h1.k_2 value) {
        this.a = value;
    }

    @Override
    public final h1.k_2 b() {
        return this.a;
    }
}
