// Stand-in for Google Mobile Ads' reward item: the stand-in has no reward settings, so it holds nothing.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
}
