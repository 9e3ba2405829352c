// Stand-in for the ads library's provider that returns given settings.
package com.google.android.gms.internal.ads;

public final class p40 implements mk1 {
    private final v1.h_2 a;

    public p40(v1.h_2 value) {
        this.a = value;
    }

    @Override
    public final v1.h_2 b() {
        return this.a;
    }
}
