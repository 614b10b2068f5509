/*
 * Runs one flashcard practice session over a list of cards passed in the launching intent.
 * showCard displays the card at an index, or a summary with an analytics event once the index
 * passes the end. recordAnswer is accepted only after the answer is revealed; it reschedules the
 * card in the shared FlashcardProgressStore, counts the attempt and advances. Leaving goes through
 * confirmExit, which asks for confirmation once an answer has been recorded, and then
 * finishSession. After a completed session, finishSession updates session counters in preferences
 * and may show an interstitial ad before finishing.
 */
package verbs.itipton.com.verbconjugationsandroid;

import app.util.AppHelper;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.AbandonConfirmListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.itipton.englishverbs.pro.R;

import app.ui.BaseActivity;
import app.ui.FlashcardClickListener;

import app.flashcards.PracticeCard;
import app.flashcards.FlashcardProgressStore;
import app.flashcards.Coefficients;
import app.flashcards.PracticeItem;
import app.flashcards.CardSchedule;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.RemoteConfig;

public class FlashcardSessionActivity extends BaseActivity {

    public FlashcardProgressStore progressStore;
    public FirebaseAnalytics analytics;

    /**
     * This list is replaced by the intent's cards extra when that extra is a List. Each element is
     * cast to PracticeCard when it is shown or answered.
     */
    public List cards = new ArrayList();
    public String deckName = "";
    public int cardIndex = 0;
    public int attemptCount = 0;
    public int correctCount = 0;
    /**
     * answerRevealed gates recordAnswer. sessionFinished is set once the summary is shown; it then
     * blocks further answers and skips the exit prompt.
     */
    public boolean answerRevealed = false;
    public boolean sessionFinished = false;

