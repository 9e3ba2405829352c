// Stand-in for the ads library's executor holder: a is the shared executor.
package com.google.android.gms.internal.ads;

public final class tv {
    public static final sv a = new sv();
}
