package app.ui;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

/**
 * Runnable that starts an ad load for the activity. Mode 0 loads an interstitial; any other
 * mode loads the rewarded ad.
 */
public final class LoadRewardedAdTask
    implements Runnable {
    public final int mode;
    public final AdRequest adRequest;
    public final IndexActivity activity;

    public LoadRewardedAdTask(IndexActivity activity, AdRequest adRequest, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        // Only mode 0 is special; every other value takes the default branch.
        switch (mode) {
            case 0:
            {
                InterstitialLoadCallback wrapper = new InterstitialLoadCallback(10, activity);
                InterstitialAd.load(adRequest, wrapper);
                return;
            }
            default:
            {
                // Loads the rewarded ad; RewardedLoadCallback keeps it on the activity.
                RewardedAd.load(adRequest, new RewardedLoadCallback(activity));
                return;
            }
        }
    }
}
