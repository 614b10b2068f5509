/*
 * Rewarded ad event callback that logs each event under the "VERBS" tag. Once an ad is finished
 * with, whether dismissed or failed to show, it clears the activity's rewardedAdLoader and calls
 * loadRewardedAd, so the next ad starts preloading.
 */
package app.ui;

import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

public final class RewardedAdLogger implements RewardedAdEventCallback {
    public final IndexActivity activity;

    public RewardedAdLogger(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("VERBS", "Ad showed fullscreen content.");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("VERBS", "Rewarded ad dismissed. Preloading next.");
        // Clearing the field before the reload means the activity no longer holds the spent ad;
        // the same two steps follow a show failure.
        this.activity.rewardedAdLoader = null;
        this.activity.loadRewardedAd();
    }

    @Override
    public final void onAdClicked() {
        Log.d("VERBS", "Rewarded ad was clicked.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError adError) {
        // Logged at error level, unlike the other events, so failures stand apart in the log.
        Log.e("VERBS", "Rewarded ad failed to show: " + adError);
        this.activity.rewardedAdLoader = null;
        this.activity.loadRewardedAd();
    }

    @Override
    public final void onAdImpression() {
        Log.d("VERBS", "Ad recorded an impression.");
    }
}
