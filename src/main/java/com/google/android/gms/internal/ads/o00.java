/*
 * Builds one of two object graphs on demand, chosen by the id fixed at construction: 0 yields an
 * n00 and any other id yields a y30. The fourteen provider fields are read in field order. Most
 * are asked for a value through b(), while some are cast to concrete provider types and read
 * directly. A mismatched provider therefore fails with ClassCastException only when b() runs, not
 * at construction. Every call to b() creates a new result object. The y30 branch also assembles
 * u00, l60 and fg0 from maps and a set taken out of the providers.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Map;
import java.util.Set;

public final class o00 implements ik1 {
    public final int a;
    public final qk1 b;
    public final qk1 c;
    public final qk1 d;
    public final qk1 e;
    public final qk1 f;
    public final qk1 g;
    public final qk1 h;
    public final qk1 i;
    public final qk1 j;
    public final qk1 k;
    public final qk1 l;
    public final qk1 m;
    public final qk1 n;
    public final qk1 o;

    public o00(mk1 provider1, ik1 provider2, mk1 provider3, mk1 provider4, mk1 provider5, mk1 provider6, mk1 provider7, mk1 provider8, mk1 provider9, ik1 provider10, mk1 provider11, mk1 provider12, mk1 provider13, mk1 provider14, int id) {
        this.a = id;
        this.b = provider1;
        this.c =  provider2;
        this.d = provider3;
        this.e = provider4;
        this.f = provider5;
        this.g = provider6;
        this.h = provider7;
        this.i = provider8;
        this.j = provider9;
        this.k = provider10;
        this.l = provider11;
        this.m = provider12;
        this.n = provider13;
        this.o = provider14;
    }

    @Override
    public final Object b() {
        switch (this.a) {
            case 0: {
                // The context and info come from casts to concrete provider types rather than
                // through b().
                Context context = ((jz)this.b).a();
                q2.a_2 info = ((pz)this.c).a();
                cd0 cd0 = (cd0)this.d.b();
                pi0 pi0 = (pi0)this.e.b();
                ll0 ll0 = (ll0)this.f.b();
                ne0 ne0 = (ne0)this.g.b();
                tu tu = (tu)this.h.b();
                ed0 ed0 = (ed0)this.i.b();
                ze0 ze0 = (ze0)this.j.b();
                // mk wraps the value found through lz's field a and then its field b.
                mk mk = new mk(((lz)this.k).a.b);
                zt0 zt0 = (zt0)this.l.b();
                r00 r00 = (r00)this.m;
                // ls is made by ls0.z from the context supplied through r00's field a, which is
                // read as jz.
                ls0 ls = ls0.z(((jz)r00.a).a());
                g40 g40 = (g40)this.n.b();
                pd0 pd0 = (pd0)this.o.b();
                return new n00(context, info, cd0, pi0, ll0, ne0, tu, ed0, ze0, mk, zt0, ls, g40, pd0);
            }
            default: {
                h1.k_2 component = ((uf0)this.b).b();
                fs0 fs0 = ((z40)this.c).a();
                rt0 rt0 = (rt0)this.d.b();
                v00 v00 = (v00)this.e;
                Map firstMap = ((kk1)v00.a).b();
                Map secondMap = ((kk1)v00.b).b();
                // u00 is built from the two maps that v00's fields a and b produce.
                u00 u00 = new u00(firstMap, secondMap);
                kk0 kk0 = ((lk0)this.f).b();
                d70 d70 = (d70)this.g.b();
                bs0 bs0 = (bs0)this.h.b();
                im0 im0 = ((lg0)this.i).b();
                v1.h_2 settings = ((p40)this.j).b();
                // The same executor, tv.a, goes both into fg0 and into y30 itself.
                sv executor = tv.a;
                o3.g_2.X(executor);
                // this.l is read twice as gg0. Its field a supplies the map, and its field b leads
                // through m60 and ok1 to the set wrapped in l60.
                lk1 lk1 = (lk1)((gg0)this.l).a;
                Map map = lk1.a;
                o3.g_2.X(executor);
                m60 m60 = (m60)((gg0)this.l).b;
                ok1 ok1 = (ok1)m60.a;
                Set set = ok1.b();
                l60 l60 = new l60(set);
                fg0 fg0 = new fg0(map, executor, l60);
                si0 si0 = (si0)this.m.b();
                ls0 ls = ((pg0)this.n).b();
                qu qu = ((rg0)this.o).b();
                return new y30(component, fs0, rt0, u00, kk0, d70, bs0, im0, settings, executor, fg0, si0, ls, qu);
            }
        }
    }

}
