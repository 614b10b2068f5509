package app.ui;

import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

/**
 * Load callback of the rewarded "no ads" ad. A loaded ad is kept on the activity with
 * RewardedAdLogger for its full-screen events, and a waiting show request (rewardLoadingCallback)
 * runs once. A failure drops the ad.
 */
public final class RewardedLoadCallback implements AdLoadCallback<RewardedAd> {
    public final IndexActivity activity;

    public RewardedLoadCallback(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        activity.rewardedAdLoader = rewardedAd;
        rewardedAd.setAdEventCallback(new RewardedAdLogger(activity));
        Log.d("VERBS", "Rewarded ad loaded.");
        // The field is cleared before the runnable runs, so a pending action fires at most once
        // per load.
        RewardAdRunnable rewardRunnable = activity.rewardLoadingCallback;
        if (rewardRunnable != null) {
            activity.rewardLoadingCallback = null;
            rewardRunnable.run();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        FirebaseCrashlytics.getInstance().log("Failed to load rewarded ad: " + loadAdError);
        activity.rewardedAdLoader = null;
    }
}
