// Stand-in for the ads library's provider that returns a given kk0.
package com.google.android.gms.internal.ads;

public final class lk0 implements mk1 {
    private final kk0 a;

    public lk0(kk0 value) {
        this.a = value;
    }

    @Override
    public final kk0 b() {
        return this.a;
    }
}
