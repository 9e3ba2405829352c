// Stand-in for the ads library's provider of mk: builds one from the Context of its jz.
package com.google.android.gms.internal.ads;

public final class lz implements ik1 {
    public final jz a;

    public lz(jz contextProvider) {
        this.a = contextProvider;
    }

    @Override
    public final Object b() {
        return new mk(this.a.b);
    }
}
