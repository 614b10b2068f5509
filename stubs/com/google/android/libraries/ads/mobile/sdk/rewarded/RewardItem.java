// Stand-in for the Mobile Ads SDK's RewardItem: a plain stand-in, not the library. The reward a
// watched rewarded ad grants; the app only needs to hear that one was earned.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface RewardItem {
}
