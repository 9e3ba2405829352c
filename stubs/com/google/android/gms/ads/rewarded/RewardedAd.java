// Stand-in for Google Mobile Ads' rewarded ad: loads without a network and reports the reward when shown.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    /** When true every load fails; only tests set it. */
    public static boolean failLoads;

    /** Loads a rewarded ad and posts the result to callback on the main looper; code 3 means no ad. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (failLoads) {
            main.post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No ad to show for " + adUnitId)));
        } else {
            main.post(() -> callback.onAdLoaded(new RewardedAd()));
        }
    }

    /** Shows the ad (no UI here) and posts the earned reward to listener on the main looper. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUserEarnedReward(new RewardItem()));
    }
}
