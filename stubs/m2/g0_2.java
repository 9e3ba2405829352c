// Stand-in for the ads library's reply helper: reads an object wrapper from a reply Parcel.
package m2;

import android.os.IBinder;
import android.os.Parcel;

import n3.a_2;

public final class g0_2 {
    /** Reads a strong binder from reply, recycles reply, and wraps the binder (null stays null). */
    public static a_2 g(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : new a_2(binder);
    }
}
