// Stand-in for the ads library's Parcel helper: writes an interface's binder.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;

public final class zd {
    /** Writes the binder of value as a strong binder, or null when value is null. */
    public static void e(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
