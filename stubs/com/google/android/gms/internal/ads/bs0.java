// Stand-in for an ads service that o00 passes on to y30 unread.
package com.google.android.gms.internal.ads;

public final class bs0 {
}
