// Stand-in for the ads library's provider of fg0: a is an lk1, b an m60.
package com.google.android.gms.internal.ads;

public final class gg0 implements mk1 {
    public final qk1 a;
    public final qk1 b;

    public gg0(lk1 mapProvider, m60 setProvider) {
        this.a = mapProvider;
        this.b = setProvider;
    }

    @Override
    public final Object b() {
        return new fg0(((lk1) this.a).a, tv.a, ((m60) this.b).b());
    }
}
