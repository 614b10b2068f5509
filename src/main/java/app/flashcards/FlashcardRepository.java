/*
 * Answers practice's questions about verbs, tenses and due cards. The constructor keeps the
 * application context and the shared progress store. queryVerbs reads the verbs of one deck from
 * the provider, and getEnabledTenses filters TenseTable by the user's excluded tenses.
 * countDueCards combines both with the parsed progress keys to count due cards. getConjugations
 * queries one verb's forms for a list of tenses and memoizes them in a cache the caller owns.
 */
package app.flashcards;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.AppHelper;

/**
 * What practice reads: the verbs of a deck and their conjugations from VerbContentProvider, the
 * enabled tenses and, through the progress store, the due counts. context is the application
 * context, progress the shared progress store. (Home of the repository case, kind 17, of
 * VerbDataStore.)
 */
public final class FlashcardRepository {

    public final Context context;

    public final FlashcardProgressStore progress;

    public FlashcardRepository(Context context) {
        // getInstance resolves the application context itself, so any context can be passed here.
        this.progress = FlashcardProgressStore.getInstance(context);
        this.context = context.getApplicationContext();
    }

    public Uri getVerbsUri() {
        return Uri.parse("content://" + context.getPackageName() + ".VerbContentProvider" + "/verbs");
    }

    private static String orEmpty(String str) {
        // Null and empty input both come back as "", so callers never see null.
        if (str == null || str.isEmpty()) {
            return "";
        }
        return str;
    }

    /**
     * Returns the conjugations of verbId for the given tenses keyed by tense key, each one a list
     * of {pronoun, form} in cursor order. The result is stored in cache even when empty, so later
     * calls skip the query.
     */
    public Map<String, List<String[]>> getConjugations(int verbId, ArrayList<Verb> tenses,
            Map<Integer, Map<String, List<String[]>>> cache) {
        Map<String, List<String[]>> cached = cache.get(verbId);
        if (cached != null) {
            return cached;
        }

        // Builds one placeholder per tense, so three tenses give "conjugation_type_id IN (?,?,?)"
        // with their ids bound as arguments. Two tenses sharing a type id leave only the later one
        // in tensesByType.
        HashMap<String, Verb> tensesByType = new HashMap<>();
        StringBuilder selection = new StringBuilder("conjugation_type_id IN (");
        String[] selectionArgs = new String[tenses.size()];
        for (int i = 0; i < tenses.size(); i++) {
            Verb verb = tenses.get(i);
            tensesByType.put(verb.conjugationTypeId, verb);
            selection.append(i == 0 ? "?" : ",?");
            selectionArgs[i] = verb.conjugationTypeId;
        }

        selection.append(")");

        String[] projection = {"_id", "pronoun", "verb", "conjugation_type_id"};

        // Targets a single verb, for example ".../verbs/42".
        Uri uri = Uri.withAppendedPath(getVerbsUri(), Long.toString(verbId));
        HashMap<String, List<String[]>> conjugations = new HashMap<>();
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection.toString(), selectionArgs, null)) {
            if (cursor != null) {
                int pronounIndex = cursor.getColumnIndex("pronoun");
                int verbIndex = cursor.getColumnIndex("verb");
                int typeIndex = cursor.getColumnIndex("conjugation_type_id");
                while (cursor.moveToNext()) {
                    // Rows whose type is not among the requested tenses map to null and are
                    // dropped, as are rows with a null or empty form.
                    Verb verb = tensesByType.get(cursor.getString(typeIndex));
                    String form = null;
                    if (verbIndex >= 0) {
                        form = cursor.getString(verbIndex);
                    }

                    if (verb != null) {
                        String tenseKey = verb.key;
                        if (!(form == null || form.isEmpty())) {
                            String pronoun = "";
                            if (pronounIndex >= 0) {
                                // A missing or null pronoun becomes "", the same value CardKey
                                // uses for forms without one.
                                pronoun = orEmpty(cursor.getString(pronounIndex));
                            }
                            List<String[]> list = conjugations.get(tenseKey);
                            if (list == null) {
                                list = new ArrayList<>();
                                conjugations.put(tenseKey, list);
                            }
                            list.add(new String[]{pronoun, form});
                        }
                    }
                }
            }
        }
        cache.put(verbId, conjugations);
        return conjugations;
    }

    public int countDueCards(int mode, double now) {
        Set<Integer> verbIds;
        // Mode 2 counts cards of every verb. Other modes restrict the count to the ids that
        // queryVerbs returns, for example only favourites in mode 1.
        if (mode == 2) {
            verbIds = null;
        } else {
            HashSet<Integer> ids = new HashSet<>();
            for (Integer verbId : queryVerbs(mode).keySet()) {
                ids.add(verbId);
            }
            verbIds = ids;
        }

        HashSet<String> tenseKeys = new HashSet<>();
        for (Verb tense : getEnabledTenses()) {
            tenseKeys.add(tense.key);
        }

        int count;
        // Locks the same monitor as the store's synchronized methods for the whole parse and
        // count.
        synchronized (progress) {
            count = 0;
            for (Map.Entry<CardKey, CardSchedule> entry : progress.parseProgressKeys().entrySet()) {
                CardKey key = entry.getKey();
                CardSchedule schedule = entry.getValue();
                // Tenses are matched by key, as getEnabledTenses filters exclusions and the cards
                // are keyed.
                if (schedule.due <= now
                        && tenseKeys.contains(key.tenseKey)
                        && (verbIds == null || verbIds.contains(key.verbId))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns verb id mapped to {name, translation}, where the two language names are used
     * directly as column names. Mode 1 reads favourites, mode 3 keeps only rows with is_regular=0,
     * and other modes read all verbs.
     */
    public LinkedHashMap<Integer, String[]> queryVerbs(int operationMode) {
        // Both language names are used as column names in the projection and lookups.
        String nameColumn = AppHelper.getDefaultLanguageName(context);
        String translationColumn = AppHelper.getTranslationLanguageName(context);

        Uri uri = operationMode == 1 ? Uri.withAppendedPath(getVerbsUri(), "favourites") : getVerbsUri();
        String selection = operationMode == 3 ? "is_regular=0" : null;

        // The qualified id is aliased back to _id so that getColumnIndex("_id") finds it.
        String[] projection = {"verb._id AS _id", nameColumn, translationColumn};

        LinkedHashMap<Integer, String[]> map = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, null)) {
            if (cursor != null) {
                int idIndex = cursor.getColumnIndex("_id");
                int nameIndex = cursor.getColumnIndex(nameColumn);
                int translationIndex = cursor.getColumnIndex(translationColumn);
                while (cursor.moveToNext()) {
                    String name = nameIndex >= 0 ? cursor.getString(nameIndex) : "";
                    String translation = "";
                    if (translationIndex >= 0) {
                        translation = cursor.getString(translationIndex);
                    }
                    // idIndex is used without a check. The LinkedHashMap keeps cursor order, and a
                    // repeated id replaces its value but keeps its first position.
                    map.put(cursor.getInt(idIndex), new String[]{orEmpty(name), orEmpty(translation)});
                }
            }
        }
        return map;
    }

    public ArrayList<Verb> getEnabledTenses() {
        // With no saved set the default is empty, so every tense is enabled.
        HashSet<String> set = new HashSet<>(
                context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE)
                        .getStringSet("excluded_tenses", new HashSet<>())
        );
        ArrayList<Verb> enabled = new ArrayList<>();
        // The result keeps TenseTable's order.
        for (Verb tense : TenseTable.tenses) {
            if (!set.contains(tense.key)) {
                enabled.add(tense);
            }
        }
        return enabled;
    }
}
