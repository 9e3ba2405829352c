// Stand-in for the crypto info a decoder input buffer (ll1.d) owns; nothing reads it.
package com.google.android.gms.internal.ads;

public final class il1 {
}
