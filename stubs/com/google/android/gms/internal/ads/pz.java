// Stand-in for the ads library's SDK version info provider.
package com.google.android.gms.internal.ads;

public final class pz implements ik1 {
    private final q2.a_2 a;

    public pz(q2.a_2 info) {
        this.a = info;
    }

    public final q2.a_2 a() {
        return this.a;
    }

    @Override
    public final Object b() {
        return a();
    }
}
