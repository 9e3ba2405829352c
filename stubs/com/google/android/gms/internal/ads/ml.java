// Stand-in for the ads library's native custom template ad interface that ll proxies.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface ml extends IInterface {
    String f();

    boolean n0(n3.a_2 wrapper);

    n3.a_2 c();

    boolean R(n3.a_2 wrapper);
}
