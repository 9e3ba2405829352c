// Stand-in for the ads library's immutable set base that l11 extends.
package com.google.android.gms.internal.ads;

import java.util.AbstractSet;

public abstract class s01 extends AbstractSet {
    /** Iterator over the elements. */
    public abstract z11 k();

    /** Copies the elements into objArr from index i and returns the next free index. */
    public abstract int b(int i, Object[] objArr);

    /** The elements as a list. */
    public abstract o01 g();

    /** A flag of the set; l11 answers true. */
    public abstract boolean m();
}
