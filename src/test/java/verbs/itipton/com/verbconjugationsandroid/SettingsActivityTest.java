/*
 * Robolectric tests that drive SettingsActivity through its own widgets and check what it writes
 * to the app's SharedPreferences and what it returns through setResult. Each test gets its
 * activity from open(), changes controls, then leaves by back or Up and reads the result code, the
 * "changed" extra and the stored keys. Other tests check that night mode takes effect on
 * selection, that clearing history empties VerbContentProvider's history, and that the
 * voice-download button starts the text-to-speech check and SettingsResultCallback reacts to its
 * outcome.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatDelegate;

import com.itipton.englishverbs.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.ui.SettingsResultCallback;
import app.util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Opens the same preferences file the app uses, named by AppHelper.getPreferencesName, so the
     * assertions read exactly what SettingsActivity saved.
     */
    private static SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE);
    }

    private static SettingsActivity open() {
        // setup() runs create, start and resume, so the activity has loaded the stored settings
        // into its widgets before the test touches them.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling the main looper runs whatever the activity posted during setup, so the test
        // starts from a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void backSavesTheChangedOptionsAndHandsBackChanged() {
        SettingsActivity activity = open();
        // pro: the personalised-ads row is hidden
        assertEquals(View.GONE, activity.findViewById(R.id.settings_personalised_ads_group).getVisibility());
        ((RadioButton) activity.findViewById(R.id.settings_descriptions_original)).setChecked(true);
        // Checking the A-Z radio is what makes "verb" appear under settings_sort_history below;
        // the date radio saves "date".
        activity.sortByAlphaRadio.setChecked(true);
        ((RadioButton) activity.findViewById(R.id.settings_inc_conj_yes)).setChecked(true);
        // Spinner positions map to stored codes: position 7 here is saved as "fr", position 1 of
        // the speed spinner as 75 and position 1 of the audio spinner as "us", as the asserts
        // below check.
        activity.translationSpinner.setSelection(7); // French
        activity.audioSpeedSpinner.setSelection(1); // 75 %
        activity.audioLanguageSpinner.setSelection(1); // US

        // Back goes through the OnBackPressedDispatcher, which is where the activity saves the
        // options and finishes with its result.
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The false default makes the check fail if the extra is missing, so it proves the
        // activity reported a change.
        assertTrue(shadow.getResultIntent().getBooleanExtra("changed", false));
        SharedPreferences prefs = prefs();
        // Each default passed here is the opposite of the expected value, so an assert only passes
        // if the key was really written.
        assertFalse(prefs.getBoolean("descriptions_translated", true));
        assertEquals("verb", prefs.getString("settings_sort_history", "date"));
        assertTrue(prefs.getBoolean("include_conjugations", false));
        assertEquals("fr", prefs.getString("translation_language", ""));
        assertEquals(75, prefs.getInt("audio_speed", 100));
        assertEquals("us", prefs.getString("audio_version", ""));
        // read back where the app uses them
        assertEquals("french", AppHelper.getTranslationLanguageName(activity));
    }

    @Test
    public void upWithNothingChangedHandsBackUnchanged() {
        // With every default already stored, the second activity starts from saved values equal to
        // what its widgets show, so nothing differs when it is left.
        open().getOnBackPressedDispatcher().onBackPressed(); // first save stores every default
        SettingsActivity activity = open();
        assertTrue(activity.sortByDateRadio.isChecked());

        // RoboMenuItem builds a menu item with the Up id, so onOptionsItemSelected can be called
        // directly without a toolbar.
        MenuItem home = new RoboMenuItem(android.R.id.home);
        activity.onOptionsItemSelected(home);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Here the default is true, so only an explicit false in the result passes.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("changed", true));
    }

    @Test
    public void pickingNightModeAppliesItAtOnce() {
        SettingsActivity activity = open();
        // Precondition: the mode is NO before the spinner is touched, so the change below comes
        // from the selection.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        activity.nightModeSpinner.setSelection(2); // follow the device
        // Spinner selection callbacks are delivered through the main looper, so the mode and
        // preference change only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // The mode is stored by name under night_mode_language, "FOLLOW_SYSTEM" for spinner
        // position 2.
        assertEquals("FOLLOW_SYSTEM", prefs().getString("night_mode_language", ""));
    }

    @Test
    public void clearHistoryEmptiesTheHistory() {
        // Registers the provider under its authority so the resolver calls below and those made by
        // the activity reach the same instance.
        Robolectric.setupContentProvider(VerbContentProvider.class, VerbContentProvider.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("verbid", 1);
        values.put("timestamp", 1000L);
        // One history row gives the clear button something to remove.
        resolver.insert(VerbContentProvider.CONTENT_URI_HISTORY, values);
        SettingsActivity activity = open();

        activity.clearHistoryButton.performClick();

        // Queries history with the projection and order the history list uses; zero rows means the
        // clear reached the provider.
        try (Cursor cursor = resolver.query(VerbContentProvider.CONTENT_URI_HISTORY,
                new String[]{"distinct verb._id", "english"}, null, null, "timestamp DESC")) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void downloadVoicesChecksVoiceDataAndInstallsItWhenMissing() {
        SettingsActivity activity = open();
        // The click starts the text-to-speech CHECK_TTS_DATA activity for a result rather than
        // downloading anything itself.
        activity.downloadVoicesButton.performClick();
        assertEquals("android.speech.tts.engine.CHECK_TTS_DATA",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // A result code of 1 is the text-to-speech "voice data present" result, so the callback
        // only shows the success toast.
        new SettingsResultCallback(activity, 0).onActivityResult(new ActivityResult(1, null));
        assertEquals(activity.getString(R.string.download_voice_data_success), ShadowToast.getTextOfLatestToast());

        // A result code of 0 is the "voice data missing" result, so the callback starts the
        // INSTALL_TTS_DATA activity instead.
        new SettingsResultCallback(activity, 0).onActivityResult(new ActivityResult(0, null));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.speech.tts.engine.INSTALL_TTS_DATA", install.getAction());
    }
}
