/*
 * Exercises VerbContentProvider through a ContentResolver against the packaged database: the verb
 * list with translations and favourite flag, one verb's conjugations and examples, the alphabet
 * sections, favourites and history joins, search suggestions, and carrying user data over from
 * older database files. Each test calls start() itself instead of in @Before, because the
 * migration test must create its old files before the provider first starts. The helpers column
 * and idOf read results by column name and look verb ids up by English name, so assertions don't
 * depend on fixed ids.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.util.AppHelper;

import com.itipton.englishverbs.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The provider over the packaged verbs37.db, used through a ContentResolver as the app uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerbContentProviderTest {

    /** The verb-list projection (VerbListFragment, FavouritesFragment, HistoryFragment). */
    private static final String[] LIST = {"distinct verb._id", "english", "italian", "portuguese",
            "spanish", "french", "dutch", "turkish", "arabic", "swedish", "danish", "norwegian",
            "finnish", "hungarian", "greek", "polish", "persian", "slovak", "czech", "german"};

    /**
     * The application context; its resolver reaches the provider registered by start().
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * Registers a fresh provider; any migration from older files happens from this call on.
     */
    private void start() {
        Robolectric.setupContentProvider(VerbContentProvider.class, VerbContentProvider.AUTHORITY);
    }

    /**
     * Drains the cursor into strings of one column and closes it in finally, even when
     * getColumnIndexOrThrow throws for a missing column.
     */
    private static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    /**
     * Looks a verb up by exact English name; the assert fails the test if there is no such verb,
     * and the first match's id is returned.
     */
    private long idOf(String english) {
        try (Cursor c = resolver.query(VerbContentProvider.CONTENT_URI_VERBS, new String[]{"verb._id"},
                "english = ?", new String[]{english}, null)) {
            assertTrue(c.moveToFirst());
            return c.getLong(0);
        }
    }

    /**
     * insert returns null on failure, so the assert catches a rejected favourite.
     */
    private void addFavourite(long verbId) {
        ContentValues values = new ContentValues();
        values.put("verbid", verbId);
        assertNotNull(resolver.insert(VerbContentProvider.CONTENT_URI_FAVOURITES, values));
    }

    @Test
    public void verbListIsSortedWithTranslationsAndFavouriteFlag() {
        start();
        addFavourite(idOf("go"));
        try (Cursor c = resolver.query(VerbContentProvider.CONTENT_URI_VERBS, LIST, null, null, "lower(english)")) {
            // The packaged database holds 12 verbs.
            assertEquals(12, c.getCount());
            int flag = c.getColumnIndexOrThrow("favourite_available");
            while (c.moveToNext()) {
                String english = c.getString(c.getColumnIndexOrThrow("english"));
                for (String language : LIST) {
                    // Skips the "distinct verb._id" entry, which is not a translation column.
                    if (!language.startsWith("distinct")) {
                        assertFalse(english + " " + language, c.isNull(c.getColumnIndexOrThrow(language)));
                    }
                }
                // favourite_available is non-null only for "go", the one favourite; the verb's
                // name is the failure message.
                assertEquals(english, "go".equals(english), !c.isNull(flag));
            }
            c.moveToFirst();
            // Ordered by lower(english), "arrive" is first.
            assertEquals("arrive", c.getString(c.getColumnIndexOrThrow("english")));
            assertEquals("llegar", c.getString(c.getColumnIndexOrThrow("spanish")));
        }
    }

    @Test
    public void conjugationsOfOneVerbLeaveOutPronounTwo() {
        start();
        // verbs/<id> answers with the conjugation rows of that one verb.
        Uri walk = Uri.withAppendedPath(VerbContentProvider.CONTENT_URI_VERBS, Long.toString(idOf("walk")));
        String[] projection = {"_id", "pronoun", "verb", "conjugation_type_id", "verb.is_regular", "verb.transitivity"};
        // The caller's selection narrows the rows to types 4 and 16.
        try (Cursor c = resolver.query(walk, projection, "conjugation_type_id IN (?,?)",
                new String[]{"4", "16"}, "conjugation_type_id")) {
            List<String> rows = new ArrayList<>();
            while (c.moveToNext()) {
                rows.add(c.getString(c.getColumnIndexOrThrow("pronoun")) + " " + c.getString(c.getColumnIndexOrThrow("verb")));
                // Columns requested as verb.is_regular and verb.transitivity come back under their
                // bare names.
                assertEquals(1, c.getInt(c.getColumnIndexOrThrow("is_regular")));
                assertEquals("intransitive", c.getString(c.getColumnIndexOrThrow("transitivity")));
            }
            // The last two rows have no pronoun; getString gives null and string concatenation
            // prints it as "null".
            assertEquals(List.of("I walk", "you walk", "he/she/it walks", "we walk", "they walk",
                    "null walk", "null let's walk"), rows);
        }

        // Every type 1-24 is there; the archaic "thou" rows (pronoun 2) never come back.
        Uri be = Uri.withAppendedPath(VerbContentProvider.CONTENT_URI_VERBS, Long.toString(idOf("be")));
        String[] examples = {"_id", "pronoun", "verb", "conjugation_type_id", "sample_en", "sample_es",
                "sample_fr", "sample_de", "sample_pt", "sample_it", "sample_nl", "sample_pl"};
        try (Cursor c = resolver.query(be, examples, null, null, "conjugation_type_id")) {
            // Size 25 lets type ids 1 to 24 index directly; slot 0 is unused, and an id above 24
            // would throw.
            boolean[] types = new boolean[25];
            while (c.moveToNext()) {
                types[c.getInt(c.getColumnIndexOrThrow("conjugation_type_id"))] = true;
                assertFalse("thou".equals(c.getString(c.getColumnIndexOrThrow("pronoun"))));
                String form = c.getString(c.getColumnIndexOrThrow("verb"));
                // Each form must appear inside its English sample sentence.
                assertTrue(form, c.getString(c.getColumnIndexOrThrow("sample_en")).contains(form));
                if ("I".equals(c.getString(c.getColumnIndexOrThrow("pronoun"))) && "am".equals(form)) {
                    assertEquals("Ich bin jeden Tag vorsichtig.", c.getString(c.getColumnIndexOrThrow("sample_de")));
                }
            }
            // "be" has 105 rows once pronoun 2 is left out.
            assertEquals(105, c.getCount());
            for (int type = 1; type <= 24; type++) {
                assertTrue("type " + type, types[type]);
            }
        }

        // verbs/<id>/examples answers for the same verb.
        try (Cursor c = resolver.query(Uri.withAppendedPath(be, "examples"), examples, null, null, null)) {
            // The examples path gives the same 105 rows for "be".
            assertEquals(105, c.getCount());
        }

        // No tense enabled: the caller's "1=0" gives an empty result.
        try (Cursor c = resolver.query(be, new String[]{"_id", "verb"}, "1=0", null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void sectionsPointAtTheFirstVerbOfEachLetter() {
        start();
        // The verb list in the list screen's order, so section positions can index into it.
        List<String> verbs = column(resolver.query(VerbContentProvider.CONTENT_URI_VERBS, LIST, null, null, "lower(english)"), "english");
        Uri sections = Uri.withAppendedPath(VerbContentProvider.CONTENT_URI_VERBS, "sections");
        try (Cursor c = resolver.query(sections, new String[]{"section", "position"}, "lang_code = ?",
                new String[]{"en"}, "position")) {
            StringBuilder letters = new StringBuilder();
            while (c.moveToNext()) {
                String section = c.getString(0);
                int position = c.getInt(1);
                letters.append(section);
                assertTrue(verbs.get(position).toUpperCase().startsWith(section));
                // Each position is the first verb of its letter: the verb there starts with it and
                // the one before does not; for example "A" at 0 points at "arrive".
                assertTrue(position == 0 || !verbs.get(position - 1).toUpperCase().startsWith(section));
            }
            // Only letters with at least one verb get a section, in list order.
            assertEquals("ABEGHOPSW", letters.toString());
        }
    }

    @Test
    public void unfavouritingClearsTheHeartInFavouritesAndHistory() {
        start();
        long eat = idOf("eat");
        long walk = idOf("walk");
        addFavourite(eat);
        addFavourite(idOf("write"));
        for (long verb : new long[]{eat, walk}) {
            ContentValues values = new ContentValues();
            values.put("verbid", verb);
            // Timestamps of 1000 plus the verb id keep the two history rows distinct.
            values.put("timestamp", 1000L + verb);
            assertNotNull(resolver.insert(VerbContentProvider.CONTENT_URI_HISTORY, values));
        }
        try (Cursor c = resolver.query(VerbContentProvider.CONTENT_URI_HISTORY, LIST, "verb._id = ?",
                new String[]{Long.toString(eat)}, null)) {
            assertTrue(c.moveToFirst());
            // While "eat" is a favourite, its history row carries the flag.
            assertFalse(c.isNull(c.getColumnIndexOrThrow("favourite_available")));
        }

        // The delete reports one removed row.
        assertEquals(1, resolver.delete(VerbContentProvider.CONTENT_URI_FAVOURITES, "verbid=?", new String[]{Long.toString(eat)}));
        try (Cursor c = resolver.query(VerbContentProvider.CONTENT_URI_FAVOURITES, LIST, null, null, "english")) {
            assertTrue(c.moveToFirst());
            assertEquals("write", c.getString(c.getColumnIndexOrThrow("english")));
            // The remaining favourite still has the flag set, to 1.
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("favourite_available")));
            assertEquals(1, c.getCount());
        }
        try (Cursor c = resolver.query(VerbContentProvider.CONTENT_URI_HISTORY, LIST, null, null, "timestamp DESC")) {
            assertEquals(2, c.getCount());
            while (c.moveToNext()) {
                // Neither history row is flagged now: "eat" lost its favourite and "walk" never
                // had one.
                assertTrue(c.isNull(c.getColumnIndexOrThrow("favourite_available")));
            }
        }
    }

    private Cursor suggest(String text) {
        // What SearchManager asks for: searchSuggestPath "verbs", the typed text as last segment.
        Uri uri = Uri.parse("content://" + VerbContentProvider.AUTHORITY + "/verbs/"
                + SearchManager.SUGGEST_URI_PATH_QUERY + "/" + Uri.encode(text) + "?limit=50");
        return resolver.query(uri, null, null, null, null);
    }

    @Test
    public void searchSuggestionsMatchEnglishAndTranslation() {
        start();
        // With Spanish chosen, suggestions match and show the Spanish column.
        context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE).edit()
                .putString("translation_language", "es").commit();
        long eat = idOf("eat");
        addFavourite(eat);

        // "comer" matches only through the translation, giving one row for "eat".
        try (Cursor c = suggest("comer")) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getCount());
            assertEquals("eat", c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            assertEquals("comer", c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
            // The second icon is the favourite heart because "eat" was made a favourite.
            assertEquals(R.mipmap.ic_favorite_white_24dp, c.getInt(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_2)));
            // What IndexActivity.onNewIntent reads from the VIEW intent's data.
            Uri data = Uri.parse(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
            assertEquals(Long.toString(eat), data.getQueryParameter("id"));
            assertEquals("eat", data.getQueryParameter("language"));
            assertEquals("comer", data.getQueryParameter("localised"));
            assertEquals("1", data.getQueryParameter("favourite"));
        }

        // English matches: a verb starting with the text ranks first, then shorter ones.
        List<String> found = column(suggest("e"), SearchManager.SUGGEST_COLUMN_TEXT_1);
        assertEquals("eat", found.get(0));
        assertEquals("be", found.get(1));
        assertTrue(found.contains("write"));
        assertFalse(found.contains("go"));
    }

    /**
     * Writes a minimal older database with favourite and history tables, one favourite and the
     * given {verbid, timestamp} history rows.
     */
    private static void oldDatabase(File file, long verbId, long[][] history) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE favourite (_id INTEGER PRIMARY KEY AUTOINCREMENT, verbid INTEGER)");
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, verbid INTEGER, timestamp INTEGER)");
        db.execSQL("INSERT INTO favourite (verbid) VALUES (?)", new Object[]{verbId});
        for (long[] row : history) {
            db.execSQL("INSERT INTO history (verbid, timestamp) VALUES (?, ?)", new Object[]{row[0], row[1]});
        }
        db.close();
    }

    @Test
    public void newestOlderDatabaseCarriesOverFavouritesAndHistory() {
        // Old files go in the same folder as the current database, where the provider looks for
        // them.
        File dir = context.getDatabasePath("verbs37.db").getParentFile();
        dir.mkdirs();
        File older = new File(dir, "verbs35.db");
        File newer = new File(dir, "verbs36.db");
        oldDatabase(older, 1, new long[][]{{1, 500}});
        // verb 11 twice: one history row per verb, the later timestamp read wins
        oldDatabase(newer, 3, new long[][]{{11, 1000}, {5, 2000}, {11, 3000}});
        // Modification times decide which old file is newest; verbs36.db is given the later one.
        assertTrue(older.setLastModified(1_000_000L));
        assertTrue(newer.setLastModified(2_000_000L));

        // Starting the provider carries data over from the newest old file.
        start();

        // Only the newer file's favourite, verb 3, comes over; verb 1 from the older file does
        // not.
        assertEquals(List.of("eat"),
                column(resolver.query(VerbContentProvider.CONTENT_URI_FAVOURITES, LIST, null, null, "english"), "english"));
        // Verb 11 ("walk") keeps timestamp 3000 and sorts before verb 5 ("go") at 2000, so only
        // one history row per verb is kept.
        assertEquals(List.of("walk", "go"),
                column(resolver.query(VerbContentProvider.CONTENT_URI_HISTORY, LIST, null, null, "timestamp DESC"), "english"));
        assertFalse(older.exists());
        assertFalse(newer.exists());
        // No file with either old prefix remains, including any companion files sharing the name.
        assertEquals(0, dir.list((d, name) -> name.startsWith("verbs35") || name.startsWith("verbs36")).length);
    }
}
