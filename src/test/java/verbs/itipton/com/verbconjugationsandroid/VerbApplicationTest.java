/*
 * Tests VerbApplication start-up under Robolectric: applying the saved night mode, registering
 * UserDataBackup's observer and writing its JSON backup file, and leaving ads uninitialised in the
 * pro build. startApp clears the static observer, reruns onCreate and then waits on
 * UserDataBackup's executor before the backup file is read. A favourite inserted through
 * VerbContentProvider must then show up in the backup after the main looper and the executor have
 * both run.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

import app.support.AdsInitializer;
import app.support.UserDataBackup;
import app.util.AppHelper;

/** App start under Robolectric with the app's own Application class. */
@RunWith(RobolectricTestRunner.class)
public class VerbApplicationTest {

    private VerbApplication app;

    @Before
    public void setUp() {
        app = (VerbApplication) RuntimeEnvironment.getApplication();
        // Registered before onCreate runs so the first sync and later inserts reach this provider.
        Robolectric.setupContentProvider(VerbContentProvider.class, VerbContentProvider.AUTHORITY);
    }

    /** Runs onCreate again as a fresh process would, with the observer not yet registered. */
    private void startApp() throws Exception {
        // The observer is static and survives between tests; clearing it makes onCreate register
        // it again, which the assertNotNull below checks.
        UserDataBackup.observer = null;
        app.onCreate();
        // Waiting on an empty task blocks until the executor reaches it, so work queued on it
        // earlier has had its turn before the backup is read.
        UserDataBackup.executor.submit(() -> { }).get();
    }

    /**
     * Reads the file UserDataBackup.backupFile names, decodes it as UTF-8 and parses it as one
     * JSON object.
     */
    private static JSONObject backup() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(
                UserDataBackup.backupFile(RuntimeEnvironment.getApplication()).toPath()), "UTF-8"));
    }

    @Test
    public void startAppliesSavedNightModeAndRunsFirstSync() throws Exception {
        // Mode 0 is MODE_PRIVATE; commit writes before startApp so onCreate reads "YES".
        app.getSharedPreferences(AppHelper.getPreferencesName(app), 0).edit()
                .putString("night_mode_language", "YES").commit();
        startApp();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertNotNull(UserDataBackup.observer);
        // No favourites exist yet, so the first sync writes an empty favourites array.
        assertEquals(0, backup().getJSONArray("favourites").length());
        // The pro app starts neither ads nor consent.
        assertFalse(AdsInitializer.initStarted.get());
    }

    @Test
    public void backupFollowsAFavouriteChange() throws Exception {
        startApp();
        ContentValues values = new ContentValues();
        values.put("verbid", 3);
        assertNotNull(app.getContentResolver().insert(VerbContentProvider.CONTENT_URI_FAVOURITES, values));
        // Idling lets the provider's change notification reach the observer, which queues a sync;
        // the executor wait below then lets it finish.
        shadowOf(Looper.getMainLooper()).idle();
        UserDataBackup.executor.submit(() -> { }).get();
        JSONArray favourites = backup().getJSONArray("favourites");
        assertEquals(1, favourites.length());
        // The backup entry's id is the verb id inserted above, 3.
        assertEquals(3, favourites.getJSONObject(0).getLong("id"));
        // The flag is cleared once the sync has finished.
        assertFalse(UserDataBackup.syncRunning.get());
    }
}
