package app.flashcards;

import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import java.util.Date;

import app.ui.AppOpenManager;

/**
 * Two ad roles. getInstance() is the practice screens' holder of the practice interstitial,
 * loaded by PracticeActivity and shown by FlashcardSessionActivity after a session. Kind 10 is
 * the app-open ad's load callback (target an AppOpenManager): a loaded ad is kept with its load
 * time, and either outcome ends the load in flight.
 */
public final class PracticeItem implements AdLoadCallback<AppOpenAd> {
    private static PracticeItem instance;

    public final int kind;
    public final Object target;
    public InterstitialAd interstitialAd;

    public PracticeItem(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public static synchronized PracticeItem getInstance() {
        if (instance == null) {
            instance = new PracticeItem(0, null);
        }
        return instance;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        AppOpenManager manager = (AppOpenManager) target;
        manager.appOpenAd = ad;
        manager.isLoading = false;
        manager.loadTime = new Date().getTime();
        Log.d("AppOpenManager", "App open ad loaded.");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AppOpenManager manager = (AppOpenManager) target;
        manager.isLoading = false;
        Log.d("AppOpenManager", "App open ad failed to load: " + error.getMessage());
    }
}
