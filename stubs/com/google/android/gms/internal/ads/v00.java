// Stand-in for the ads library's provider of u00: a and b are kk1 map providers.
package com.google.android.gms.internal.ads;

public final class v00 implements mk1 {
    public final qk1 a;
    public final qk1 b;

    public v00(kk1 first, kk1 second) {
        this.a = first;
        this.b = second;
    }

    @Override
    public final Object b() {
        return new u00(((kk1) this.a).b(), ((kk1) this.b).b());
    }
}
