// Stand-in for Google Mobile Ads' ad request and its builder: a copy of the builder's network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public final Bundle networkExtras;

    public AdRequest(Builder builder) {
        this.networkExtras = new Bundle(builder.networkExtras);
    }

    public static class Builder {
        public final Bundle networkExtras = new Bundle();

        /** Adds the given network extras and returns this builder. */
        public Builder f(Bundle extras) {
            this.networkExtras.putAll(extras);
            return this;
        }
    }
}
