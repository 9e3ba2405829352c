// Stand-in for the ads library's provider of l60: a is the ok1 set provider.
package com.google.android.gms.internal.ads;

public final class m60 implements ik1 {
    public final qk1 a;

    public m60(ok1 setProvider) {
        this.a = setProvider;
    }

    @Override
    public final l60 b() {
        return new l60(((ok1) this.a).b());
    }
}
