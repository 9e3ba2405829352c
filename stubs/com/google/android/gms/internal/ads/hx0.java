// Stand-in for the Mobile Ads settings object kept in q2.d_2.b; it holds nothing.
package com.google.android.gms.internal.ads;

public final class hx0 {
}
