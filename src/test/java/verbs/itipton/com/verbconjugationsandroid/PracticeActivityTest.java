/*
 * Robolectric tests of how PracticeActivity builds flashcard sessions, shows due counts and
 * handles an empty favourites deck. setUp registers VerbContentProvider, clears the
 * FlashcardProgressStore singleton and deletes its JSON file, so each test starts with no saved
 * progress. schedule() stores CardSchedule entries under keys of the form verb id, tense key and
 * pronoun joined by "|", matching the card fields the tests check. Sessions are read from the
 * "cards" extra of the intent that PracticeActivity starts.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import app.flashcards.CardSchedule;
import app.flashcards.FlashcardProgressStore;
import app.flashcards.PracticeCard;
import app.util.AppHelper;

import com.itipton.englishverbs.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Seconds since the epoch as a double, so now + 86400 is one day ahead.
     */
    private final double now = System.currentTimeMillis() / 1000.0;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(VerbContentProvider.class, VerbContentProvider.AUTHORITY);
        // Dropping the singleton makes getInstance build a new store after its file is deleted on
        // the next line.
        FlashcardProgressStore.instance = null;
        new File(context.getFilesDir(), "flashcard_progress.json").delete();
    }

    /**
     * Puts one schedule into the shared store with the given box and due time, and a second time
     * value set one minute before now. saveProgress writes it out before any PracticeActivity is
     * built.
     */
    private void schedule(String key, int box, double due) {
        FlashcardProgressStore store = FlashcardProgressStore.getInstance(context);
        store.getProgress().put(key, new CardSchedule(box, now - 60, due));
        store.saveProgress();
    }

    /**
     * Ids of the verbs with is_regular=1, read through the provider for the irregular-deck check.
     */
    private Set<Integer> regularVerbIds() {
        Set<Integer> ids = new HashSet<>();
        try (Cursor c = context.getContentResolver().query(VerbContentProvider.CONTENT_URI_VERBS,
                new String[] {"verb._id AS _id"}, "is_regular=1", null, null)) {
            while (c.moveToNext()) {
                ids.add(c.getInt(0));
            }
        }
        return ids;
    }

    @Test
    public void sessionTakesDueCardsThenNewOnesFromTheDeck() {
        schedule("2|indPresent|I", 1, now - 10);
        schedule("2|indPast|I", 2, now + 86400);
        PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        activity.findViewById(R.id.length_20).performClick();
        activity.findViewById(R.id.deck_irregular).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("irregular", intent.getStringExtra("deck"));
        ArrayList<PracticeCard> cards = (ArrayList<PracticeCard>) intent.getSerializableExtra("cards");
        assertEquals(20, cards.size());
        Set<Integer> regular = regularVerbIds();
        assertFalse(regular.isEmpty());
        int due = 0;
        for (PracticeCard card : cards) {
            assertFalse(regular.contains(card.verbId));
            assertFalse(card.verbId == 2 && card.tenseKey.equals("indPast") && card.pronoun.equals("I"));
            if (card.verbId == 2 && card.tenseKey.equals("indPresent") && card.pronoun.equals("I")) {
                due++;
                assertEquals("be", card.conjugation);
                assertEquals("I am", card.getAnswer());
            }
        }
        assertEquals(1, due);
        assertEquals(20, context.getSharedPreferences(AppHelper.getPreferencesName(context), 0)
                .getInt("practice_session_length", 0));
    }

    /**
     * Every tense except infinitive and gerund is excluded, and verb 2 is a favourite whose
     * infinitive is scheduled a day ahead. The favourites deck must then hold exactly the new
     * gerund card and the later infinitive card. Sorting the keys makes the check independent of
     * card order.
     */
    @Test
    public void laterCardsFillWhatNewCardsCannot() {
        Set<String> excluded = new HashSet<>();
        for (app.flashcards.Verb tense : app.flashcards.TenseTable.tenses) {
            if (!tense.key.equals("infinitive") && !tense.key.equals("gerund")) {
                excluded.add(tense.key);
            }
        }
        context.getSharedPreferences(AppHelper.getPreferencesName(context), 0).edit()
                .putStringSet("excluded_tenses", excluded).commit();
        schedule("2|infinitive|", 2, now + 86400);
        context.getContentResolver().insert(VerbContentProvider.CONTENT_URI_FAVOURITES, verbId(2));
        PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        activity.findViewById(R.id.deck_favourites).performClick();

        ArrayList<PracticeCard> cards = (ArrayList<PracticeCard>)
                shadowOf(activity).getNextStartedActivity().getSerializableExtra("cards");
        ArrayList<String> keys = new ArrayList<>();
        for (PracticeCard card : cards) {
            keys.add(card.verbId + card.tenseKey);
        }
        Collections.sort(keys);
        assertEquals(java.util.Arrays.asList("2gerund", "2infinitive"), keys);
    }

    /**
     * Builds the favourites insert row for a verb id.
     */
    private static android.content.ContentValues verbId(int id) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("verbid", id);
        return values;
    }

    /**
     * Answering a card wrongly in a session, through FlashcardSessionActivityTest's helpers, must
     * give the irregular deck a due count of 1 and show the all-deck count while the favourites
     * count stays hidden. After indPast is excluded and onResume runs again, the irregular count
     * must be hidden.
     */
    @Test
    public void dueCountsFollowAnswersAndExcludedTenses() {
        FlashcardSessionActivity session = FlashcardSessionActivityTest.start(context,
                new PracticeCard(2, "indPast", "I", "be", "ser", "was", "Past")).get();
        FlashcardSessionActivityTest.answer(session, false);

        PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        TextView irregular = activity.findViewById(R.id.deck_irregular_due);
        assertEquals(activity.getString(R.string.practice_due_count, 1), irregular.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.deck_all_due).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.deck_favourites_due).getVisibility());

        Set<String> excluded = new HashSet<>();
        excluded.add("indPast");
        context.getSharedPreferences(AppHelper.getPreferencesName(context), 0).edit()
                .putStringSet("excluded_tenses", excluded).commit();
        activity.onResume();
        assertEquals(View.GONE, irregular.getVisibility());
    }

    /**
     * With no favourites, the favourites deck must start no activity and instead show a dialog
     * with the empty-favourites message.
     */
    @Test
    public void emptyFavouritesDeckShowsItsDialog() {
        PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        activity.findViewById(R.id.deck_favourites).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.practice_empty_favourites), message.getText().toString());
    }
}
