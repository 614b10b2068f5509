package app.ui;

import app.dispatch.RunnableTask;
import app.dispatch2.CallbackDispatcher;
import app.flashcards.PracticeItem;

import p5.AdError;
import p5.FullScreenAdCallback;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

/**
 * payload depends on mode: an IndexActivity for mode 0, otherwise a CallbackDispatcher whose
 * target is a PracticeItem. A mismatch throws ClassCastException.
 */
public final class AdLifecycleCallback implements FullScreenAdCallback {
    public final int mode;
    public final Object payload;

    public AdLifecycleCallback(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void onAdDismissed() {
        int mode = this.mode;
        switch (mode) {
            case 0:
            {
                IndexActivity activity = (IndexActivity) payload;
                // Passes itself to a task run on the activity's UI thread instead of acting here.
                activity.runOnUiThread(new RunnableTask(17, this));
                return;
            }
            default:
            {
                CallbackDispatcher dispatcher = (CallbackDispatcher) payload;
                PracticeItem item = (PracticeItem) dispatcher.target;
                // Dismissal and show failure both clear cachedValue.
                item.cachedValue = null;
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        int mode = this.mode;
        switch (mode) {
            case 0:
            {
                IndexActivity activity = (IndexActivity) payload;
                // The failed ad is dropped before a new one is requested.
                activity.interstitialAd = null;
                activity.loadInterstitialAd();
                return;
            }
            default:
            {
                CallbackDispatcher dispatcher = (CallbackDispatcher) payload;
                PracticeItem item = (PracticeItem) dispatcher.target;
                item.cachedValue = null;
                return;
            }
        }
    }
}
