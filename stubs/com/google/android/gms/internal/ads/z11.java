// Stand-in for the ads library's read-only list iterator over an o01.
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class z11 implements Iterator {
    private final o01 list;
    private int next;

    public z11(o01 list, int start) {
        this.list = list;
        this.next = start;
    }

    @Override
    public final boolean hasNext() {
        return this.next < this.list.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.list.get(this.next++);
    }
}
