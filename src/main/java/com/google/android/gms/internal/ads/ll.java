/*
 * Calls a remote interface over an IBinder, under the descriptor passed to the superclass. Each
 * method fills a request Parcel from Y() and, where it takes an IObjectWrapper, adds it through
 * zd.e. It then sends the request with a fixed code through L1 (4, 10, 9 or 17) and reads the
 * reply. Booleans come back as an int, where any nonzero value means true.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ll extends xd implements ml {
    @Override
    public final String f() {
        Parcel reply = L1(Y(), 4);
        String result = reply.readString();
        // Each reply parcel is recycled once its value is read; c instead hands its reply to
        // m2.g0_2.g.
        reply.recycle();
        return result;
    }
    @Override
    public final boolean n0(IObjectWrapper wrapper) {
        Parcel data = Y();
        zd.e(data, wrapper);
        Parcel reply = L1(data, 10);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
    @Override
    public final IObjectWrapper c() {
        return m2.g0_2.g(L1(Y(), 9));
    }
    @Override
    public final boolean R(IObjectWrapper wrapper) {
        Parcel data = Y();
        zd.e(data, wrapper);
        Parcel reply = L1(data, 17);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
    public ll(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", 0);
    }
}
