// Stand-in for the ads library's provider of ls0: a is the jz it reads the Context from.
package com.google.android.gms.internal.ads;

public final class r00 implements mk1 {
    public final qk1 a;

    public r00(jz contextProvider) {
        this.a = contextProvider;
    }

    @Override
    public final Object b() {
        return ls0.z(((jz) this.a).a());
    }
}
