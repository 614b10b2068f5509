/*
 * Serves the packaged verb database to the app through a content provider: verb lists, single
 * verbs with their conjugations, section indexes, favourites, history and text search. On creation
 * it makes sure the current database file exists. To get there it carries favourites and history
 * over from the newest older verbs database, deletes the other files in the database folder, then
 * opens the file with write-ahead logging. Each URI is mapped to a code by a shared UriMatcher;
 * query turns that code into a join and selection, while the two search codes build a LIKE search
 * whose columns follow the user's translation preferences or the device language. Only the
 * favourite and history tables are written, through insert and delete; successful inserts and
 * every delete notify observers.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import app.core.NewestFileFirst;

import app.decks.DeckNames;
import app.util.AppHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.itipton.englishverbs.pro.R;

import app.ui.VerbDatabaseHelper;

import app.flashcards.MigrationData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

public class VerbContentProvider extends ContentProvider {
    /**
     * AUTHORITY and BASE_PATH make up every URI registered below; the authority must equal the one
     * the provider is declared under for these URIs to reach it.
     */
    public static final String AUTHORITY   = "com.itipton.englishverbs.pro.VerbContentProvider";

    public static final String BASE_PATH   = "verbs";

    /**
     * Set by initDatabase and shared by query, insert and delete; it holds the context and the
     * opened database, and carries the salvaged migration data until it has been written into the
     * new file.
     */
    public VerbDatabaseHelper dbhelper;

    /**
     * Base URI for the verb list; the history and favourites URIs add one literal segment, which
     * the matcher maps to their own codes.
     */
    public static Uri  CONTENT_URI_VERBS      = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH);
    public static Uri  CONTENT_URI_HISTORY    = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH + "/history");
    public static Uri  CONTENT_URI_FAVOURITES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH + "/favourites");

    // Flashcard progress lives in files/flashcard_progress.json, not in this database. This URI
    // is not served; it only carries change notifications (a progress save notifies it, and the
    // user-data backup observes it).
    public static final Uri PROGRESS_URI = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH + "/progress");

    /**
     * Codes returned by uriMatcher.match; query, getType, insert and delete all switch on them,
     * and a URI that matches nothing yields UriMatcher.NO_MATCH (-1), which query treats like
     * CODE_VERBS.
     */
    private static final int CODE_VERBS                     = 100;
    private static final int CODE_VERB                      = 110;
    private static final int CODE_SEARCH                    = 120;
    private static final int CODE_VERB_SEARCH               = 130;
    private static final int CODE_SECTION_INDEXES           = 140;
    private static final int CODE_FAVOURITES                = 150;
    private static final int CODE_HISTORY                   = 160;
    private static final int CODE_FULL_VERB_SEARCH          = 170;

    /**
     * A # matches one numeric segment and * any single segment, so verbs/42 gives CODE_VERB,
     * verbs/42/examples gives CODE_FULL_VERB_SEARCH and verbs/search_verbs/run gives
     * CODE_VERB_SEARCH; literal segments such as favourites or history never match # because they
     * are not numeric.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, BASE_PATH, CODE_VERBS);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + "/#", CODE_VERB);
        // The bare suggestion path and one with a trailing text segment both map to CODE_SEARCH;
        // query treats a missing segment as empty search text.
        uriMatcher.addURI(AUTHORITY, BASE_PATH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY, CODE_SEARCH); // Used for search suggestions
        uriMatcher.addURI(AUTHORITY, BASE_PATH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/*", CODE_SEARCH);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + "/" + "search_verbs", CODE_VERB_SEARCH);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + "/" + "search_verbs" + "/*", CODE_VERB_SEARCH);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + "/" + "sections", CODE_SECTION_INDEXES);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + "/" + "favourites", CODE_FAVOURITES);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + "/#/" + "examples", CODE_FULL_VERB_SEARCH);
        uriMatcher.addURI(AUTHORITY, BASE_PATH + "/" + "history", CODE_HISTORY);
    }

    /**
     * Prepares the single database file the provider reads. When verbs37.db is absent it salvages
     * favourites and history from the newest older verbs database, copies the packaged database
     * in, and removes every other file in the folder. It then opens the file, re-copying once if
     * opening fails, and finally writes any salvaged rows into it. The IOException comes from the
     * copy step and is handled by onCreate.
     */
    public final void initDatabase() throws IOException {
        VerbDatabaseHelper helper = new VerbDatabaseHelper(getContext());
        dbhelper = helper;
        Context context = helper.context;

        // Only a missing current file triggers migration and copying; once verbs37.db exists,
        // later starts go straight to opening it.
        if (!context.getDatabasePath("verbs37.db").exists()) {
            // Keep favourites and history from an earlier database file before copying the new one
            File parentFile = context.getDatabasePath("verbs37.db").getParentFile();
            // Stays null when there is no folder, no older database, or any failure while reading
            // one; null means nothing is written back after the copy.
            MigrationData migration;
            SQLiteDatabase oldDatabase = null;
            try {
                if (parentFile.exists()) {
                    ArrayList<File> oldDatabases = new ArrayList<>();
                    String[] names = parentFile.list();
                    if (names != null) {
                        for (String name : names) {
                            // Picks files named like verbs36.db but skips the current file and
                            // companion files such as verbs36.db-wal, whose names do not end in
                            // .db.
                            if (!"verbs37.db".equals(name) && name.endsWith(".db") && name.startsWith("verbs")) {
                                oldDatabases.add(new File(parentFile, name));
                            }
                        }
                    }
                    if (!oldDatabases.isEmpty()) {
                        // Only the first file after sorting with NewestFileFirst is read; any
                        // other older databases are ignored and deleted along with it further
                        // down.
                        oldDatabases.sort(new NewestFileFirst());
                        // Opened read-only because its rows are only read into memory here, and
                        // the file is deleted right after the fresh copy is made.
                        oldDatabase = SQLiteDatabase.openDatabase(oldDatabases.get(0).getAbsolutePath(),
                                null, SQLiteDatabase.OPEN_READONLY);

                        ArrayList<Long> favouriteIds = new ArrayList<>();
                        // If the old file has no favourite or history table the query throws, and
                        // the catch below drops all migration data, including favourites already
                        // read.
                        Cursor favourites = oldDatabase.query("favourite", new String[]{"verbid"}, null, null, null, null,
                                null);
                        try {
                            while (favourites.moveToNext()) {
                                favouriteIds.add(favourites.getLong(favourites.getColumnIndexOrThrow("verbid")));
                            }
                        } finally {
                            favourites.close();
                        }

                        // Keyed by verb id, so a verb with several history rows keeps one entry:
                        // the timestamp of its last row read, at the position of its first row,
                        // because LinkedHashMap keeps insertion order when a key is overwritten.
                        // Rows (100, verb 5), (200, verb 8), (300, verb 5) become {5=300, 8=200}.
                        LinkedHashMap<Long, Long> history = new LinkedHashMap<>();
                        Cursor historyCursor = oldDatabase.query("history", new String[]{"timestamp", "verbid"}, null, null,
                                null, null, null, null);
                        try {
                            while (historyCursor.moveToNext()) {
                                int verbIdIndex = historyCursor.getColumnIndexOrThrow("verbid");
                                int timestampIndex = historyCursor.getColumnIndexOrThrow("timestamp");
                                history.put(historyCursor.getLong(verbIdIndex), historyCursor.getLong(timestampIndex));
                            }
                        } finally {
                            historyCursor.close();
                        }

                        migration = new MigrationData();
                        migration.favouriteIds = favouriteIds;
                        migration.historyEntries = history;
                    } else {
                        migration = null;
                    }
                } else {
                    migration = null;
                }
            } catch (Exception e) {
                Log.e("VERBS",
                        "An error occurred when getting migrations. Most likely old database which doesn't have favourites..",
                        e);
                migration = null;
            } finally {
                // Closed before the old files are deleted below.
                if (oldDatabase != null) {
                    oldDatabase.close();
                }
            }
            // The salvaged data rides on the helper across the copy and the open below, and is
            // applied only after the new file opens successfully.
            helper.migration = migration;
            helper.copyDatabaseFromRaw();

            // Every file in the database folder except verbs37.db is deleted, including any
            // journal or WAL files of the old databases; the old database was closed in the
            // finally block above, so nothing here still holds it open.
            String[] files = context.getDatabasePath("verbs37.db").getParentFile().list();
            for (String file : files) {
                if (!"verbs37.db".equals(file)) {
                    new File(context.getDatabasePath("verbs37.db").getParentFile(), file).delete();
                }
            }
        }

        // Reached on every call, whether or not the copy ran; write-ahead logging lets reads
        // continue while favourites or history are being written.
        VerbDatabaseHelper openHelper = dbhelper;
        File databasePath = openHelper.context.getDatabasePath("verbs37.db");
        try {
            openHelper.database = SQLiteDatabase.openDatabase(databasePath.getAbsolutePath(), null,
                    SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING);
        } catch(SQLiteException e) {
            // Opening failed, so copy the packaged database again
            Log.w("itipton", "DB open failed, forcing re-copy: " + e);

            // The unreadable file is removed and replaced with a fresh packaged copy, so any
            // favourites or history it held are lost unless they were salvaged earlier in this
            // same call. If the second open also throws, the SQLiteException is not caught here
            // and leaves initDatabase.
            if(databasePath.exists()) {
                databasePath.delete();
            }

            openHelper.copyDatabaseFromRaw();
            openHelper.database = SQLiteDatabase.openDatabase(databasePath.getAbsolutePath(), null,
                    SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING);
        }

        // Salvaged rows are inserted inside one transaction, so if an insert throws none of them
        // are kept; SQLiteDatabase.insert reports a constraint conflict by returning -1 rather
        // than throwing, so a rejected row is skipped without undoing the rest.
        MigrationData pending = openHelper.migration;
        if (pending != null) {
            SQLiteDatabase database = openHelper.database;
            database.beginTransaction();
            try {
                for (Long verbId : pending.favouriteIds) {
                    ContentValues values = new ContentValues();
                    values.put("verbid", verbId);
                    database.insert("favourite", null, values);
                }
                LinkedHashMap<Long, Long> history = pending.historyEntries;
                // History rows go in the map's order and keep their original timestamps from the
                // old database.
                for (Long verbId : history.keySet()) {
                    Long timestamp = history.get(verbId);
                    ContentValues values = new ContentValues();
                    values.put("verbid", verbId);
                    values.put("timestamp", timestamp);
                    database.insert("history", null, values);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Runs the database setup when the provider starts; returning false after a copy failure
     * reports that the provider could not be loaded. Exceptions other than IOException, such as a
     * repeated SQLiteException from initDatabase, are not caught here.
     */
    @Override
    public final boolean onCreate() {
        try {
            initDatabase();

            getContext().getSharedPreferences(AppHelper.getPreferencesName(getContext()), Context.MODE_PRIVATE);

            return true;
        } catch (IOException e) {

            Log.e("itipton", "Unable to copy database");
            return false;
        }
    }

    // Get Verb details from the DB - either single Verb, or all Verbs or multiple Verbs
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Every URI except the two search codes is answered by one SQLiteQueryBuilder query in the
        // block below; the search codes skip it and run the LIKE search that follows.
        int uriType = uriMatcher.match(uri);

        FirebaseCrashlytics crash = FirebaseCrashlytics.getInstance();
        if (uriType != CODE_SEARCH && uriType != CODE_VERB_SEARCH) {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

            switch (uriType) {
                case CODE_FULL_VERB_SEARCH:
                case CODE_VERB:
                    boolean doNestedSelect = false;

                    // Rewrites the caller's projection array in place: bare pronoun and _id are
                    // table-qualified so they stay unambiguous once pronoun is joined to
                    // conjugation.
                    for(int i = 0; i < projection.length; i++) {
                        String s = projection[i];

                        if("pronoun".equals(s)) {
                            // Ensures no conflicts occur when using the Pronoun table
                            projection[i] = "pronoun.pronoun";
                        } else if("_id".equals(s)) {
                            projection[i] = "conjugation._id";
                        } else {
                            // A column that mentions is_regular or transitivity, for example
                            // inside an expression, switches to the wider join that also brings in
                            // the verb table; other columns are served from conjugation and
                            // pronoun alone.
                            if(s != null && s.contains("is_regular")) {
                                doNestedSelect = true;
                            } else if(s != null && s.contains("transitivity")) {
                                doNestedSelect = true;
                            }
                        }
                    }

                    if(doNestedSelect) {
                        builder.setTables("conjugation LEFT OUTER JOIN pronoun ON conjugation.pronounid=pronoun._id LEFT OUTER JOIN verb ON conjugation.verbid=verb._id");
                    } else {
                        builder.setTables("conjugation LEFT OUTER JOIN pronoun ON conjugation.pronounid=pronoun._id");
                    }

                    // For verbs/42 the path segments are [verbs, 42] and for verbs/42/examples
                    // they are [verbs, 42, examples], so index 1 is 42 in both.
                    String verbId = uri.getPathSegments().get(1); // the verb id of verbs/# and verbs/#/examples

                    // The verb id is always the first bound argument and rows with pronoun id 2
                    // are always excluded, while rows without a pronoun survive the LEFT JOIN
                    // through the null check. A selection that arrives without arguments is
                    // replaced by this filter alone, except the literal 1=0, which is kept so the
                    // result is empty.
                    if(selection == null || selection.isEmpty() || selectionArgs == null || selectionArgs.length <= 0) {
                        if(selection != null && selection.equals("1=0")) {
                            selection = "verbid = ? AND (pronoun._id is null OR pronoun._id != 2) AND (" + selection + ")";

                            selectionArgs = new String[]{verbId};
                        } else {
                            selection = "verbid = ? AND (pronoun._id is null OR pronoun._id != 2)";

                            selectionArgs = new String[]{verbId};
                        }
                    } else {
                        // A selection with arguments is wrapped in parentheses and its arguments
                        // are shifted one place right; for verbs/42 with selection x = ? and args
                        // [a], the query runs verbid = ? AND (...) AND (x = ?) with args [42, a].
                        selection = "verbid = ? AND (pronoun._id is null OR pronoun._id != 2) AND (" + selection + ")";

                        String[] tempArgs = new String[selectionArgs.length + 1];

                        tempArgs[0] = verbId;
                        System.arraycopy(selectionArgs, 0, tempArgs, 1, selectionArgs.length);

                        selectionArgs = tempArgs;
                    }
                    break;
                case CODE_SECTION_INDEXES:
                    builder.setTables("verb_section_indexes");
                    break;
                case CODE_FAVOURITES:
                    // Every row here is a favourite, so favourite_available is the constant 1
                    // rather than a joined id; a null projection becomes that single column. The
                    // join condition travels inside the table string as a WHERE clause.
                    projection = projection == null ? new String[1] : Arrays.copyOf(projection, projection.length + 1);
                    projection[projection.length - 1] = "1 as 'favourite_available'";
                    builder.setTables("favourite, verb where favourite.verbid = verb._id");
                    break;
                case CODE_HISTORY:
                    // The INNER JOIN keeps only history rows whose verb still exists, and the LEFT
                    // JOIN on favourite supplies favourite_available, which is null for verbs that
                    // are not favourites.
                    projection = addAvailableColumn(projection);
                    builder.setTables("history INNER JOIN verb ON history.verbid = verb._id LEFT OUTER JOIN favourite ON history.verbid = favourite.verbid");
                    break;
                default:
                    // CODE_VERBS, and any URI the matcher does not recognise, lists verbs with
                    // favourite_available taken from a LEFT JOIN on favourite.
                    projection = addAvailableColumn(projection);
                    builder.setTables("verb LEFT OUTER JOIN favourite ON verb._id = favourite.verbid");
                    break;
            }

            Cursor cursor;
            try {
                // If the helper was never set or has no readable database, setup runs again before
                // querying; a Crashlytics breadcrumb records which case occurred.
                if (dbhelper == null) {
                    crash.log("Database is null");
                    initDatabase();
                } else if (dbhelper.getReadableDatabase() == null) {
                    crash.log("Readable is null");
                    initDatabase();
                }

                cursor = builder.query(dbhelper.getReadableDatabase(),
                        projection, selection, selectionArgs, null, null, sortOrder);
                // Registering the request URI lets the returned cursor hear later notifyChange
                // calls, such as those made by insert and delete.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            } catch (Exception e) {
                // On any failure the projection, selection, arguments, sort order and URI are
                // written to the Crashlytics log, the exception is recorded, and null is returned,
                // so callers must handle a null cursor.
                String projectionString = "";
                if (projection != null) {
                    StringBuilder builder2 = new StringBuilder();

                    for (String s : projection) {
                        builder2.append(s);
                        builder2.append(",");
                    }

                    projectionString = builder2.toString();
                }

                String selectionArgsString = "";
                if (selectionArgs != null) {
                    StringBuilder builder2 = new StringBuilder();

                    for (String s : selectionArgs) {
                        builder2.append(s);
                        builder2.append(",");
                    }

                    selectionArgsString = builder2.toString();
                }

                crash.log("Projection: " + projectionString);
                crash.log("Selection: " + selection);
                crash.log("Selection args: " + selectionArgsString);
                crash.log("Sort order: " + sortOrder);
                crash.log("Uri: " + uri.toString());
                FirebaseCrashlytics.getInstance().recordException(e);
                return null;
            }
            return cursor;
        }

        // A missing text segment (verbs/search_verbs, verbs/search_suggest_query) searches for
        // empty text, which as "%%" matches every non-null value.
        String searchText = uri.getPathSegments().size() < 3 ? "" : uri.getLastPathSegment().trim();
        // Search results are distinct, grouped to one row per verb, limited to 200 and ranked by
        // how closely english matches the text.
        SQLiteQueryBuilder builder1 = new SQLiteQueryBuilder();
        builder1.setDistinct(true);

        // translation_language defaults to empty, so without a saved choice the device language
        // decides; include_translation defaults to true and include_conjugations to false.
        SharedPreferences translationPreferences = getContext().getSharedPreferences(AppHelper.getPreferencesName(getContext()), Context.MODE_PRIVATE);

        String translation_language = translationPreferences.getString("translation_language", "");
        boolean include_conjugations = translationPreferences.getBoolean("include_conjugations", false);
        boolean include_translation = translationPreferences.getBoolean("include_translation", true);

        String[] projection1;
        String selection1;
        String[] searchArgs;

        // With conjugations included, the conjugation table is joined and its verb column is
        // searched as well; grouping by verb._id below folds a verb's many conjugation rows into
        // one result.
        if (include_conjugations) {
            String[] columns = { "verb._id", "english", "spanish", "dutch", "french", "italian", "portuguese",
                    "german", "arabic", "turkish", "swedish", "danish", "norwegian", "finnish",
                    "hungarian", "greek", "polish", "persian", "slovak", "czech","verb"};
            projection1 = addAvailableColumn(columns);
            builder1.setTables("verb LEFT OUTER JOIN favourite ON verb._id = favourite.verbid LEFT OUTER JOIN conjugation ON (verb._id = conjugation.verbid)");
            // The number of placeholders must equal the length of searchArgs: three, or two when
            // translations are off. The default repeats english so that an unmatched language
            // still has three placeholders.
            selection1 = "english like ? OR english like ? OR verb like ?";

            // Translations off searches English and verb only; otherwise the saved language is
            // checked before the device language. For example, translation_language fr searches
            // the english, french and verb columns.
            if (!include_translation) {
                selection1 = "english like ? OR verb like ?";
            } else if ("en".equals(translation_language)) {
                selection1 = "english like ? OR english like ? OR verb like ?";
            } else if ("fr".equals(translation_language)) {
                selection1 = "english like ? OR french like ? OR verb like ?";
            } else if ("de".equals(translation_language)) {
                selection1 = "english like ? OR german like ? OR verb like ?";
            } else if ("es".equals(translation_language)) {
                selection1 = "english like ? OR spanish like ? OR verb like ?";
            } else if ("pt".equals(translation_language)) {
                selection1 = "english like ? OR portuguese like ? OR verb like ?";
            } else if ("it".equals(translation_language)) {
                selection1 = "english like ? OR italian like ? OR verb like ?";
            } else if ("nl".equals(translation_language)) {
                selection1 = "english like ? OR dutch like ? OR verb like ?";
            } else if ("tr".equals(translation_language)) {
                selection1 = "english like ? OR turkish like ? OR verb like ?";
            } else if ("ar".equals(translation_language)) {
                selection1 = "english like ? OR arabic like ? OR verb like ?";
            } else if ("da".equals(translation_language)) {
                selection1 = "english like ? OR danish like ? OR verb like ?";
            } else if ("sv".equals(translation_language)) {
                selection1 = "english like ? OR swedish like ? OR verb like ?";
            } else if ("nb".equals(translation_language)) {
                selection1 = "english like ? OR norwegian like ? OR verb like ?";
            } else if ("fi".equals(translation_language)) {
                selection1 = "english like ? OR finnish like ? OR verb like ?";
            } else if ("hu".equals(translation_language)) {
                selection1 = "english like ? OR hungarian like ? OR verb like ?";
            } else if ("el".equals(translation_language)) {
                selection1 = "english like ? OR greek like ? OR verb like ?";
            } else if ("pl".equals(translation_language)) {
                selection1 = "english like ? OR polish like ? OR verb like ?";
            } else if ("fa".equals(translation_language)) {
                selection1 = "english like ? OR persian like ? OR verb like ?";
            } else if ("sk".equals(translation_language)) {
                selection1 = "english like ? OR slovak like ? OR verb like ?";
            } else if ("cs".equals(translation_language)) {
                selection1 = "english like ? OR czech like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "es")) {
                selection1 = "english like ? OR spanish like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "nl")) {
                selection1 = "english like ? OR dutch like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fr")) {
                selection1 = "english like ? OR french like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "it")) {
                selection1 = "english like ? OR italian like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "pt")) {
                selection1 = "english like ? OR portuguese like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "de")) {
                selection1 = "english like ? OR german like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "tr")) {
                selection1 = "english like ? OR turkish like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "ar")) {
                selection1 = "english like ? OR arabic like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "da")) {
                selection1 = "english like ? OR danish like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "sv")) {
                selection1 = "english like ? OR swedish like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "nb")) {
                selection1 = "english like ? OR norwegian like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fi")) {
                selection1 = "english like ? OR finnish like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "hu")) {
                selection1 = "english like ? OR hungarian like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "el")) {
                selection1 = "english like ? OR greek like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "pl")) {
                selection1 = "english like ? OR polish like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fa")) {
                selection1 = "english like ? OR persian like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "sk")) {
                selection1 = "english like ? OR slovak like ? OR verb like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "cs")) {
                selection1 = "english like ? OR czech like ? OR verb like ?";
            }

            // Every placeholder gets the same pattern, so searching run binds %run% to each column
            // and matches the text anywhere inside it.
            if (include_translation) {
                searchArgs = new String[]{
                        "%" + searchText + "%",
                        "%" + searchText + "%",
                        "%" + searchText + "%"
                };
            } else {
                searchArgs = new String[]{
                        "%" + searchText + "%",
                        "%" + searchText + "%"
                };
            }
        } else {
            // Without conjugations only verb and favourite are joined; the list still holds every
            // language column because the suggestion loop reads each of them from either branch.
            String[] columns = { "verb._id", "english", "spanish", "dutch", "french", "italian", "portuguese",
                    "german", "turkish", "arabic", "swedish", "danish", "norwegian", "finnish",
                    "hungarian", "greek", "polish", "persian", "slovak", "czech"};
            projection1 = addAvailableColumn(columns);
            builder1.setTables("verb LEFT OUTER JOIN favourite ON verb._id = favourite.verbid");
            // Two placeholders by default, or one when translations are off; the default repeats
            // english to keep the count at two.
            selection1 = "english like ? OR english like ?";

            if (!include_translation) {
                selection1 = "english like ?";
            } else if ("en".equals(translation_language)) {
                selection1 = "english like ? OR english like ?";
            } else if ("fr".equals(translation_language)) {
                selection1 = "english like ? OR french like ?";
            } else if ("de".equals(translation_language)) {
                selection1 = "english like ? OR german like ?";
            } else if ("es".equals(translation_language)) {
                selection1 = "english like ? OR spanish like ?";
            } else if ("pt".equals(translation_language)) {
                selection1 = "english like ? OR portuguese like ?";
            } else if ("it".equals(translation_language)) {
                selection1 = "english like ? OR italian like ?";
            } else if ("nl".equals(translation_language)) {
                selection1 = "english like ? OR dutch like ?";
            } else if ("tr".equals(translation_language)) {
                selection1 = "english like ? OR turkish like ?";
            } else if ("ar".equals(translation_language)) {
                selection1 = "english like ? OR arabic like ?";
            } else if ("da".equals(translation_language)) {
                selection1 = "english like ? OR danish like ?";
            } else if ("sv".equals(translation_language)) {
                selection1 = "english like ? OR swedish like ?";
            } else if ("nb".equals(translation_language)) {
                selection1 = "english like ? OR norwegian like ?";
            } else if ("fi".equals(translation_language)) {
                selection1 = "english like ? OR finnish like ?";
            } else if ("hu".equals(translation_language)) {
                selection1 = "english like ? OR hungarian like ?";
            } else if ("el".equals(translation_language)) {
                selection1 = "english like ? OR greek like ?";
            } else if ("pl".equals(translation_language)) {
                selection1 = "english like ? OR polish like ?";
            } else if ("fa".equals(translation_language)) {
                selection1 = "english like ? OR persian like ?";
            } else if ("sk".equals(translation_language)) {
                selection1 = "english like ? OR slovak like ?";
            } else if ("cs".equals(translation_language)) {
                selection1 = "english like ? OR czech like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "es")) {
                selection1 = "english like ? OR spanish like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "nl")) {
                selection1 = "english like ? OR dutch like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fr")) {
                selection1 = "english like ? OR french like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "it")) {
                selection1 = "english like ? OR italian like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "pt")) {
                selection1 = "english like ? OR portuguese like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "de")) {
                selection1 = "english like ? OR german like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "tr")) {
                selection1 = "english like ? OR turkish like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "ar")) {
                selection1 = "english like ? OR arabic like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "da")) {
                selection1 = "english like ? OR danish like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "sv")) {
                selection1 = "english like ? OR swedish like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "nb")) {
                selection1 = "english like ? OR norwegian like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fi")) {
                selection1 = "english like ? OR finnish like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "hu")) {
                selection1 = "english like ? OR hungarian like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "el")) {
                selection1 = "english like ? OR greek like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "pl")) {
                selection1 = "english like ? OR polish like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fa")) {
                selection1 = "english like ? OR persian like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "sk")) {
                selection1 = "english like ? OR slovak like ?";
            } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "cs")) {
                selection1 = "english like ? OR czech like ?";
            }

            // Two patterns cover english plus the chosen language; one covers english alone.
            if (include_translation) {
                searchArgs = new String[]{
                        "%" + searchText + "%",
                        "%" + searchText + "%"
                };
            } else {
                searchArgs = new String[]{
                        "%" + searchText + "%"
                };
            }
        }
        builder1.setDistinct(true);

        // The text is bound as an argument in WHERE but concatenated into ORDER BY, so it is
        // quoted and escaped here, after searchArgs were built from the raw text; run becomes
        // 'run' and it's becomes 'it''s'.
        searchText = DatabaseUtils.sqlEscapeString(searchText);
        // Exact english matches rank 0, prefix matches 1 and the rest 2, then shorter and
        // alphabetical first. Searching go ranks go 0, go out 1 and undergo 2. Because = is
        // case-sensitive while LIKE ignores ASCII case, searching Go puts go in rank 1.
        String searchSortOrder = "CASE WHEN english = " + searchText + " THEN 0 " +
                "WHEN english LIKE " + searchText + " || '%' THEN 1 " +
                "ELSE 2 END, LENGTH(english), english";

        Cursor c1;
        try {
            // Grouped by verb._id and limited to 200 rows; the caller's projection and selection
            // play no part in this query.
            c1 = builder1.query(dbhelper.getReadableDatabase(),
                    projection1, selection1, searchArgs,
                    "verb._id", null, searchSortOrder, "200");
        } catch (Exception e) {
            // Failure handling matches the non-search branch: the request details go to the
            // Crashlytics log, the exception is recorded and null is returned.
            String projectionString = "";
            if (projection != null) {
                StringBuilder builder2 = new StringBuilder();

                for (String s : projection) {
                    builder2.append(s);
                    builder2.append(",");
                }

                projectionString = builder2.toString();
            }

            String selectionArgsString = "";
            if (selectionArgs != null) {
                StringBuilder builder2 = new StringBuilder();

                for (String s : selectionArgs) {
                    builder2.append(s);
                    builder2.append(",");
                }

                selectionArgsString = builder2.toString();
            }

            crash.log("Projection: " + projectionString);
            crash.log("Selection: " + selection);
            crash.log("Selection args: " + selectionArgsString);
            crash.log("Sort order: " + sortOrder);
            crash.log("Uri: " + uri.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }

        MatrixCursor suggestions;
        // verbs/search_verbs hands the database cursor straight to the caller, who then owns
        // closing it; suggestion URIs instead get a MatrixCursor built from it.
        if (uriType == CODE_VERB_SEARCH) {
            return c1;
        } else {
            // Columns follow the SearchManager suggestion layout: an id, two icons, two lines of
            // text and the data attached to the launched intent.
            suggestions = new MatrixCursor(new String[]{"_id",
                    SearchManager.SUGGEST_COLUMN_ICON_1,
                    SearchManager.SUGGEST_COLUMN_ICON_2,
                    SearchManager.SUGGEST_COLUMN_TEXT_1, // The verb name in English
                    SearchManager.SUGGEST_COLUMN_TEXT_2, // The localised verb name
                    SearchManager.SUGGEST_COLUMN_INTENT_DATA});

            // Copies every row of c1; an empty result is already after last, giving an empty
            // suggestion list.
            c1.moveToFirst();
            while (!c1.isAfterLast()) {
                int id = c1.getInt(c1.getColumnIndexOrThrow("_id"));
                String english = c1.getString(c1.getColumnIndexOrThrow("english"));
                String spanish = c1.getString(c1.getColumnIndexOrThrow("spanish"));
                String dutch = c1.getString(c1.getColumnIndexOrThrow("dutch"));
                String french = c1.getString(c1.getColumnIndexOrThrow("french"));
                String italian = c1.getString(c1.getColumnIndexOrThrow("italian"));
                String portuguese = c1.getString(c1.getColumnIndexOrThrow("portuguese"));
                String german = c1.getString(c1.getColumnIndexOrThrow("german"));
                String arabic = c1.getString(c1.getColumnIndexOrThrow("arabic"));
                String turkish = c1.getString(c1.getColumnIndexOrThrow("turkish"));
                String swedish = c1.getString(c1.getColumnIndexOrThrow("swedish"));
                String danish = c1.getString(c1.getColumnIndexOrThrow("danish"));
                String norwegian = c1.getString(c1.getColumnIndexOrThrow("norwegian"));
                String finnish = c1.getString(c1.getColumnIndexOrThrow("finnish"));
                String hungarian = c1.getString(c1.getColumnIndexOrThrow("hungarian"));
                String greek = c1.getString(c1.getColumnIndexOrThrow("greek"));
                String polish = c1.getString(c1.getColumnIndexOrThrow("polish"));
                String persian = c1.getString(c1.getColumnIndexOrThrow("persian"));
                String slovak = c1.getString(c1.getColumnIndexOrThrow("slovak"));
                String czech = c1.getString(c1.getColumnIndexOrThrow("czech"));
                // favourite_available holds favourite._id or null from the LEFT JOIN; getInt
                // returns 0 for null, so only verbs with a favourite row count as favourites.
                int favourite = c1.getInt(c1.getColumnIndexOrThrow("favourite_available"));
                boolean isFavourite = favourite >= 1;

                // Starts as English so it stays English when neither the saved language nor the
                // device language matches; the language order mirrors the selection chain above.
                String localised = english;

                // There has to be a quicker way to do this right?
                if ("en".equals(translation_language)) {
                    localised = english;
                } else if ("fr".equals(translation_language)) {
                    localised = french;
                } else if ("de".equals(translation_language)) {
                    localised = german;
                } else if ("es".equals(translation_language)) {
                    localised = spanish;
                } else if ("pt".equals(translation_language)) {
                    localised = portuguese;
                } else if ("it".equals(translation_language)) {
                    localised = italian;
                } else if ("nl".equals(translation_language)) {
                    localised = dutch;
                } else if ("tr".equals(translation_language)) {
                    localised = turkish;
                } else if ("ar".equals(translation_language)) {
                    localised = arabic;
                } else if ("da".equals(translation_language)) {
                    localised = danish;
                } else if ("sv".equals(translation_language)) {
                    localised = swedish;
                } else if ("nb".equals(translation_language)) {
                    localised = norwegian;
                } else if ("fi".equals(translation_language)) {
                    localised = finnish;
                } else if ("hu".equals(translation_language)) {
                    localised = hungarian;
                } else if ("el".equals(translation_language)) {
                    localised = greek;
                } else if ("pl".equals(translation_language)) {
                    localised = polish;
                } else if ("fa".equals(translation_language)) {
                    localised = persian;
                } else if ("sk".equals(translation_language)) {
                    localised = slovak;
                } else if ("cs".equals(translation_language)) {
                    localised = czech;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "es")) {
                    localised = spanish;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "nl")) {
                    localised = dutch;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fr")) {
                    localised = french;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "it")) {
                    localised = italian;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "pt")) {
                    localised = portuguese;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "de")) {
                    localised = german;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "ar")) {
                    localised = arabic;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "tr")) {
                    localised = turkish;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "da")) {
                    localised = danish;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "sv")) {
                    localised = swedish;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "nb")) {
                    localised = norwegian;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fi")) {
                    localised = finnish;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "hu")) {
                    localised = hungarian;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "el")) {
                    localised = greek;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "pl")) {
                    localised = polish;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fa")) {
                    localised = persian;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "sk")) {
                    localised = slovak;
                } else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "cs")) {
                    localised = czech;
                }

                Object[] row = {
                        id,
                        R.mipmap.blank,
                        isFavourite ? R.mipmap.ic_favorite_white_24dp : R.mipmap.blank,
                        english, // the verb name in english
                        localised, // The localised verb name
                        String.format("data://lookup?language=%s&localised=%s&id=%s&favourite=%d", english, localised, Integer.toString(id), isFavourite ? 1 : 0)};
                suggestions.addRow(row);
                c1.moveToNext();
            }
            // c1 is closed once copied, so the caller receives and owns only the MatrixCursor.
            c1.close();
            return suggestions;
        }
    }

    @Override
    public final String getType(Uri uri) {
        // Maps each code to a cursor MIME type, dir for lists and item for a single verb; any
        // other code, including an unmatched URI, gives null.
        switch(uriMatcher.match(uri)) {
            case CODE_VERBS:
                return "vnd.android.cursor.dir/com.itipton.englishverbs.pro.verbs";
            case CODE_VERB:
                return "vnd.android.cursor.item/com.itipton.englishverbs.pro.verbs";
            case CODE_SEARCH:
                return "vnd.android.cursor.dir/com.itipton.englishverbs.pro.search";
            case CODE_VERB_SEARCH:
                return "vnd.android.cursor.dir/com.itipton.englishverbs.pro.verbsearch";
            case CODE_SECTION_INDEXES:
                return "vnd.android.cursor.dir/com.itipton.englishverbs.pro.sectionindexes";
            case CODE_FAVOURITES:
                return "vnd.android.cursor.dir/com.itipton.englishverbs.pro.favourites";
            case CODE_HISTORY:
                return "vnd.android.cursor.dir/com.itipton.englishverbs.pro.history";
        }

        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is ever updated: every URI reports zero rows changed.
        return 0;
    }

    // DELETE WHERE
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only favourites and history accept deletes; the caller's selection and arguments pass
        // straight to SQLite, and a null selection removes every row of that table. Any other URI
        // throws IllegalArgumentException before any notification is sent.
        SQLiteDatabase sqlDB;

        int rowsDeleted = 0;

        switch (uriMatcher.match(uri)) {
            case CODE_FAVOURITES:
                sqlDB = dbhelper.getWritableDatabase();
                rowsDeleted = sqlDB.delete("favourite", selection, selectionArgs);
                break;
            case CODE_HISTORY:
                sqlDB = dbhelper.getWritableDatabase();
                rowsDeleted = sqlDB.delete("history", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI "
                        + uri);

        }

        // Observers of the favourites or history URI are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsDeleted;
    }

    /**
     * Returns a new array with one extra column, favourite._id aliased as favourite_available,
     * leaving the input untouched; [verb._id, english] gains the alias as a third entry, and null
     * becomes the alias alone. The query must join favourite for the column to resolve.
     */
    public static String[] addAvailableColumn(String[] projection) {
        String[] columns;

        if (projection == null) {
            columns = new String[1];
        } else {
            columns = Arrays.copyOf(projection, projection.length + 1);
        }

        columns[columns.length - 1] = "favourite._id as 'favourite_available'";

        return columns;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // Only favourites and history accept inserts; the given values pass straight to
        // SQLiteDatabase.insert.
        long id = 0;

        Uri newUri = null;

        switch (uriMatcher.match(uri)) {
            case CODE_FAVOURITES:
                id = dbhelper.getWritableDatabase().insert("favourite", "", values);
                // insert returns -1 on failure, so newUri stays null and no one is notified; on
                // success the new row id is appended to the table's URI and that URI is notified.
                if (id > 0) {
                    newUri = ContentUris.withAppendedId(CONTENT_URI_FAVOURITES, id);
                    getContext().getContentResolver().notifyChange(newUri, null);

                }
                break;
            case CODE_HISTORY:
                id = dbhelper.getWritableDatabase().insert("history", "", values);
                if (id > 0) {
                    newUri = ContentUris.withAppendedId(CONTENT_URI_HISTORY, id);
                    getContext().getContentResolver().notifyChange(newUri, null);

                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Null tells the caller the insert failed; otherwise it identifies the new row.
        return newUri;
    }
}
