// Stand-in for an ads object holding a map, an executor and an l60.
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.Executor;

public final class fg0 {
    public final Map a;
    public final Executor b;
    public final l60 c;

    public fg0(Map map, Executor executor, l60 l60) {
        this.a = map;
        this.b = executor;
        this.c = l60;
    }
}
