// Stand-in for the Mobile Ads SDK's full-screen ad event callback: a plain stand-in, not the
// library. The events of an interstitial, rewarded or app-open ad while it is on screen.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface FullScreenContentCallback {
    default void onAdShowedFullScreenContent() {
    }

    default void onAdDismissedFullScreenContent() {
    }

    default void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
    }

    default void onAdImpression() {
    }

    default void onAdClicked() {
    }
}
