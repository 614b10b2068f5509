/*
 * Shows three deck buttons with their due-card counts and starts a practice session for the chosen
 * deck. onCreate creates the one FlashcardRepository, wires each deck button to a
 * PracticeLengthClickListener with its own index, and restores the saved length into the toggle
 * group. onResume refreshes the due counts from that repository. startSession reads and checks the
 * saved length and asks buildCards for cards. It then either shows an empty-deck dialog or may
 * queue an interstitial load, logs an analytics event and passes the cards to
 * FlashcardSessionActivity.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Debug;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.itipton.englishverbs.pro.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.config.RemoteConfig;

import app.decks.DeckNames;


import app.dispatch.DispatchTask;

import app.flashcards.CardKey;
import app.flashcards.CardSchedule;
import app.flashcards.PracticeItem;
import app.flashcards.OrderComparator;
import app.flashcards.PracticeCard;
import app.flashcards.Verb;
import app.flashcards.FlashcardRepository;

import app.support.AdsInitializer;

import app.ui.BaseActivity;
import app.ui.PracticeLengthClickListener;
import app.ui.SessionLengthListener;

import app.util.AppHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Entry point to practice.  The user picks a deck - favourites, all verbs or
 * irregular verbs - and a session length; a session is built from cards that
 * are due, topped up with new cards and then with cards due later.
 */
public class PracticeActivity extends BaseActivity {

    /** Session lengths offered by the length picker. */
    public static final int[] SESSION_LENGTHS = {10, 20, 50};

