// Stand-in for the ads library's provider that returns a given ls0.
package com.google.android.gms.internal.ads;

public final class pg0 implements mk1 {
    private final ls0 a;

    public pg0(ls0 value) {
        this.a = value;
    }

    @Override
    public final ls0 b() {
        return this.a;
    }
}
