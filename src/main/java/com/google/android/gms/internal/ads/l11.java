/*
 * A collection built over two objects: membership asks v for a non-null value, and size reads the
 * x count of v viewed as n11. Iteration, the b copy and g all delegate to w, and m always reports
 * true.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public final class l11 extends s01 {

    public final transient q01 v;
    public final transient o01 w;

    public l11(q01 map, m11 mapValues) {
        this.v = map;
        this.w = mapValues;
    }

    @Override
    public final z11 k() {
        return this.w.listIterator(0);
    }

    @Override
    public final int b(int i, Object[] objArr) {
        return this.w.b(i, objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.v.get(obj) != null;
    }

    @Override
    public final o01 g() {
        return this.w;
    }

    @Override
    public final int size() {
        // Size comes from v's count, not from w, so the two must describe the same entries.
        return ((n11) this.v).x;
    }

    @Override
    public final Iterator iterator() {
        return this.w.listIterator(0);
    }

    @Override
    public final boolean m() {
        return true;
    }
}
