/*
 * Keeps one process-wide map from card keys in text form to their schedules. getInstance creates
 * the store lazily over the app's files directory. getProgress reads the JSON file into the map
 * the first time it is called and caches it in progress; callers change that map and then call
 * saveProgress, which writes a temp file and renames it over the real one. parseProgressKeys turns
 * the text keys into CardKey objects for callers that match cards by verb, tense and pronoun.
 */
package app.flashcards;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The spaced-repetition progress of every card, kept in files/flashcard_progress.json as
 * {"verbId|tenseKey|pronoun": {"box", "lastReviewed", "due"}}. One store per process.
 * (Home of the progress-store case, kind 0, of VerbDataStore.)
 */
public final class FlashcardProgressStore {

    /**
     * Set only by getInstance; it stays null until the first call.
     */
    public static FlashcardProgressStore instance;

    public static final String PROGRESS_FILE = "flashcard_progress.json";

    public final File file;

    public HashMap<String, CardSchedule> progress;

    public FlashcardProgressStore(File progressFile) {
        this.file = progressFile;
    }

    /**
     * Locking on the class means two first calls cannot each build a store. The application
     * context's files directory gives the same path whichever context is passed.
     */
    public static synchronized FlashcardProgressStore getInstance(Context context) {
        if (instance == null) {
            instance = new FlashcardProgressStore(new File(context.getApplicationContext().getFilesDir(), PROGRESS_FILE));
        }
        return instance;
    }

    public synchronized HashMap<CardKey, CardSchedule> parseProgressKeys() {
        HashMap<CardKey, CardSchedule> map = new HashMap<>();
        for (Map.Entry<String, CardSchedule> entry : getProgress().entrySet()) {
            String key = entry.getKey();
            CardKey parseKey = null;
            if (key != null) {
                // The limit of 3 keeps trailing empty parts: "12|pres|" gives {"12", "pres", ""},
                // a card with no pronoun, and "12|pres" gives two parts and is skipped. A
                // non-numeric id is also skipped through the caught NumberFormatException.
                String[] parts = key.split("\\|", 3);
                if (parts.length == 3) {
                    try {
                        parseKey = new CardKey(Integer.parseInt(parts[0]), parts[1], parts[2]);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            if (parseKey != null) {
                map.put(parseKey, entry.getValue());
            }
        }
        return map;
    }

    /**
     * Reads the file once and caches the map. Later calls return the same instance, and
     * changes made to it are what saveProgress writes.
     */
    public Map<String, CardSchedule> getProgress() {
        HashMap<String, CardSchedule> map = progress;
        if (map != null) {
            return map;
        }

        HashMap<String, CardSchedule> loaded = new HashMap<>();
        // A missing file leaves an empty map, which is still cached as the progress.
        if (file.exists()) {
            try {
                JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                Iterator<String> keys = root.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject entry = root.getJSONObject(key);
                    // getInt and getDouble throw JSONException when a field is missing, so one bad
                    // entry discards the whole file's contents.
                    loaded.put(key, new CardSchedule(entry.getInt("box"), entry.getDouble("lastReviewed"), entry.getDouble("due")));
                }
            } catch (IOException | JSONException e) {
                Log.w("FlashcardProgressStore", "Unable to read progress file, starting fresh", e);
                // Clearing drops the entries read before the failure, so the cache is either the
                // whole file or empty, never a partial read.
                loaded.clear();
            }
        }
        progress = loaded;
        return loaded;
    }

    /**
     * Writes the cached progress map back to disk. It does nothing until getProgress has
     * filled the cache, so an unloaded store never overwrites the file.
     */
    public void saveProgress() {
        HashMap<String, CardSchedule> map = progress;
        if (map != null) {
            try {
                JSONObject root = new JSONObject();
                for (Map.Entry<String, CardSchedule> entry : map.entrySet()) {
                    JSONObject card = new JSONObject();
                    card.put("box", entry.getValue().box);
                    card.put("lastReviewed", entry.getValue().lastReviewed);
                    card.put("due", entry.getValue().due);
                    root.put(entry.getKey(), card);
                }
                // The temp file sits in the same directory as the target, so the rename is a move
                // within one directory. When renameTo returns false, the old file stays in place.
                File tempFile = new File(file.getParentFile(), "flashcard_progress.json.tmp");
                try (FileOutputStream stream = new FileOutputStream(tempFile)) {
                    stream.write(root.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (!tempFile.renameTo(file)) {
                    Log.w("FlashcardProgressStore", "Unable to move progress file into place");
                }
            } catch (IOException | JSONException e) {
                Log.w("FlashcardProgressStore", "Unable to write progress file", e);
            }
        }
    }
}
