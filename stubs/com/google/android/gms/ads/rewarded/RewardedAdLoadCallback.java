// Stand-in for Google Mobile Ads' rewarded ad load callback: both results are ignored unless overridden.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    /** Called on the main thread with the loaded ad. */
    public void onAdLoaded(RewardedAd ad) {
    }

    /** Called on the main thread when the ad could not be loaded. */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
