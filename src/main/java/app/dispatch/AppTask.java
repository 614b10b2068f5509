package app.dispatch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Debug;
import android.widget.Toast;

import com.itipton.englishverbs.pro.R;

import app.config.RemoteConfig;
import app.ui.AdLifecycleCallback;
import app.ui.IndexDialogClickListener;
import app.ui2.ConjugationsGroupFragment;
import app.ui2.ExampleSentencesFragment;
import app.ui2.NoOpBannerCallback;
import app.ui2.SpeechProgressListener;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

import androidx.fragment.app.Fragment;
import app.util.AppHelper;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

/**
 * The app's small UI-thread tasks. Kind 17: an interstitial was dismissed on the main screen, so
 * load the next one and, after the second ad, offer the rewarded "no ads" promo once. Kind 20:
 * speech failed, so tell the user. Kinds 21 and 22: load the banner of the conjugations screen
 * and of the example-sentences sheet.
 */
public final class AppTask implements Runnable {
    public final int kind;
    public final Object payload;

    public AppTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                IndexActivity indexActivity = (IndexActivity) ((AdLifecycleCallback) payload).payload;
                // Clearing the reference before reloading lets a fresh interstitial take its place.
                indexActivity.interstitialAd = null;
                indexActivity.loadInterstitialAd();
                // The reward promo is considered only when exactly two ads have been shown and the
                // remote day count is positive.
                if (IndexActivity.adsShownCount == 2) {
                    long days = RemoteConfig.getInstance().getLong("reward_ad_days");
                    if (days > 0) {
                        SharedPreferences prefs = indexActivity.getSharedPreferences(
                                AppHelper.getPreferencesName(indexActivity), Context.MODE_PRIVATE);
                        if (!prefs.getBoolean("rewarded_promo_shown", false)) {
                            // The flag is written before the dialog is shown, so the promo appears
                            // at most once even if it is dismissed.
                            prefs.edit().putBoolean("rewarded_promo_shown", true).apply();
                            new AlertDialog.Builder(indexActivity)
                                    .setTitle(R.string.reward_noads)
                                    .setMessage(indexActivity.getString(R.string.reward_noads_message, Long.valueOf(days)))
                                    .setPositiveButton(R.string.reward_watch_yes, new IndexDialogClickListener(indexActivity, 2))
                                    .setNegativeButton(R.string.reward_cancel, null)
                                    .show();
                        }
                    }
                }
                return;
            }
            case 20: {
                // The fragment may have left its activity since the error was posted.
                android.content.Context context = ((SpeechProgressListener) payload).fragment.getContext();
                if (context != null) {
                    Toast.makeText(context, R.string.audio_error_message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 21: {
                // The conjugations screen's banner.
                ConjugationsGroupFragment fragment = (ConjugationsGroupFragment) payload;
                loadBanner(fragment, fragment.adView);
                return;
            }
            case 22: {
                // The example-sentences sheet's banner; the same request as the conjugations one.
                ExampleSentencesFragment fragment = (ExampleSentencesFragment) payload;
                loadBanner(fragment, fragment.adView);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    /**
     * Kinds 21 and 22: requests a banner the width of the screen when banners are shown. A
     * non-empty remote "collapsible_banner_pos" asks for a collapsible banner; with a debugger
     * attached, Google's test unit replaces the app's.
     */
    private static void loadBanner(Fragment fragment, AdView adView) {
        if (AppHelper.shouldShowBannerAds(fragment.requireContext())) {
            String collapsibleMode = RemoteConfig.getInstance().getCollapsible();
            String unitId = Debug.isDebuggerConnected() ? "ca-app-pub-3940256099942544/6300978111" : fragment.getString(R.string.banner_ad_unit_id);
            BannerAdRequest.Builder builder = new BannerAdRequest.Builder(unitId, AppHelper.getAdSize(fragment.requireActivity()));
            if (!collapsibleMode.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("collapsible", collapsibleMode);
                builder.setGoogleExtrasBundle(bundle);
            }
            adView.loadAd(builder.build(), new NoOpBannerCallback());
        }
    }
}
