// Stand-in for an ads object that holds the Context it is built from.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class mk {
    public final Context a;

    public mk(Context context) {
        this.a = context;
    }
}
