// Stand-in for the ads library's factory interface: a provider whose b() builds the value.
package com.google.android.gms.internal.ads;

public interface ik1 extends qk1 {
}
