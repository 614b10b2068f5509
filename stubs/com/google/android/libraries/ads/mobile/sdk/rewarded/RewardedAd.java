// Stand-in for the Mobile Ads SDK's RewardedAd: a plain stand-in, not the library. A load never
// fills: the callback hears NO_FILL on the main thread, so no ad object is ever made.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public interface RewardedAd {
    static void load(AdRequest request, AdLoadCallback<RewardedAd> callback) {
        Log.i("MobileAds", "Rewarded request for " + request.getAdUnitId() + ": no fill (stand-in).");
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ErrorCode.NO_FILL, "No ad to show.")));
    }

    void setAdEventCallback(RewardedAdEventCallback callback);

    void show(Activity activity, OnUserEarnedRewardListener listener);
}
