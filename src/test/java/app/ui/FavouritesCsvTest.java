/*
 * Checks the favourites CSV export and import of the settings screen against the real content
 * provider. setUp registers VerbContentProvider with Robolectric and builds SettingsActivity. The
 * helpers insert favourites through the provider, read them back as sorted distinct verb ids, and
 * write CSV text to a cache file passed to the importer as a file Uri. Export is checked by the
 * written file and by the share intent. Import is checked by the ids left after each run: the
 * third ImportOptionListener argument keeps existing favourites when 1 and replaces them when 0.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.itipton.englishverbs.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.AppHelper;
import verbs.itipton.com.verbconjugationsandroid.SettingsActivity;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;

@RunWith(RobolectricTestRunner.class)
public class FavouritesCsvTest {
    private ContentResolver resolver;
    private SettingsActivity activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(VerbContentProvider.class, VerbContentProvider.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call inserts one favourite row holding only the given verb id.
     */
    private void addFavourite(int verbId) {
        ContentValues values = new ContentValues();
        values.put("verbid", verbId);
        resolver.insert(VerbContentProvider.CONTENT_URI_FAVOURITES, values);
    }

    /**
     * The distinct ids, ordered by verb._id, let the lists below be compared in ascending order
     * with duplicates collapsed.
     */
    private List<Long> favourites() {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = resolver.query(VerbContentProvider.CONTENT_URI_FAVOURITES,
                new String[]{"distinct verb._id as ID"}, null, null, "verb._id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }

    /**
     * Overwrites the same cache file on each call and returns its file Uri, which is the form the
     * import listener is given here.
     */
    private Uri csv(String text) throws IOException {
        File file = new File(activity.getCacheDir(), "picked.csv");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(file);
    }

    @Test
    public void exportWritesTheFavouritesAsCsvAndSharesTheFile() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Danish is chosen as the translation language so that the export's third column can be
        // compared with known words.
        context.getSharedPreferences(AppHelper.getPreferencesName(context), 0).edit()
                .putString("translation_language", "da").commit();
        // The favourites are added as 3 then 1, while the expected file lists 1 then 3, so the
        // export must sort by id.
        addFavourite(3);
        addFavourite(1);

        activity.exportFavouritesButton.performClick();

        // The export goes to the app's files directory, not the cache, and that file is what gets
        // shared.
        File file = new File(activity.getFilesDir(), "favourites.csv");
        assertEquals(Arrays.asList("\"ID\", \"Verb\", \"Translation\"",
                        "\"1\", \"arrive\", \"ankomme\"", "\"3\", \"eat\", \"spise\""),
                Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
        // The share goes through a chooser, and the actual ACTION_SEND intent is carried in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/csv", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is shared under the app's file provider authority rather than as a raw file
        // path.
        assertEquals("com.itipton.englishverbs.pro.fileprovider", shared.getAuthority());
    }

    @Test
    public void importReplacingOrKeepingSkipsMalformedRows() throws IOException {
        // Row by row: 2 is taken, and its quoted "ser, estar" must not split; "abc" is not a
        // number; the blank line is empty; -4 is negative; 5 parses with no quotes or spaces; the
        // repeated 2 adds nothing. Only 2 and 5 come from this file.
        Uri uri = csv("\"ID\", \"Verb\", \"Translation\"\n"
                + "\"2\", \"be\", \"ser, estar\"\n"
                + "abc, \"not an id\"\n"
                + "\n"
                + "\"-4\", \"negative\"\n"
                + "5,\"work\"\n"
                + "\"2\", \"be again\"\n");
        // 5 is both an existing favourite and in the file, so keeping existing favourites gives 1,
        // 2, 5 with no duplicate.
        addFavourite(1);
        addFavourite(5);

        new ImportOptionListener(activity, uri, 1).onClick(null, 0);
        assertEquals(Arrays.asList(1L, 2L, 5L), favourites());
        assertEquals(activity.getString(R.string.import_success_message), ShadowToast.getTextOfLatestToast());

        // Mode 0 replaces the favourites, so 1, which the file lacks, is removed and 2, 5 remain.
        new ImportOptionListener(activity, uri, 0).onClick(null, 0);
        assertEquals(Arrays.asList(2L, 5L), favourites());
    }

    @Test
    public void aQuoteLeftOpenIsReportedAndKeepsTheFavourites() throws IOException {
        addFavourite(1);
        // The last row opens a quote that is never closed before the end of the file.
        Uri uri = csv("\"ID\", \"Verb\"\n\"3\", \"eat\"\n\"4\", \"go\n");

        // The import fails as a whole: an alert is shown, and even the well-formed row for 3 is
        // not added, so only favourite 1 remains.
        new ImportOptionListener(activity, uri, 1).onClick(null, 0);

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList(1L), favourites());
    }
}
