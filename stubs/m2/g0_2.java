// Stand-in for the ads library's reply helper: reads an IObjectWrapper from a reply Parcel.
package m2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class g0_2 {
    /** Reads a strong binder from reply, recycles reply, and wraps the binder (null stays null). */
    public static IObjectWrapper g(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return IObjectWrapper.Stub.asInterface(binder);
    }
}
