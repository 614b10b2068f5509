/*
 * Reacts to interstitial ad events for one of two owners, chosen by mode: the index activity, or a
 * practice item reached through an InterstitialLoadCallback's target. When the index activity's ad
 * is dismissed, the follow-up work is posted to the UI thread as AppTask 17. When that ad fails to
 * show, the activity drops it and starts a new load. For a practice item, both events only clear
 * the item's held ad.
 */
package app.ui;

import app.dispatch.AppTask;
import app.flashcards.PracticeItem;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

/**
 * payload depends on mode: an IndexActivity for mode 0, otherwise an InterstitialLoadCallback
 * whose target is a PracticeItem. A mismatch throws ClassCastException.
 */
public final class AdLifecycleCallback implements InterstitialAdEventCallback {
    public final int mode;
    public final Object payload;

    public AdLifecycleCallback(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0:
            {
                IndexActivity activity = (IndexActivity) payload;
                // The follow-up is posted with runOnUiThread rather than run inside this ad
                // callback; what task 17 does is defined in AppTask.
                activity.runOnUiThread(new AppTask(17, this));
                return;
            }
            default:
            {
                InterstitialLoadCallback loadCallback = (InterstitialLoadCallback) payload;
                PracticeItem item = (PracticeItem) loadCallback.target;
                // Dismissal and show failure both clear the held ad.
                item.interstitialAd = null;
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError adError) {
        switch (mode) {
            case 0:
            {
                IndexActivity activity = (IndexActivity) payload;
                // Clears the failed ad first, then asks the activity to load a fresh one.
                activity.interstitialAd = null;
                activity.loadInterstitialAd();
                return;
            }
            default:
            {
                InterstitialLoadCallback loadCallback = (InterstitialLoadCallback) payload;
                PracticeItem item = (PracticeItem) loadCallback.target;
                item.interstitialAd = null;
                return;
            }
        }
    }
}
