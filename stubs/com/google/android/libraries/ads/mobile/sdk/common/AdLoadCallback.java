// Stand-in for the Mobile Ads SDK's AdLoadCallback: a plain stand-in, not the library.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface AdLoadCallback<T> {
    default void onAdLoaded(T ad) {
    }

    default void onAdFailedToLoad(LoadAdError adError) {
    }
}
