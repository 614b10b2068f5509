// Stand-in for the Mobile Ads SDK's NativeAdLoader: a plain stand-in, not the library. A load
// never fills: the callback hears NO_FILL on the main thread.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(NativeAdRequest request, NativeAdLoaderCallback callback) {
        Log.i("MobileAds", "Native request for " + request.getAdUnitId() + ": no fill (stand-in).");
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ErrorCode.NO_FILL, "No ad to show.")));
    }
}
