// Stand-in for Google Mobile Ads' reward listener: a() receives the earned reward.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void a(RewardItem item);
}
