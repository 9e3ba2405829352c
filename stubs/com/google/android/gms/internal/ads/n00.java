// Stand-in for the ads object o00 builds for id 0: holds the fourteen parts it is built from.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class n00 {
    public final Context a;
    public final q2.a_2 b;
    public final cd0 c;
    public final pi0 d;
    public final ll0 e;
    public final ne0 f;
    public final tu g;
    public final ed0 h;
    public final ze0 i;
    public final mk j;
    public final zt0 k;
    public final ls0 l;
    public final g40 m;
    public final pd0 n;

    public n00(Context context, q2.a_2 info, cd0 cd0, pi0 pi0, ll0 ll0, ne0 ne0, tu tu, ed0 ed0, ze0 ze0, mk mk, zt0 zt0, ls0 ls0, g40 g40, pd0 pd0) {
        this.a = context;
        this.b = info;
        this.c = cd0;
        this.d = pi0;
        this.e = ll0;
        this.f = ne0;
        this.g = tu;
        this.h = ed0;
        this.i = ze0;
        this.j = mk;
        this.k = zt0;
        this.l = ls0;
        this.m = g40;
        this.n = pd0;
    }
}
