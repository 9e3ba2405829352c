// Stand-in for the media decoder buffer base that ll1 extends: b holds the buffer flags.
package com.google.android.gms.internal.ads;

public abstract class n4_2 {
    public int b;
}
