// Stand-in for the ads library's module registry: a() records a registered module name.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class hr {
    /** Names registered so far, in registration order. */
    public static final Set<String> b = Collections.synchronizedSet(new LinkedHashSet<>());

    public static void a(String name) {
        b.add(name);
    }
}
