package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.config.RemoteConfig;
import app.ui.RewardAdRunnable;
import app.util.AppHelper;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;

/** The free flavour's ads and consent stay off in this pro app; their settings still hold. */
@RunWith(RobolectricTestRunner.class)
public class AdsInitializerTest {

    @Test
    public void proAppStartMakesNoAdOrConsentRequest() throws InterruptedException {
        Robolectric.setupContentProvider(VerbContentProvider.class, VerbContentProvider.AUTHORITY);
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        // Let the start-up work (age signal, remote config, the consent step) run its course.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(AppHelper.isProApp(activity));
        // The SDK never started, nothing is queued for it, and no ad request reached the ads
        // stand-in (it logs every initialisation and request).
        assertFalse(AdsInitializer.initialized);
        assertTrue(AdsInitializer.pendingTasks.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty());
        // No consent update was requested.
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN,
                UserMessagingPlatform.getConsentInformation(activity).getConsentStatus());
        assertTrue(ShadowLog.getLogsForTag("UserMessagingPlatform").isEmpty());

        // The start set the defaults of res/xml/remote_config_defaults.xml; the failed fetch kept them.
        RemoteConfig config = RemoteConfig.getInstance();
        assertEquals(4L, config.getLong("verb_views_between_ads"));
        assertEquals("bottom", config.getCollapsible());

        // A rewarded "no ads" reward is stored where ad eligibility reads it: reward_ad_days (7)
        // days ahead.
        long before = System.currentTimeMillis();
        new RewardAdRunnable(activity, 2).run();
        controller.pause().stop().destroy();
        long end = activity.getSharedPreferences(AppHelper.getPreferencesName(activity), Context.MODE_PRIVATE)
                .getLong("reward_ad_finish_timestamp", 0L);
        assertTrue(end >= before + 7 * 86400000L - 3600000L);
    }
}