    public TextView tenseLabel;
    public TextView pronounLabel;
    public TextView mainLabel;
    public TextView translationLabel;
    public TextView hintLabel;
    public TextView progressLabel;
    public View speakButton;
    public View upgradeLink;
    public View answerRow;
    public Button againButton;
    public Button gotItButton;
    public Button doneButton;
    public ProgressBar sessionProgress;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashcard_session);

        progressStore = FlashcardProgressStore.getInstance(this);
        analytics = FirebaseAnalytics.getInstance(this);

        deckName = getIntent().getStringExtra("deck");
        Serializable source = getIntent().getSerializableExtra("cards");
        if (source instanceof List) {
            cards = (List) source;
        }

        tenseLabel = findViewById(R.id.tense_label);
        pronounLabel = findViewById(R.id.pronoun_label);
        mainLabel = findViewById(R.id.main_label);
        translationLabel = findViewById(R.id.translation_label);
        hintLabel = findViewById(R.id.hint_label);
        progressLabel = findViewById(R.id.progress_label);
        speakButton = findViewById(R.id.speak_button);
        upgradeLink = findViewById(R.id.upgrade_link);
        answerRow = findViewById(R.id.answer_row);
        againButton = findViewById(R.id.again_button);
        gotItButton = findViewById(R.id.got_it_button);
        doneButton = findViewById(R.id.done_button);
        sessionProgress = findViewById(R.id.session_progress);

        // Every tappable view gets a FlashcardClickListener bound to this activity, with a
        // distinct int choosing which of its actions runs.
        findViewById(R.id.card_view).setOnClickListener(new FlashcardClickListener(this, 0));
        againButton.setOnClickListener(new FlashcardClickListener(this, 1));
        gotItButton.setOnClickListener(new FlashcardClickListener(this, 2));
        doneButton.setOnClickListener(new FlashcardClickListener(this, 3));
        findViewById(R.id.close_button).setOnClickListener(new FlashcardClickListener(this, 4));
        speakButton.setOnClickListener(new FlashcardClickListener(this, 5));
        upgradeLink.setOnClickListener(new FlashcardClickListener(this, 6));

        // An empty or missing card list closes the screen at once. Without the early return,
        // showCard(0) would hit its summary branch (0 >= 0) and log a completion event for a
        // session with no cards.
        if (cards.isEmpty()) {
            finish();
            return;
        }

        sessionProgress.setMax(cards.size());
        showCard(0);
    }

    public final void showCard(int index) {
        // An index equal to the card count means every card has been answered. The bar is filled,
        // the card views are hidden, the result is shown as correctCount out of cards.size() (for
        // example 7 of 10), and a completion event with deck, total and correct is logged. The
        // upgrade link is shown only when isProApp is false.
        if (index >= cards.size()) {
            sessionFinished = true;
            sessionProgress.setProgress(cards.size());
            progressLabel.setText("");
            tenseLabel.setText(R.string.practice_summary_title);
            pronounLabel.setVisibility(View.GONE);
            mainLabel.setText(getString(R.string.practice_summary_result, correctCount, cards.size()));
            translationLabel.setVisibility(View.GONE);
            hintLabel.setVisibility(View.GONE);
            speakButton.setVisibility(View.GONE);
            if (!AppHelper.isProApp(this)) {
                upgradeLink.setVisibility(View.VISIBLE);
            }
            answerRow.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);

            Bundle params = new Bundle();
            params.putString("deck", deckName);
            params.putInt("total", cards.size());
            params.putInt("correct", correctCount);
            analytics.logEvent("practice_session_complete", params);
            return;
        }
        cardIndex = index;
        // Each new card starts unrevealed, with both answer buttons disabled and dimmed to 0.4
        // alpha, so recordAnswer ignores answers until answerRevealed becomes true.
        answerRevealed = false;

        PracticeCard card = (PracticeCard) cards.get(index);
        String hint = card.translation;
        tenseLabel.setText(card.tenseTitle);
        pronounLabel.setText(card.pronoun);
        pronounLabel.setVisibility(card.pronoun.isEmpty() ? View.GONE : View.VISIBLE);
        mainLabel.setText(card.conjugation);
        translationLabel.setText(hint);
        translationLabel.setVisibility(hint.isEmpty() ? View.GONE : View.VISIBLE);
        speakButton.setVisibility(View.GONE);
        hintLabel.setVisibility(View.VISIBLE);
        setAnswerButtonsEnabled(false);
        // The label counts from 1 while the bar counts completed cards. On the third of ten cards,
        // the string gets 3 and 10 while the bar stands at 2.
        progressLabel.setText(getString(R.string.practice_progress, index + 1, cards.size()));
        sessionProgress.setProgress(index);
    }

    public final void setAnswerButtonsEnabled(boolean enabled) {
        againButton.setEnabled(enabled);
        gotItButton.setEnabled(enabled);
        againButton.setAlpha(enabled ? 1.0f : 0.4f);
        gotItButton.setAlpha(enabled ? 1.0f : 0.4f);
    }

    public final void recordAnswer(boolean correct) {
        // Ignores answers given before the reveal and after the summary.
        if (!answerRevealed || sessionFinished) {
            return;
        }
        FlashcardProgressStore store = progressStore;
        PracticeCard card = (PracticeCard) cards.get(cardIndex);
        int verbId = card.verbId;
        String tenseKey = card.tenseKey;
        String pronoun = card.pronoun;
        // Both schedule timestamps are seconds since the epoch as doubles, from milliseconds
        // divided by 1000.
        double now = System.currentTimeMillis() / 1000.0;
        // The store's progress map is read, changed and saved while holding the store's lock, so
        // other code synchronizing on the same store sees either the old schedule or the saved new
        // one.
        synchronized (store) {
            Map progress = store.getProgress();
            // Progress is keyed by verb id, tense key and pronoun joined with bars. For example,
            // verb 12, tense present and pronoun she give 12|present|she, so each pronoun form is
            // scheduled on its own.
            String key = verbId + "|" + tenseKey + "|" + pronoun;
            HashMap progressMap = (HashMap) progress;
            CardSchedule existing = (CardSchedule) progressMap.get(key);
            // A correct answer moves the card up one level (max 5); a wrong one resets it
            int level;
            if (correct) {
                // With no saved schedule the level counts as 1, so a first correct answer gives
                // level 2. Level 4 answered correctly gives 5, and level 5 stays at 5.
                level = Math.min((existing != null ? existing.box : 1) + 1, 5);
            } else {
                level = 1;
            }
            // The card is due again Coefficients.values[level] days from now, e.g. 3 days is 259200
            // seconds. Since level reaches 5, values needs at least six entries.
            double intervalSeconds = Coefficients.values[level] * 24.0 * 60.0 * 60.0;
            CardSchedule schedule = new CardSchedule(level, now, intervalSeconds + now);
            progressMap.put(key, schedule);
            store.saveProgress();
            // The user-data backup watches this URI.
            getContentResolver().notifyChange(VerbContentProvider.PROGRESS_URI, null);
        }
        attemptCount++;
        if (correct) {
            correctCount++;
        }
        // Advancing one past the last card lands on the summary branch of showCard.
        showCard(cardIndex + 1);
    }

    public final void confirmExit() {
        // With no answers recorded, or after the summary, the session closes without asking.
        // Otherwise a dialog opens: its positive button hands this activity to
        // AbandonConfirmListener, and its negative button only dismisses the dialog.
        if (attemptCount == 0 || sessionFinished) {
            finishSession();
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.practice_abandon_title);
        builder.setMessage(R.string.practice_abandon_message);
        builder.setPositiveButton(R.string.practice_abandon_confirm, new AbandonConfirmListener(1, this));
        builder.setNegativeButton(R.string.practice_abandon_cancel, null);
        builder.create().show();
    }

    public final void finishSession() {
        PracticeItem adManager = PracticeItem.getInstance();
        boolean completed = sessionFinished;
        // Counters and ads apply only to a session that reached the summary; an abandoned session
        // just finishes.
        if (completed) {
            SharedPreferences prefs = getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
            long completedSessions = prefs.getLong("practice_completed_sessions", 0L) + 1L;
            long sessionsSinceAd = prefs.getLong("practice_sessions_since_ad", 0L) + 1L;
            prefs.edit().putLong("practice_completed_sessions", completedSessions)
                    .putLong("practice_sessions_since_ad", sessionsSinceAd).apply();
            // A remote value of zero or less falls back to 2, so with that default an ad is first
            // possible on the third completed session. A practice_sessions_between_ads value below
            // 1 is raised to 1.
            long freeSessions = RemoteConfig.getInstance().getLong("practice_free_sessions");
            // Show an interstitial only after the free sessions, below the shown-ads cap
            // and at least ten minutes after the last one
            if (completedSessions > (freeSessions <= 0L ? 2L : freeSessions)
                    && RemoteConfig.getInstance().getBoolean("is_practice_interstitial_ads") && AppHelper.isAdEligible(this)
                    && IndexActivity.adsShownCount < 3
                    && sessionsSinceAd >= Math.max(1L, RemoteConfig.getInstance().getLong("practice_sessions_between_ads"))) {
                // When nothing is stored, the default is exactly ten minutes ago, so the time
                // check passes for the first ad ever. Showing an ad records the time, resets the
                // sessions-since-ad counter and increments the shared in-memory count on
                // IndexActivity.
                long lastAdTime = prefs.getLong("last_ad_shown_time", System.currentTimeMillis() - 600000L);
                if (System.currentTimeMillis() - lastAdTime >= 600000L && adManager.interstitialAd != null) {
                    prefs.edit().putLong("last_ad_shown_time", System.currentTimeMillis())
                            .putLong("practice_sessions_since_ad", 0L).apply();
                    IndexActivity.adsShownCount++;
                    Bundle params = new Bundle();
                    params.putLong("lifetime_sessions", completedSessions);
                    FirebaseAnalytics.getInstance(this).logEvent("practice_ad_shown", params);
                    adManager.interstitialAd.show(this);
                }
            }
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Back does not finish directly; it goes through confirmExit.
        confirmExit();
    }
}
