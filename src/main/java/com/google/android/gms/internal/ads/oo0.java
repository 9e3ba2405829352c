/*
 * Supplies a new no0 on each b() call. It is built from the executor tv.a, a context read from the
 * jz provider, a set from the second provider, and the fixed value 0.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Set;

public final class oo0 implements ik1 {

    public final qk1 a;
    public final qk1 b;
    public oo0(jz contextProvider, mk1 setProvider) {
        this.a =  contextProvider;
        this.b = setProvider;
    }
    @Override
    public final Object b() {
        sv executor = tv.a;
        o3.g_2.X(executor);
        Context context = ((jz) this.a).a();
        Set set = (Set) this.b.b();
        return new no0(executor, context, set, 0);
    }
}
