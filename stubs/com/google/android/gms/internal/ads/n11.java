// Stand-in for the ads library's hash-backed immutable map: a copy of the given entries, x their count.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class n11 extends q01 {
    public final int x;
    private final Map entries;

    public n11(Map source) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap(source));
        this.x = this.entries.size();
    }

    @Override
    public final Object get(Object key) {
        return this.entries.get(key);
    }

    @Override
    public final Set entrySet() {
        return this.entries.entrySet();
    }
}
