/*
 * Drives the shared speech helper through Robolectric's TextToSpeech shadow, the way the screens
 * use it. Each test builds a BaseActivity subclass whose ttsHelper holds the engine. It then fires
 * the engine's init callback directly and waits on the helper's static executor before checking
 * the helper's state. setUp clears the helper's static instance, its install flag and the shadow's
 * static state, because these would otherwise carry over between tests in the same JVM. One test
 * plays a tense through the conjugation list's click listener. The other covers an engine with no
 * voice, the install intent and the new engine created on resume.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.ui.BaseActivity;
import app.ui2.ConjugationAdapter;
import app.ui2.PlayTenseClickListener;
import items.ConjugationItem;
import items.ListItem;
import app.util.AppHelper;

/** The shared speech helper as the screens use it, on Robolectric's TextToSpeech. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TtsHelperTest {

    /**
     * A concrete activity type for Robolectric to build; all of its behaviour, including the
     * ttsHelper field, comes from BaseActivity.
     */
    public static class Screen extends BaseActivity {
    }

    private BaseActivity activity;

    @Before
    public void setUp() {
        // Without these resets a helper or a pending install request left by an earlier test would
        // be picked up by the next one.
        TtsHelper.instance = null;
        TtsHelper.installRequested = false;
        ShadowTextToSpeech.reset();
    }

    /** Starts a screen with the given voice setting and lets the engine come up. */
    private TtsHelper start(String audioVersion) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The voice and speed settings are committed synchronously before the activity is built,
        // so they are in place by the time the screen and its helper read them.
        app.getSharedPreferences(AppHelper.getPreferencesName(app), 0).edit()
                .putString("audio_version", audioVersion).putInt("audio_speed", 150).commit();
        // Only these two locales are made available; the install test adds none, and its helper
        // ends in state 4 instead of 3.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "US"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "GB"));
        activity = Robolectric.buildActivity(Screen.class).create().get();
        TtsHelper tts = activity.ttsHelper;
        // Success is delivered through the captured init listener, and drain() lets whatever the
        // helper queued on its executor finish before the state is read.
        shadowOf(tts.engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        drain();
        assertEquals(3, tts.state);
        return tts;
    }

    /**
     * Submits an empty task and blocks on it; this only works as a barrier if the executor runs
     * tasks in submission order, so that everything queued earlier has finished when get()
     * returns.
     */
    private static void drain() throws Exception {
        TtsHelper.executor.submit(() -> { }).get();
    }

    @Test
    public void speaksATenseInTurnAndEndsOnce() throws Exception {
        // The "british" setting is expected to select the en-GB voice, as the locale assertion
        // below checks.
        TtsHelper tts = start("british");
        ArrayList<ListItem> rows = new ArrayList<>(Arrays.asList(
                new ConjugationItem("I", "went"), new ConjugationItem("you", "went")));
        ConjugationAdapter adapter = new ConjugationAdapter(activity, rows, "english", null);
        // The tense's play button, as the conjugation list wires it.
        new PlayTenseClickListener(adapter, 4, new ArrayList<>(Arrays.asList(0, 1))).onClick(null);
        drain();
        ShadowTextToSpeech engine = shadowOf(tts.engine);
        assertEquals(Arrays.asList("I went", "you went"), engine.getSpokenTextList());
        assertEquals(new Locale("en", "GB"), engine.getCurrentLanguage());
        // 4 is the tense position given to the listener, so the adapter marks that header as
        // playing until the sequence ends.
        assertEquals(4, adapter.playingPosition);
        // The engine reports each form as done; the last one ends the sequence.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, adapter.playingPosition);
        assertFalse(tts.speaking);
    }

    @Test
    public void missingVoiceSendsToInstallAndRestartsOnReturn() throws Exception {
        // Only create() is run and no locale is added, so init leads to state 4, where speak
        // refuses.
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).create();
        TtsHelper tts = screen.get().ttsHelper;
        TextToSpeech first = tts.engine;
        shadowOf(first).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        drain();
        assertEquals(4, tts.state);
        assertFalse(tts.speak("I go", null));
        // Sends the user to the platform's voice-data installer, which the test reads back as the
        // next activity started on the application.
        TtsHelper.openTtsInstall(screen.get());
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Starting and resuming the same screen afterwards replaces the engine with a new
        // instance, leaves the helper in state 2 and clears installRequested.
        screen.start().resume();
        assertNotSame(first, tts.engine);
        assertEquals(2, tts.state);
        assertFalse(TtsHelper.installRequested);
    }
}
