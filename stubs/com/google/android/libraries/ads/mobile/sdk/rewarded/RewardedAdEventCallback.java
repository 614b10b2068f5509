// Stand-in for the Mobile Ads SDK's RewardedAdEventCallback: a plain stand-in, not the library.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback;

public interface RewardedAdEventCallback extends FullScreenContentCallback {
}
