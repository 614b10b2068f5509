// Stand-in for the Mobile Ads SDK's OnUserEarnedRewardListener: a plain stand-in, not the library.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
