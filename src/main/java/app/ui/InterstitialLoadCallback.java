package app.ui;

import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import app.flashcards.PracticeItem;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

/**
 * Load callback of the interstitials. Kind 10 is the main screen's (target an IndexActivity);
 * any other kind (12) is the practice one (target the PracticeItem holder). A loaded ad is kept
 * on its target with AdLifecycleCallback for its full-screen events; a failure clears it.
 */
public final class InterstitialLoadCallback implements AdLoadCallback<InterstitialAd> {
    public final int kind;
    public final Object target;

    public InterstitialLoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        switch (kind) {
            case 10: {
                IndexActivity indexActivity = (IndexActivity) target;
                indexActivity.interstitialAd = ad;
                if (ad != null) {
                    ad.setAdEventCallback(new AdLifecycleCallback(0, indexActivity));
                }
                return;
            }
            default: {
                PracticeItem practiceItem = (PracticeItem) target;
                practiceItem.interstitialAd = ad;
                // Unlike kind 10, the lifecycle callback gets this callback rather than the
                // target.
                ad.setAdEventCallback(new AdLifecycleCallback(1, this));
                return;
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (kind) {
            case 10:
                Log.i("VERB", error.getMessage());
                ((IndexActivity) target).interstitialAd = null;
                return;
            default:
                Log.i("PracticeAdCoordinator", error.getMessage());
                ((PracticeItem) target).interstitialAd = null;
                return;
        }
    }
}
