// Stand-in for the ads library's context provider: b holds the Context that a() and b() return.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class jz implements mk1 {
    public final Context b;

    public jz(Context context) {
        this.b = context;
    }

    public final Context a() {
        return this.b;
    }

    @Override
    public final Object b() {
        return a();
    }
}
