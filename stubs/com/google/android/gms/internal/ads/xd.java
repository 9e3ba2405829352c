// Stand-in for the ads library's Binder proxy base: writes the interface token and transacts on the remote binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class xd implements IInterface {
    public final IBinder a;
    public final String b;

    public xd(IBinder iBinder, String descriptor, int unused) {
        this.a = iBinder;
        this.b = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    /** A new request Parcel that starts with the interface token. */
    public final Parcel Y() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.b);
        return data;
    }

    /**
     * Sends data with the given code, recycles data, reads the reply's exception header (throwing
     * what the peer reported), and returns the reply for the caller to read its result and recycle.
     */
    public final Parcel L1(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            this.a.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw new RuntimeException(e);
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
