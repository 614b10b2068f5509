/*
 * Exercises a flashcard practice session and the spaced-repetition schedules it stores. start()
 * launches FlashcardSessionActivity with the cards as one ArrayList extra and the deck "all".
 * answer() reveals the current card and presses either Got it or Again. Progress is held by a
 * static FlashcardProgressStore instance and a flashcard_progress.json file, so freshProgress()
 * drops both before each test. Schedules are keyed "verbId|tenseKey|pronoun" and hold a box plus
 * last-review and due times in seconds since the epoch.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.flashcards.CardSchedule;
import app.flashcards.FlashcardProgressStore;
import app.flashcards.PracticeCard;

import com.itipton.englishverbs.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlashcardSessionActivityTest {
    /**
     * One day in seconds, the unit of CardSchedule's times.
     */
    private static final double DAY = 24 * 60 * 60;

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshProgress() {
        // Clearing only the instance would reload old progress from the file, and deleting only
        // the file would keep the old progress in memory.
        FlashcardProgressStore.instance = null;
        new File(context.getFilesDir(), "flashcard_progress.json").delete();
    }

    static ActivityController<FlashcardSessionActivity> start(Context context, PracticeCard... cards) {
        // The cards are copied into an ArrayList so the whole deck goes in as a single extra.
        Intent intent = new Intent(context, FlashcardSessionActivity.class);
        intent.putExtra("cards", new ArrayList<>(Arrays.asList(cards)));
        intent.putExtra("deck", "all");
        return Robolectric.buildActivity(FlashcardSessionActivity.class, intent).setup();
    }

    static void answer(FlashcardSessionActivity activity, boolean correct) {
        // The card is tapped first to reveal the answer; the answer buttons are pressed only after
        // that.
        activity.findViewById(R.id.card_view).performClick();
        activity.findViewById(correct ? R.id.got_it_button : R.id.again_button).performClick();
    }

    private static PracticeCard card(int verbId, String tenseKey) {
        // Every card uses the pronoun "I", so its progress key is verbId|tenseKey|I.
        return new PracticeCard(verbId, tenseKey, "I", "go", "ir", "went", "Past");
    }

    @Test
    public void againIsDueAtOnceAndGotItWaitsForTheLevelsInterval() {
        FlashcardProgressStore store = FlashcardProgressStore.getInstance(context);
        // Card 2 starts in box 3 with both times at zero, so its result shows how a correct answer
        // moves an existing schedule.
        store.getProgress().put("2|indPast|I", new CardSchedule(3, 0, 0));
        store.saveProgress();

        FlashcardSessionActivity activity = start(context, card(1, "indPresent"), card(2, "indPast")).get();
        TextView main = activity.findViewById(R.id.main_label);
        assertEquals("go", main.getText().toString());
        activity.findViewById(R.id.card_view).performClick();
        assertEquals("I went", main.getText().toString());
        // the system speaker icon is white: untinted it vanished on the light card
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.speak_button)).getImageTintList());
        // Card 1, already revealed above, gets Again; answer() then reveals card 2 and marks it
        // Got it.
        activity.findViewById(R.id.again_button).performClick();
        answer(activity, true);

        // Again puts the card in box 1 with due equal to its review time, so it is due
        // immediately.
        CardSchedule again = store.getProgress().get("1|indPresent|I");
        assertEquals(1, again.box);
        assertEquals(again.lastReviewed, again.due, 0.001);
        assertTrue(again.due <= System.currentTimeMillis() / 1000.0);
        CardSchedule gotIt = store.getProgress().get("2|indPast|I");
        // Got it moves box 3 to box 4, and box 4's interval is 7 days.
        assertEquals(4, gotIt.box);
        assertEquals(7 * DAY, gotIt.due - gotIt.lastReviewed, 0.001);
        // After the last card the label shows the summary: 1 correct out of 2.
        assertEquals(activity.getString(R.string.practice_summary_result, 1, 2), main.getText().toString());
    }

    @Test
    public void progressSurvivesARestart() {
        ActivityController<FlashcardSessionActivity> controller = start(context, card(5, "indPast"));
        answer(controller.get(), true);
        // Dropping the instance after destroying the screen makes the second session read the
        // saved schedule back from the file; two Got it answers in separate sessions end in box 3
        // with a 3-day interval.
        controller.pause().stop().destroy();
        FlashcardProgressStore.instance = null;

        ActivityController<FlashcardSessionActivity> again = start(context, card(5, "indPast"));
        answer(again.get(), true);
        CardSchedule schedule = FlashcardProgressStore.getInstance(context).getProgress().get("5|indPast|I");
        assertEquals(3, schedule.box);
        assertEquals(3 * DAY, schedule.due - schedule.lastReviewed, 0.001);
    }

    @Test
    public void leavingAfterAnAnswerAsksFirst() {
        FlashcardSessionActivity untouched = start(context, card(1, "indPast")).get();
        // With no answer given, back finishes straight away.
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());

        FlashcardSessionActivity activity = start(context, card(1, "indPast"), card(2, "indPast")).get();
        // After a single Again answer, back asks for confirmation in a dialog instead of
        // finishing, and the positive button confirms leaving.
        answer(activity, false);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
