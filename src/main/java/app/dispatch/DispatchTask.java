package app.dispatch;

import android.app.Activity;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import app.flashcards.PracticeItem;
import app.support.AdsInitializer;
import app.support.AgeCategory;
import app.support.AgeSignalsRepository;
import app.ui.BannerLoadCallback;
import app.ui.InterstitialLoadCallback;
import app.ui2.ConjugationAdapter;
import app.ui2.FavouritesFragment;
import app.ui2.HistoryBannerCallback;
import app.ui2.HistoryFragment;
import app.ui2.VerbListFragment;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.MoreAppsActivity;

/**
 * Runs one of the app's small jobs chosen by kind, with two arguments whose types depend on the
 * kind (see each case).
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DispatchTask(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                // The app-open ad (target: the request, argument: its load callback).
                AppOpenAd.load(request(target), (PracticeItem) argument);
                return;
            case 11: {
                // Searchable info found off the main thread, handed to the main screen's search
                // view (and kept for menus built later).
                IndexActivity activity = (IndexActivity) target;
                SearchableInfo info = (SearchableInfo) argument;
                IndexActivity.cachedSearchableInfo = info;
                if (activity.searchView != null) {
                    activity.searchView.setSearchableInfo(info);
                }
                return;
            }
            case 12: {
                // The more-apps banner.
                MoreAppsActivity activity = (MoreAppsActivity) target;
                activity.adView.loadAd((BannerAdRequest) request(argument), new BannerLoadCallback(11, activity));
                return;
            }
            case 13:
                // The practice interstitial, kept on the PracticeItem holder.
                InterstitialAd.load(request(argument), new InterstitialLoadCallback(12, (PracticeItem) target));
                return;
            case 14: {
                // A native ad for the conjugation list: the adapter places it in its ad row.
                final ConjugationAdapter adapter = (ConjugationAdapter) target;
                NativeAdLoader.load((NativeAdRequest) request(argument), new NativeAdLoaderCallback() {
                    @Override
                    public void onNativeAdLoaded(final NativeAd nativeAd) {
                        adapter.activity.runOnUiThread(() -> {
                            adapter.pendingNativeAd = nativeAd;
                            adapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.w("VERBS", "Native ad failed to load: " + error);
                    }
                });
                return;
            }
            case 16: {
                // The favourites tab banner.
                FavouritesFragment fragment = (FavouritesFragment) target;
                fragment.adView.loadAd((BannerAdRequest) request(argument), new BannerLoadCallback(16, fragment));
                return;
            }
            case 17: {
                // The history tab banner.
                HistoryFragment fragment = (HistoryFragment) target;
                fragment.adView.loadAd((BannerAdRequest) request(argument), new HistoryBannerCallback(fragment));
                return;
            }
            case 18: {
                // The verb list tab banner.
                VerbListFragment fragment = (VerbListFragment) target;
                fragment.adView.loadAd((BannerAdRequest) request(argument), new BannerLoadCallback(18, fragment));
                return;
            }
            case 21: {
                // Runs the inner task only while the activity is still alive.
                Activity activity = (Activity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    ((Runnable) argument).run();
                }
                return;
            }
            case 22:
                // Runs the inner task only while the fragment is still added to its activity.
                if (((Fragment) target).isAdded()) {
                    ((Runnable) argument).run();
                }
                return;
            case 23: {
                // Starts the ads SDK (target: the AdMob app id, argument: the app context). Once it
                // has started, the age settings are applied and the queued ad tasks are posted to
                // the main thread.
                final Context appContext = (Context) argument;
                MobileAds.initialize(appContext, new InitializationConfig.Builder((String) target).build(), status -> {
                    AdsInitializer.onInitialized(appContext);
                    ArrayList<Runnable> tasks;
                    // Setting the flag and taking the queue under one lock means no task queued
                    // before the flag flips is missed.
                    synchronized (AdsInitializer.class) {
                        AdsInitializer.initialized = true;
                        tasks = new ArrayList<Runnable>(AdsInitializer.pendingTasks);
                        AdsInitializer.pendingTasks.clear();
                    }
                    for (Runnable task : tasks) {
                        AdsInitializer.mainHandler.post(task);
                    }
                });
                return;
            }
            case 24:
                readAmazonAgeData((Context) target, (CompletableFuture) argument);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    /** The ad request: callers hand over either the built request or its builder. */
    private static AdRequest request(Object request) {
        return request instanceof AdRequest.Builder ? ((AdRequest.Builder) request).build() : (AdRequest) request;
    }

    /**
     * Asks the Amazon Appstore for the user's age range (kind 24) and completes the future with
     * its category. The bounds are judged as for a Play age signal: no bounds leaves it to the
     * country, any bound under 18 means CHILD. No answer completes from what was stored before.
     */
    private static void readAmazonAgeData(Context context, CompletableFuture future) {
        try (Cursor cursor = context.getContentResolver().query(AgeSignalsRepository.AMAZON_AGE_URI, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                Log.w("AgeSignalsManager", "No age data from the Amazon Appstore");
                AgeSignalsRepository.completeFromStorage(context, future);
                return;
            }
            int lowerColumn = cursor.getColumnIndex("ageLower");
            int upperColumn = cursor.getColumnIndex("ageUpper");
            boolean hasLower = lowerColumn >= 0 && !cursor.isNull(lowerColumn);
            boolean hasUpper = upperColumn >= 0 && !cursor.isNull(upperColumn);
            int lower = hasLower ? cursor.getInt(lowerColumn) : -1;
            int upper = hasUpper ? cursor.getInt(upperColumn) : -1;
            AgeCategory category;
            if (!hasLower && !hasUpper) {
                category = AgeSignalsRepository.categoryFromLocale(context);
            } else {
                category = (upper >= 0 && upper < 18) || lower < 18 ? AgeCategory.CHILD : AgeCategory.ADULT;
            }
            Log.d("AgeSignalsManager", "Amazon age data: " + lower + "-" + upper + " -> " + category);
            AgeSignalsRepository.saveAgeSignal(context, category, lower, upper);
            future.complete(category);
        } catch (Exception e) {
            Log.w("AgeSignalsManager", "Amazon age data unavailable: " + e.getMessage());
            AgeSignalsRepository.completeFromStorage(context, future);
        }
    }
}
