// Stand-in for an ads service built from a Context by z().
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ls0 {
    public final Context a;

    private ls0(Context context) {
        this.a = context;
    }

    public static ls0 z(Context context) {
        return new ls0(context);
    }
}
