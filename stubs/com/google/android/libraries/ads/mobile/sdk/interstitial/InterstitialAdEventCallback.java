// Stand-in for the Mobile Ads SDK's InterstitialAdEventCallback: a plain stand-in, not the library.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback;

public interface InterstitialAdEventCallback extends FullScreenContentCallback {
}
