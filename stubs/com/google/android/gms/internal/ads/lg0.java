// Stand-in for the ads library's provider that returns a given im0.
package com.google.android.gms.internal.ads;

public final class lg0 implements mk1 {
    private final im0 a;

    public lg0(im0 value) {
        this.a = value;
    }

    @Override
    public final im0 b() {
        return this.a;
    }
}