    /**
     * Created in onCreate and used later by onResume and buildCards, so onCreate must run first,
     * which the activity lifecycle ensures; buildCards also reads its context to resolve tense
     * description strings.
     */
    public FlashcardRepository repository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.tabs_practice);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        repository = new FlashcardRepository(this);

        // The three buttons differ only in the index passed to their listener, 0, 1 or 2.
        findViewById(R.id.deck_favourites).setOnClickListener(
                new PracticeLengthClickListener(this, 0));
        findViewById(R.id.deck_all).setOnClickListener(
                new PracticeLengthClickListener(this, 1));
        findViewById(R.id.deck_irregular).setOnClickListener(
                new PracticeLengthClickListener(this, 2));

        TextView footer = findViewById(R.id.tenses_footer);
        // practice_tenses_footer is formatted with the titles of the settings screen and of the
        // tenses setting as its two arguments.
        footer.setText(getString(R.string.practice_tenses_footer,
                getString(R.string.settings),
                getString(R.string.settings_tenses_title)));

        // Select the button for the saved session length; unknown values fall
        // back to 10.  The listener is added afterwards.
        MaterialButtonToggleGroup sessionGroup = findViewById(R.id.session_length_group);
        SharedPreferences prefs = getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        int saved = prefs.getInt("practice_session_length", 10);

        // Find the index in SESSION_LENGTHS
        int index = 0;
        // Linear search over SESSION_LENGTHS. Example: a saved 50 gives index 2, while a saved 15
        // matches nothing and leaves index 0.
        for (int i = 0; i < SESSION_LENGTHS.length; i++) {
            if (SESSION_LENGTHS[i] == saved) {
                index = i;
                break;
            }
        }
        // Map index to the corresponding button ID
        int selectButton;
        // Button ids are tied to SESSION_LENGTHS by position, so reordering or resizing that array
        // needs this mapping changed too; every index above 1 selects the 50 button.
        if (index == 0) {
            selectButton = R.id.length_10;
        } else if (index == 1) {
            selectButton = R.id.length_20;
        } else {
            selectButton = R.id.length_50;
        }
        sessionGroup.check(selectButton);

        // Because it is added only after check, the programmatic selection above is not delivered
        // to SessionLengthListener.
        sessionGroup.addOnButtonCheckedListener(new SessionLengthListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home closes this screen and returns to whatever is beneath it; returning true marks the
        // item handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Seconds since the epoch as a double, the unit buildCards compares with due; 1500 ms
        // becomes 1.5.
        double now = System.currentTimeMillis() / 1000.0;

        // Counts are recomputed on every resume, so they also change after a session started here
        // returns; each deck is passed to countDueCards as 1, 2 or 3.
        setDueCount(R.id.deck_favourites_due,
                repository.countDueCards(1, now));
        setDueCount(R.id.deck_all_due,
                repository.countDueCards(2, now));
        setDueCount(R.id.deck_irregular_due,
                repository.countDueCards(3, now));
    }

    /**
     * The formatted count is shown only when positive; zero or less hides the view with GONE, so
     * it takes no layout space. Example: 3 shows practice_due_count filled with 3.
     */
    public final void setDueCount(int viewId, int count) {
        TextView view = findViewById(viewId);
        if (count > 0) {
            view.setText(getString(R.string.practice_due_count, count));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /** Builds a session from the deck and launches FlashcardSessionActivity. */
    public final void startSession(int deck) {
        SharedPreferences prefs = getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        // The stored value is checked again here because the preference could hold a value outside
        // SESSION_LENGTHS; a stored 15 becomes 10 below.
        int sessionLength = prefs.getInt("practice_session_length", 10);

        // Validate the saved value and fall back to the default if needed
        boolean validLength = false;
        for (int length : SESSION_LENGTHS) {
            if (length == sessionLength) {
                validLength = true;
                break;
            }
        }
        if (!validLength) {
            sessionLength = 10;
        }
        ArrayList<PracticeCard> cards = buildCards(deck, sessionLength);

        // buildCards returns an empty list for an empty deck, for a length of zero or less, or
        // when no card could be built. The dialog uses the favourites text for deck 1 and a
        // general text otherwise, and the method returns before any ad, analytics or navigation
        // work.
        if (cards.isEmpty()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle(R.string.practice_empty_title);
            builder.setMessage(deck == 1
                    ? R.string.practice_empty_favourites
                    : R.string.practice_empty_deck);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.create().show();
            return;
        }

        PracticeItem adManager = PracticeItem.getInstance();
        // A load is queued only when the PracticeItem instance holds no interstitial, the user is
        // ad eligible and the remote flag is on; with a debugger connected, a fixed unit id string
        // replaces the one from resources.
        if (adManager.interstitialAd == null
                && AppHelper.isAdEligible(this)
                && RemoteConfig.getInstance().getBoolean("is_practice_interstitial_ads")) {
            String adUnitId = Debug.isDebuggerConnected()
                    ? "ca-app-pub-3940256099942544/1033173712"
                    : getString(R.string.interstitial_ad_unit_id);
            AdRequest request = new AdRequest.Builder(adUnitId).build();
            // The load request is wrapped in a DispatchTask for adManager, that task in another
            // for this activity, and runWhenReady decides when it runs; the code below does not
            // wait for it.
            DispatchTask loadRequest = new DispatchTask(adManager, 13, request);
            AdsInitializer.runWhenReady(new DispatchTask(this, 21, loadRequest));
        }

        Bundle params = new Bundle();
        params.putString("deck", DeckNames.forDeck(deck));
        // size is the number of cards actually built, which can be below the chosen session
        // length.
        params.putInt("size", cards.size());
        FirebaseAnalytics.getInstance(this).logEvent("practice_session_start", params);

        // Cards and the deck's DeckNames name travel as intent extras.
        Intent intent = new Intent(this, FlashcardSessionActivity.class);
        intent.putExtra("cards", cards);
        intent.putExtra("deck", DeckNames.forDeck(deck));
        startActivity(intent);
    }

    /**
     * Builds the cards of a session: scheduled cards that are due (in the
     * comparator's order), then new cards picked round-robin across up to 100
     * random verbs of the deck, then scheduled cards that are not yet due.
     * The chosen cards are shuffled before they are turned into PracticeCards.
     */
    private ArrayList<PracticeCard> buildCards(int deck, int sessionLength) {
        // Seconds since the epoch, the same unit as CardSchedule.due in the comparison below.
        double now = System.currentTimeMillis() / 1000.0;

        LinkedHashMap<Integer, String[]> verbs = repository.queryVerbs(deck);
        ArrayList<PracticeCard> result = new ArrayList<>();
        // The empty list returned here makes startSession show its empty-deck dialog.
        if (verbs.isEmpty() || sessionLength <= 0) {
            return result;
        }

        ArrayList<Verb> tenses = repository.getEnabledTenses();
        // Tenses indexed by key, so schedules and card keys are checked against enabled tenses
        // with a map lookup; a disabled tense has no entry.
        HashMap<String, Verb> tensesByKey = new HashMap<>();
        for (Verb tense : tenses) {
            tensesByKey.put(tense.key, tense);
        }

        // Only schedules of verbs in this deck and of enabled tenses count.
        HashMap<CardKey, CardSchedule> schedules = new HashMap<>();
        for (Map.Entry<CardKey, CardSchedule> entry
                : repository.progress.parseProgressKeys().entrySet()) {
            if (verbs.containsKey(entry.getKey().verbId) && tensesByKey.containsKey(entry.getKey().tenseKey)) {
                schedules.put(entry.getKey(), entry.getValue());
            }
        }

        ArrayList<CardKey> due = new ArrayList<>();
        ArrayList<CardKey> upcoming = new ArrayList<>();
        // A card whose due time equals now counts as due.
        for (Map.Entry<CardKey, CardSchedule> entry : schedules.entrySet()) {
            (entry.getValue().due <= now ? due : upcoming).add(entry.getKey());
        }
        // Each list is sorted by an OrderComparator that reads schedules. That order alone decides
        // which due cards are kept when more are due than fit, and which upcoming cards fill the
        // rest.
        Collections.sort(due, new OrderComparator(0, schedules));
        Collections.sort(upcoming, new OrderComparator(1, schedules));

        // Due cards come first. With 25 due and a length of 20, the first 20 in sorted order are
        // kept and no new or upcoming cards are added.
        ArrayList<CardKey> selected = new ArrayList<>(due.subList(0, Math.min(sessionLength, due.size())));
        Map<Integer, Map<String, List<String[]>>> conjugationCache = new HashMap<>();

        // New cards are drawn only when due cards leave room. Example: a length of 10 with 3 due
        // gives missing 7.
        if (selected.size() < sessionLength) {
            // Keys that already have a schedule are never offered as new cards.
            Set<CardKey> scheduled = schedules.keySet();
            int missing = sessionLength - selected.size();
            ArrayList<Integer> verbIds = new ArrayList<>(verbs.keySet());
            // Shuffling the ids means each session samples verbs in a different order.
            Collections.shuffle(verbIds);

            // New cards grouped per verb, each group shuffled.
            ArrayList<List<CardKey>> candidatesPerVerb = new ArrayList<>();
            int tried = 0;
            for (Integer verbId : verbIds) {
                // At most 100 verbs are examined, counting those that yield no new cards. Scanning
                // also stops once there are as many groups as missing cards, because the first
                // round below takes one card from each group and so already fills the gap.
                if (tried >= 100 || candidatesPerVerb.size() >= missing) {
                    break;
                }
                tried++;
                Map<String, List<String[]>> conjugations =
                        repository.getConjugations(verbId, tenses, conjugationCache);
                ArrayList<CardKey> candidates = new ArrayList<>();
                for (Verb tense : tenses) {
                    List<String[]> forms = conjugations.get(tense.key);
                    if (forms != null) {
                        for (String[] form : forms) {
                            CardKey key = new CardKey(verbId, tense.key, form[0]);
                            // A key already in this verb's list is skipped, so a pronoun repeated
                            // among a tense's forms gives a single candidate.
                            if (!scheduled.contains(key) && !candidates.contains(key)) {
                                candidates.add(key);
                            }
                        }
                    }
                }
                // Verbs with no unscheduled forms add no group, so every group has at least one
                // key.
                if (!candidates.isEmpty()) {
                    Collections.shuffle(candidates);
                    candidatesPerVerb.add(candidates);
                }
            }

            // Take one card per verb in turn until enough are picked.
            ArrayList<CardKey> fresh = new ArrayList<>();
            // Round r takes the r-th key of each group that is long enough, in group order.
            // Example: groups A of size 2 and B of size 1 with missing 3: round 0 takes A0 and B0,
            // round 1 takes A1. A round that adds nothing means all groups are used up, and the
            // loop stops short.
            boolean added = true;
            int round = 0;
            while (fresh.size() < missing && added) {
                added = false;
                for (List<CardKey> candidates : candidatesPerVerb) {
                    if (round < candidates.size() && fresh.size() < missing) {
                        fresh.add(candidates.get(round));
                        added = true;
                    }
                }
                round++;
            }
            selected.addAll(fresh);
        }

        // Any room left is filled with not-yet-due cards in comparator order, even when no new
        // cards were found; the total never passes sessionLength.
        for (CardKey key : upcoming) {
            if (selected.size() >= sessionLength) {
                break;
            }
            selected.add(key);
        }
        // Shuffling mixes due, new and upcoming cards, so due cards are not always shown first.
        Collections.shuffle(selected);

        // A key is dropped when it has no deck verb, no enabled tense, no conjugations for its
        // tense or no form with its pronoun, so result can hold fewer than sessionLength cards.
        for (CardKey key : selected) {
            String[] verb = verbs.get(key.verbId);
            Verb tense = tensesByKey.get(key.tenseKey);
            if (verb == null || tense == null) {
                continue;
            }
            String description = tense.descriptionName;
            // The same conjugationCache map is passed to every getConjugations call in this build.
            List<String[]> forms = repository.getConjugations(key.verbId, tenses, conjugationCache).get(key.tenseKey);
            if (forms == null) {
                continue;
            }
            for (String[] form : forms) {
                // Only the first form with the card's pronoun becomes a card.
                if (!form[0].equals(key.pronoun)) {
                    continue;
                }
                Context context = repository.context;
                // translated defaults to true when the preference is absent.
                boolean translated = context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE)
                        .getBoolean("descriptions_translated", true);
                // Example: a description x uses resource x when translated and x_english
                // otherwise. If x_english is missing, x is tried, and if no resource is found, the
                // raw descriptionName stays as the text.
                String resourceName = translated ? description : description.concat("_english");
                int identifier = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
                if (identifier == 0 && !translated) {
                    identifier = context.getResources().getIdentifier(description, "string", context.getPackageName());
                }
                if (identifier != 0) {
                    description = context.getString(identifier);
                }
                result.add(new PracticeCard(key.verbId, key.tenseKey, key.pronoun, verb[0], verb[1], form[1], description));
                break;
            }
        }
        return result;
    }

}
