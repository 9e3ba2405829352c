// Stand-in for the ads library's immutable list base: indexed elements with an iterator and array copy.
package com.google.android.gms.internal.ads;

import java.util.AbstractCollection;
import java.util.Iterator;

public abstract class o01 extends AbstractCollection {
    public abstract Object get(int index);

    /** Iterator starting at the given index. */
    public z11 listIterator(int index) {
        return new z11(this, index);
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    /** Copies the elements into objArr from index i and returns the next free index. */
    public int b(int i, Object[] objArr) {
        int size = size();
        for (int j = 0; j < size; j++) {
            objArr[i++] = get(j);
        }
        return i;
    }
}
