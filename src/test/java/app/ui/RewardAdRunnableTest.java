package app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.AppHelper;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;

/** The rewarded "no ads" reward. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdRunnableTest {

    @Test
    public void rewardIsStoredWhereAdEligibilityReadsIt() {
        Robolectric.setupContentProvider(VerbContentProvider.class, VerbContentProvider.AUTHORITY);
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        long before = System.currentTimeMillis();
        new RewardAdRunnable(activity, 2).run();
        controller.pause().stop().destroy();

        // reward_ad_days is 7 in the defaults: ads stay off for a week.
        long end = activity.getSharedPreferences(AppHelper.getPreferencesName(activity), Context.MODE_PRIVATE)
                .getLong("reward_ad_finish_timestamp", 0L);
        assertTrue(end >= before + 7 * 86400000L - 3600000L);
    }
}
