// Stand-in for the ads object o00 builds for ids other than 0: holds the fourteen parts it is built from.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class y30 {
    public final h1.k_2 a;
    public final fs0 b;
    public final rt0 c;
    public final u00 d;
    public final kk0 e;
    public final d70 f;
    public final bs0 g;
    public final im0 h;
    public final v1.h_2 i;
    public final Executor j;
    public final fg0 k;
    public final si0 l;
    public final ls0 m;
    public final qu n;

    public y30(h1.k_2 component, fs0 fs0, rt0 rt0, u00 u00, kk0 kk0, d70 d70, bs0 bs0, im0 im0, v1.h_2 settings, Executor executor, fg0 fg0, si0 si0, ls0 ls0, qu qu) {
        this.a = component;
        this.b = fs0;
        this.c = rt0;
        this.d = u00;
        this.e = kk0;
        this.f = d70;
        this.g = bs0;
        this.h = im0;
        this.i = settings;
        this.j = executor;
        this.k = fg0;
        this.l = si0;
        this.m = ls0;
        this.n = qu;
    }
}
