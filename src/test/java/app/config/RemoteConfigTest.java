package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;

/** The start sets the in-app defaults of res/xml/remote_config_defaults.xml, which stay in force. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void startServesTheDefaultsXml() {
        Robolectric.setupContentProvider(VerbContentProvider.class, VerbContentProvider.AUTHORITY);
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();

        RemoteConfig config = RemoteConfig.getInstance();
        assertTrue(config.getBoolean("is_flashcards_enabled"));
        assertEquals(4L, config.getLong("verb_views_between_ads"));
        assertEquals(7L, config.getLong("reward_ad_days"));
        assertEquals("bottom", config.getCollapsibleMode());
    }
}
