// Stand-in for an ads object holding the executor, Context, set and id it is built from.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class no0 {
    public final Executor a;
    public final Context b;
    public final Set c;
    public final int d;

    public no0(Executor executor, Context context, Set set, int id) {
        this.a = executor;
        this.b = context;
        this.c = set;
        this.d = id;
    }
}
