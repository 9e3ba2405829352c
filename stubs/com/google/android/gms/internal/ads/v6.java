// Stand-in for the media format a decoder input buffer (ll1.c) refers to; nothing reads it.
package com.google.android.gms.internal.ads;

public final class v6 {
}
