package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

import java.util.Date;

import app.util.AppHelper;

/**
 * Full-screen content callback for app open ads that records when an ad was shown and loads a
 * new ad once the current one is dismissed.
 *
 *
 * Callback per i contenuti a schermo intero delle app open ads che registra quando un annuncio
 * è stato mostrato e carica un nuovo annuncio quando quello corrente viene chiuso.
 */
public class AppOpenAdCallback implements AppOpenAdEventCallback {
  public final AppOpenManager manager;

  public AppOpenAdCallback(AppOpenManager manager) {
    this.manager = manager;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    // Clear the ad before calling loadAd(), because loadAd() does nothing while isAdAvailable()
    // still sees a fresh ad.
    manager.appOpenAd = null;
    AppOpenManager.isShowingAd = false;
    manager.loadAd();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    AppOpenManager.isShowingAd = true;
    long timestamp = new Date().getTime();
    Context context = manager.application;
    SharedPreferences prefs = context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE);
    // Both keys get the same time. AppOpenManager reads "app_open_last_shown" for the
    // app_open_hours gap and "last_ad_shown_time" for the 10-minute gap.
    prefs.edit().putLong("app_open_last_shown", timestamp).putLong("last_ad_shown_time", timestamp).apply();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {}
}
