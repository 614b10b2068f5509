package app.support;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.flashcards.FlashcardProgressStore;
import app.util.AppHelper;

import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;

/**
 * The user's own data, kept in one file in the app's files directory (which Android's backup
 * takes along): the favourite verbs and the flashcard progress. It is written at start and
 * again after each change to the favourites or the progress.
 * <pre>{"favourites": [{"id": 12, "verb": "go"}, ...], "progress": {...flashcard_progress.json...}}</pre>
 */
public final class UserDataBackup {

    public static final String BACKUP_FILE = "user_data_backup.json";

    /** Runs the syncs one at a time. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Watches the favourites and the progress; registered once per process. */
    public static ContentObserver observer;

    /** Set while a sync after a change is queued or running, so changes in a burst share one. */
    public static final AtomicBoolean syncRunning = new AtomicBoolean(false);

    private UserDataBackup() {
    }

    public static File backupFile(Context context) {
        return new File(context.getFilesDir(), BACKUP_FILE);
    }

    /** Writes the current favourites and progress to the backup file, replacing it whole. */
    public static synchronized void write(Context context) throws IOException, JSONException {
        JSONObject backup = new JSONObject();
        backup.put("favourites", readFavourites(context));
        backup.put("progress", readProgress(context));
        File file = backupFile(context);
        File temp = new File(file.getParentFile(), BACKUP_FILE + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(backup.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (!temp.renameTo(file)) {
            throw new IOException("Could not replace " + file);
        }
    }

    private static JSONArray readFavourites(Context context) throws JSONException {
        JSONArray favourites = new JSONArray();
        String verbColumn = AppHelper.getDefaultLanguageName(context);
        try (Cursor cursor = context.getContentResolver().query(VerbContentProvider.CONTENT_URI_FAVOURITES,
                new String[]{"verb._id AS _id", verbColumn}, null, null, "verb._id")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    JSONObject favourite = new JSONObject();
                    favourite.put("id", cursor.getLong(0));
                    favourite.put("verb", cursor.getString(1));
                    favourites.put(favourite);
                }
            }
        }
        return favourites;
    }

    private static JSONObject readProgress(Context context) throws IOException, JSONException {
        File file = new File(context.getFilesDir(), FlashcardProgressStore.PROGRESS_FILE);
        if (!file.exists()) {
            return new JSONObject();
        }
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
