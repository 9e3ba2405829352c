// Stand-in for the ads library's immutable list of map values: a copy of the given elements.
package com.google.android.gms.internal.ads;

public final class m11 extends o01 {
    private final Object[] items;

    public m11(Object... items) {
        this.items = items.clone();
    }

    @Override
    public final Object get(int index) {
        return this.items[index];
    }

    @Override
    public final int size() {
        return this.items.length;
    }
}
