// Stand-in for the ads library's native custom template ad interface that ll proxies.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ml extends IInterface {
    String f();

    boolean n0(IObjectWrapper wrapper);

    IObjectWrapper c();

    boolean R(IObjectWrapper wrapper);
}
