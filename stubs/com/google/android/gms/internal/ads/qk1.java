// Stand-in for the ads library's provider interface: b() supplies a value.
package com.google.android.gms.internal.ads;

public interface qk1 {
    Object b();
}
