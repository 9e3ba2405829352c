// Stand-in for the ads library's injected-provider interface taken by o00 and oo0.
package com.google.android.gms.internal.ads;

public interface mk1 extends qk1 {
}
