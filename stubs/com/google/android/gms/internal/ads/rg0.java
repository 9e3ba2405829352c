// Stand-in for the ads library's provider that returns a given qu.
package com.google.android.gms.internal.ads;

public final class rg0 implements mk1 {
    private final qu a;

    public rg0(qu value) {
        this.a = value;
    }

    @Override
    public final qu b() {
        return this.a;
    }
}
