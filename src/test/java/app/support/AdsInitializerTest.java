package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.util.AppHelper;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;

/** The free flavour's ads and consent stay off in this pro app. */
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
        controller.pause().stop().destroy();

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
    }
}
