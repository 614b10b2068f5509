package app.ui;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.itipton.englishverbs.pro.R;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import app.config.RemoteConfig;
import app.util.AppHelper;
import app.dispatch.DispatchTask;
import app.flashcards.PracticeItem;
import app.support.AdsInitializer;
import verbs.itipton.com.verbconjugationsandroid.VerbApplication;

/**
 * AppOpenManager
 * <p>
 * Loads app open ads and shows them when the app comes to the foreground, if ads are enabled
 * (according to {@link AppHelper#isAdEligible(Context)}) and the remote config allows it.
 * <p>
 * A loaded ad is only used within four hours of loading.
 *
 *
 * AppOpenManager
 *
 * Carica le app open ads e le mostra quando l'app torna in primo piano, se gli annunci sono
 * abilitati (secondo {@link AppHelper#isAdEligible(Context)}) e la configurazione remota lo consente.
 *
 * Un annuncio caricato viene usato solo entro quattro ore dal caricamento.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
  public AppOpenAd appOpenAd = null;
  public long loadTime = 0;
  public boolean isLoading = false;
  public final VerbApplication application;
  public Activity currentActivity;

  /**
   * Constructor that registers for app open handling immediately.
   * @param application The app, as a VerbApplication instance.
   *
   *
   * Constructor che si registra per gestire l'app aperta immediatamente.
   * @param application L'app come istanza di VerbApplication.
   */
  public AppOpenManager(VerbApplication application) {
    this.application = application;
    this.application.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /**
   * Loads and caches an app open ad.
   *
   *
   * Carica e mette in cache un'app open ad.
   */
  public void loadAd() {
    Context context = this.application;
    // Loads only if ads are enabled, the "is_app_open_ad" flag is on, no load is in flight and no
    // fresh ad is cached. isLoading stops overlapping requests.
    if ((AppHelper.isAdEligible(context) && RemoteConfig.getInstance().getBoolean("is_app_open_ad")) && !isLoading && !isAdAvailable()) {
      isLoading = true;
      PracticeItem loadCallback = new PracticeItem(10, this);
      String id = context.getString(R.string.app_open_ad_unit_id);
      // With a debugger attached, a fixed hard-coded unit id replaces the one from resources.
      if (Debug.isDebuggerConnected()) {
        id = "ca-app-pub-3940256099942544/9257395921";
      }
      AdRequest request = new AdRequest.Builder(id).build();
      AdsInitializer.runWhenReady(new DispatchTask(request, 10, loadCallback));
    }
  }

  /**
   * Called when the app comes to the foreground. Shows a loaded app open ad when the timing rules
   * allow it, otherwise loads one.
   * @param owner the LifecycleOwner triggering the event; not used.
   *
   *
   * Chiamato quando l'app torna in primo piano. Mostra un'app open ad caricata quando le regole
   * di tempo lo consentono, altrimenti ne carica una.
   * @param owner il LifecycleOwner che attiva l'evento; non usato.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart(LifecycleOwner owner) {
    Context context = this.application;
    if (AppHelper.isAdEligible(context) && RemoteConfig.getInstance().getBoolean("is_app_open_ad")) {
      // A value of 0 or less turns off the hours gap, and a missing "app_open_last_shown" (0)
      // counts as never shown.
      long hours = RemoteConfig.getInstance().getLong("app_open_hours");
      long lastShown = context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE).getLong("app_open_last_shown", 0L);
      // For example, hours = 4 gives 14,400,000 ms, so the ad shows only once 4 hours have passed
      // since the last one.
      if (hours <= 0 || lastShown == 0 || (new Date().getTime() - lastShown >= (hours * 3600000L))) {
        long lastAdShownTime = context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE).getLong("last_ad_shown_time", 0L);
        // 10 * 60 * 1000 = 600,000 ms. This check runs even when the hours gap has passed.
        if (lastAdShownTime != 0L && (new Date().getTime() - lastAdShownTime < (10 * 60 * 1000))) {
          // Less than 10 minutes have passed since the last full-screen ad. Don't show the ad.
          Log.d("AppOpenManager", "Within 10 minutes of another full-screen ad; not showing.");
          // Still preload, so an ad is ready for the next foreground. loadAd() returns early if
          // one is already cached.
          loadAd();
        }
        else if (!isShowingAd && isAdAvailable()) {
          // The static isShowingAd stays true from showing until dismissal, which blocks a second show while
          // one is on screen.
          Log.d("AppOpenManager", "Will show ad.");
          AppOpenAdCallback callback = new AppOpenAdCallback(this);
          // The callback is attached before the ad is shown, so that its show and dismiss events
          // run for this ad.
          appOpenAd.setAdEventCallback(callback);
          appOpenAd.show(currentActivity);
        }
        else {
          Log.d("AppOpenManager", "Can not show ad.");
          loadAd();
        }
      }
      else {
        // An ad is still loaded during the gap, so one is ready once the gap ends.
        Log.d("AppOpenManager", "Inside the app_open_hours gap; not showing.");
        loadAd();
      }
    }
    Log.d("AppOpenManager", "onStart");
  }

  /**
   * Returns whether an app open ad is available, based on whether one has already been loaded and
   * whether the load time was within four hours.
   * @return whether an app open ad can be presented.
   *
   *
   * Restituisce se un'app open ad è disponibile, in base al fatto che una sia già stata caricata e
   * se il tempo di caricamento rientrava in quattro ore.
   * @return se un'app open ad può essere presentata.
   */
  private boolean isAdAvailable() {
    // 4 * 3600000 = 14,400,000 ms after loadTime. A null ad is never available, whatever loadTime
    // holds.
    return this.appOpenAd != null && new Date().getTime() - this.loadTime < (4 * 3600000L);
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) { this.currentActivity = null; }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {}

  /**
   * currentActivity follows the most recently started or resumed activity and is the host passed
   * when showing.
   */
  @Override
  public void onActivityResumed(@NonNull Activity activity) { this.currentActivity = activity; }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

  @Override
  public void onActivityStarted(@NonNull Activity activity) { this.currentActivity = activity; }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {}

  /**
   * Static, so it is shared across instances and set directly by AppOpenAdCallback.
   */
  public static boolean isShowingAd;
}
