// Stand-in for the media decoder's insufficient-capacity exception.
package com.google.android.gms.internal.ads;

public final class kl1 extends RuntimeException {
    public kl1(int currentCapacity, int requiredCapacity) {
        super("Buffer too small (" + currentCapacity + " < " + requiredCapacity + ")");
    }
}
