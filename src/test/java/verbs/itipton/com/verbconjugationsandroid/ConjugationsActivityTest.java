/*
 * Runs the one-pane conjugations screen for verb 11 against the packaged database. It covers the
 * tab strip, the loaded rows, menu actions, speech and the example-sentence sheets. open() builds
 * ConjugationsActivity from an intent carrying the verb's id, list position, both names and
 * favourite flag, then finds the ConjugationsFragment whose view pager holds one page per tab.
 * Rows appear asynchronously, so waitFor() alternates idling the main looper with short sleeps
 * until a condition holds. readyEngine() makes speech usable before the audio tests tap anything,
 * and finish() tears down whatever screen a test left open.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.itipton.englishverbs.pro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.support.TtsHelper;
import app.ui2.ConjugationAdapter;
import app.ui2.ConjugationsGroupFragment;
import app.ui2.ConjugationsPagerAdapter;
import app.ui2.ExampleSentencesFragment;
import app.ui2.SheetHostFragment;
import app.ui2.VerbDetailsFragment;
import app.ui2.VoiceDataErrorDialog;
import app.util.AppHelper;
import items.ConjugationItem;
import items.HeaderItem;
import items.ListItem;
import items.VerbRowItem;
import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;

/** The conjugations of "walk" (verb 11 of the packaged database) in the one-pane screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConjugationsActivityTest {
    /**
     * The Robolectric application, used for preferences, the content resolver, started activities
     * and the clipboard.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ConjugationsActivity> controller;
    private ConjugationsActivity activity;

    /**
     * Runs up to 1500 rounds of idling the main looper and sleeping 10 ms, about 15 seconds, so
     * work finishing on other threads can post its results. The condition is checked once more at
     * the end, so a timeout fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Before
    public void provider() {
        // Registers the provider under its authority so that both the screen's queries and the
        // tests' own queries reach the packaged data.
        Robolectric.setupContentProvider(VerbContentProvider.class, VerbContentProvider.AUTHORITY);
    }

    @After
    public void finish() {
        // The controller is null when a test has already destroyed the screen itself, as the
        // speech-error test does, so the screen is not torn down twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Replaces the whole excluded set with exactly the given tense keys, and is called before
     * open() wherever it is used.
     */
    private void prefs(String... excluded) {
        app.getSharedPreferences(AppHelper.getPreferencesName(app), Context.MODE_PRIVATE).edit()
                .putStringSet("excluded_tenses", new HashSet<>(Arrays.asList(excluded))).commit();
    }

    private ConjugationsFragment open(boolean favourite) {
        // The verb id 11 travels with position 10 and the names "walk" and "caminar"; both names
        // reappear in the e-mail subject "Conjugations of walk (caminar)".
        Intent intent = new Intent(app, ConjugationsActivity.class)
                .putExtra("selectedVerbId", 11L).putExtra("selectedVerbPosition", 10)
                .putExtra("selectedVerbLanguage", "walk").putExtra("selectedVerbLocalised", "caminar")
                .putExtra("selectedVerbIsFavourite", favourite);
        controller = Robolectric.buildActivity(ConjugationsActivity.class, intent).setup();
        activity = controller.get();
        return (ConjugationsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.conjugations);
    }

    /** The rows of the page on screen once they have loaded. */
    private List<ListItem> rows(ConjugationsFragment fragment) throws InterruptedException {
        ConjugationsPagerAdapter pager = (ConjugationsPagerAdapter) fragment.viewPager.getAdapter();
        // A page counts as loaded only once the pager has a current fragment, that fragment's view
        // exists, and its list adapter holds at least one item.
        waitFor(() -> pager.getCurrentFragment() != null && pager.getCurrentFragment().getView() != null
                && pager.getCurrentFragment().getListView().getAdapter().getCount() > 0);
        // Returns the adapter's own item list, in which HeaderItem tense titles sit among the
        // ConjugationItem forms.
        return ((ConjugationAdapter) pager.getCurrentFragment().getListView().getAdapter()).itemList;
    }

    /**
     * Collects only the tense header titles, in list order.
     */
    private static List<String> headers(List<ListItem> rows) {
        List<String> titles = new ArrayList<>();
        for (ListItem row : rows) {
            if (row instanceof HeaderItem) {
                titles.add(((HeaderItem) row).title);
            }
        }
        return titles;
    }

    /** The on-screen row whose text view {@code id} shows {@code text}. */
    private static View row(ListView list, int id, String text) {
        // Only the list's current child views are searched, so a row scrolled out of view fails
        // with the AssertionError even if its data is present.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private TextToSpeech readyEngine() throws Exception {
        // Both English locales are added before init succeeds, which leaves the helper in state 3,
        // the state each speech test needs before tapping play.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        TtsHelper tts = activity.ttsHelper;
        shadowOf(tts.engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Waits for the work queued on the helper's executor, then idles the main looper for
        // anything that work posted back.
        TtsHelper.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tts.state);
        return tts.engine;
    }

    /**
     * Mail, SMS and share actions start a chooser, and this unwraps the intent inside it.
     */
    private Intent started() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsTabsAndFormsWithoutExcludedTenseAndRecordsHistory() throws Exception {
        // indPast is the Indicative tab's "Past", so that header must be missing while "Present"
        // and "Past perfect" stay.
        prefs("indPast");
        ConjugationsFragment fragment = open(false);
        TabLayout tabs = activity.findViewById(R.id.conjugations_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Indicative", tabs.getTabAt(0).getText().toString());
        assertEquals("Other", tabs.getTabAt(3).getText().toString());

        List<ListItem> rows = rows(fragment);
        List<String> headers = headers(rows);
        assertTrue(headers.contains("Present"));
        assertTrue(headers.contains("Past perfect"));
        assertFalse(headers.contains("Past"));
        boolean walks = false;
        for (ListItem row : rows) {
            // Every row is scanned for the third-person form rather than relying on its position
            // in the list.
            walks |= row instanceof ConjugationItem && "he/she/it".equals(((ConjugationItem) row).pronoun)
                    && "walks".equals(((ConjugationItem) row).verb);
        }
        assertTrue(walks);
        View page = ((ConjugationsPagerAdapter) fragment.viewPager.getAdapter()).getCurrentFragment().getView();
        assertEquals(View.GONE, page.findViewById(R.id.conjugations_empty).getVisibility());

        // Opening the screen records verb 11 in the history, and it is the first history row
        // returned.
        Cursor history = app.getContentResolver().query(VerbContentProvider.CONTENT_URI_HISTORY,
                new String[]{"history.verbid"}, null, null, null);
        assertTrue(history.moveToFirst());
        assertEquals(11, history.getLong(0));
        history.close();
    }

    @Test
    public void emptyViewWhenEveryTenseOfTheTabIsExcluded() throws Exception {
        // These twelve keys, six simple and six progressive, cover every tense of the Indicative
        // tab, so its page has nothing to list.
        prefs("indPresent", "indPerfect", "indPast", "indPluperfect", "indFuture", "indFuturePerfect",
                "progIndPresent", "progIndPerfect", "progIndPast", "progIndPluperfect", "progIndFuture",
                "progIndFuturePerfect");
        ConjugationsFragment fragment = open(false);
        ConjugationsPagerAdapter pager = (ConjugationsPagerAdapter) fragment.viewPager.getAdapter();
        // The list never gets items here, so the wait is on the loading indicator being hidden
        // rather than on a row count.
        waitFor(() -> pager.getCurrentFragment() != null && pager.getCurrentFragment().getView() != null
                && pager.getCurrentFragment().getView().findViewById(R.id.conjugations_loading).getVisibility() == View.GONE);
        View page = pager.getCurrentFragment().getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.conjugations_empty).getVisibility());
        assertEquals(0, pager.getCurrentFragment().getListView().getAdapter().getCount());
    }

    @Test
    public void chipOpensTheVerbDetails() throws Exception {
        ConjugationsFragment fragment = open(false);
        rows(fragment);
        ListView list = ((ConjugationsPagerAdapter) fragment.viewPager.getAdapter()).getCurrentFragment().getListView();
        // The "Regular" chip sits on a row of walk's forms, and clicking it shows the verb details
        // under the tag ExtraVerbDetailsDialog.
        row(list, R.id.regularity_chip, "Regular").findViewById(R.id.regularity_chip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VerbDetailsFragment details = (VerbDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ExtraVerbDetailsDialog");
        RecyclerView recycler = details.getView().findViewById(R.id.recycler_view);
        // The details list fills asynchronously and is checked once four items are attached: the
        // third is the transitivity chip and the fourth its description.
        waitFor(() -> recycler.getChildCount() == 4);
        assertEquals("Intransitive", ((TextView) recycler.getChildAt(2).findViewById(R.id.chip_label)).getText().toString());
        assertEquals("\"walk\" takes no direct object: you can walk, but you cannot walk something.",
                ((TextView) recycler.getChildAt(3).findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void favouriteActionAddsAndRemoves() throws Exception {
        open(false);
        // The same menu item toggles: the first click adds verb 11 as a favourite and the second
        // removes it, as the row counts show.
        shadowOf(activity).clickMenuItem(R.id.action_favourite);
        Cursor cursor = app.getContentResolver().query(VerbContentProvider.CONTENT_URI_FAVOURITES,
                new String[]{"verb._id"}, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.close();
        shadowOf(activity).clickMenuItem(R.id.action_favourite);
        cursor = app.getContentResolver().query(VerbContentProvider.CONTENT_URI_FAVOURITES,
                new String[]{"verb._id"}, null, null, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void shareEmailSmsAndCopyCarryTheTab() throws Exception {
        ConjugationsFragment fragment = open(false);
        rows(fragment);

        // Each path below takes its text from the tab on screen, Indicative, so each must contain
        // "he/she/it walks".
        shadowOf(activity).clickMenuItem(R.id.menu_email);
        Intent email = started();
        // The e-mail is sent as HTML, and its subject combines both names from the intent.
        assertEquals("text/html", email.getType());
        assertEquals("Conjugations of walk (caminar)", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("he/she/it walks"));

        shadowOf(activity).clickMenuItem(R.id.menu_sms);
        // The SMS text travels in the sms_body extra rather than in EXTRA_TEXT.
        assertTrue(started().getStringExtra("sms_body").contains("he/she/it walks"));

        shadowOf(activity).clickMenuItem(R.id.menu_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text gives the tense title, a blank line, then one form per line.
        assertTrue(copied.contains("Present\n\nI walk\nyou walk\nhe/she/it walks"));

        // IndexActivity's share item (two panes) calls the page directly.
        ((ConjugationsPagerAdapter) fragment.viewPager.getAdapter()).getCurrentFragment().shareConjugations(4);
        // The plain-text share of the page must equal the copied text exactly.
        Intent share = started();
        assertEquals("text/plain", share.getType());
        assertEquals(copied, share.getStringExtra(Intent.EXTRA_TEXT));

        // A long press copies one row.
        ListView list = ((ConjugationsPagerAdapter) fragment.viewPager.getAdapter()).getCurrentFragment().getListView();
        View walks = row(list, R.id.verb, "walks");
        int position = list.getPositionForView(walks);
        // The long press goes straight to the list's listener, with the row's adapter position
        // also passed as its id.
        list.getOnItemLongClickListener().onItemLongClick(list, walks, position, position);
        assertEquals("he/she/it walks", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void copyWorksAfterRotation() throws Exception {
        rows(open(false));
        // recreate() rebuilds the activity and its fragments as a rotation would, so the activity
        // and fragment are looked up again because the old references belong to the destroyed
        // instance.
        controller.recreate();
        activity = controller.get();
        ConjugationsFragment fragment = (ConjugationsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.conjugations);
        ConjugationsPagerAdapter pager = (ConjugationsPagerAdapter) fragment.viewPager.getAdapter();
        // Only a current page is awaited before copying, not its rows, and the copy must still
        // carry the forms.
        waitFor(() -> pager.getCurrentFragment() != null);
        shadowOf(activity).clickMenuItem(R.id.menu_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("he/she/it walks"));
    }

    @Test
    public void rowAndTensePlayButtonsSpeak() throws Exception {
        ConjugationsFragment fragment = open(false);
        rows(fragment);
        TextToSpeech engine = readyEngine();
        ListView list = ((ConjugationsPagerAdapter) fragment.viewPager.getAdapter()).getCurrentFragment().getListView();

        // The spoken text differs from the displayed one: "he/she/it" is read as "he or she or
        // it".
        row(list, R.id.verb, "walks").findViewById(R.id.audio_play_button).performClick();
        TtsHelper.executor.submit(() -> { }).get();
        assertEquals("he or she or it walks", shadowOf(engine).getLastSpokenText());

        // The header's play button queues every form of the tense, so the last five spoken texts
        // are the Present forms in order.
        View header = row(list, R.id.conj_header, "Present");
        header.findViewById(R.id.conj_header_play).performClick();
        TtsHelper.executor.submit(() -> { }).get();
        List<String> spoken = shadowOf(engine).getSpokenTextList();
        assertEquals(Arrays.asList("I walk", "you walk", "he or she or it walks", "we walk", "they walk"),
                spoken.subList(spoken.size() - 5, spoken.size()));

        // A second tap on the playing tense stops it.
        ConjugationAdapter adapter = (ConjugationAdapter) list.getAdapter();
        // The tap on the playing header must stop playback at once: playingPosition is -1 without
        // any draining or idling.
        assertTrue(adapter.playingPosition >= 0);
        header.findViewById(R.id.conj_header_play).performClick();
        assertEquals(-1, adapter.playingPosition);

        // Listen reads the whole verb.
        shadowOf(activity).clickMenuItem(R.id.menu_listen);
        // Listen speaks the verb's forms as one text, each ending with a period and a line break,
        // starting with "to walk".
        TtsHelper.executor.submit(() -> { }).get();
        String verb = shadowOf(engine).getLastSpokenText();
        assertTrue(verb, verb.startsWith("to walk.\nwalked.\nwalking.\nI walk.\nyou walk.\nhe or she or it walks."));
    }

    @Test
    public void turningTheTabStopsThePlayingTense() throws Exception {
        ConjugationsFragment fragment = open(false);
        rows(fragment);
        TextToSpeech engine = readyEngine();
        ListView list = ((ConjugationsPagerAdapter) fragment.viewPager.getAdapter()).getCurrentFragment().getListView();
        ConjugationAdapter adapter = (ConjugationAdapter) list.getAdapter();
        // Present perfect is set playing so the page change below has something to stop.
        row(list, R.id.conj_header, "Present perfect").findViewById(R.id.conj_header_play).performClick();
        TtsHelper.executor.submit(() -> { }).get();
        assertTrue(adapter.playingPosition >= 0);

        // Moving to the second tab stops the engine. The executor drain covers a stop queued
        // there, and the looper idle lets the adapter reset.
        fragment.viewPager.setCurrentItem(1);
        TtsHelper.executor.submit(() -> { }).get();
        assertTrue(shadowOf(engine).isStopped());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, adapter.playingPosition);
        // Once nothing plays, the header button's content description goes back to the play-tense
        // text.
        assertEquals(app.getString(R.string.audio_play_tense), row(list, R.id.conj_header, "Present perfect")
                .findViewById(R.id.conj_header_play).getContentDescription());
    }

    @Test
    public void speechErrorAfterLeavingTheScreenIsDropped() throws Exception {
        rows(open(false));
        TextToSpeech engine = readyEngine();
        shadowOf(activity).clickMenuItem(R.id.menu_listen);
        TtsHelper.executor.submit(() -> { }).get();
        // The listener registered on the engine is kept so that an error can be delivered after
        // the screen is gone.
        UtteranceProgressListener relay = shadowOf(engine).getUtteranceProgressListener();
        // The controller is cleared after destroying the screen so that finish() does not destroy
        // it again.
        controller.pause().stop().destroy();
        controller = null;
        // Reports a failure for the very utterance the helper last sent, which must produce no
        // toast once the screen is destroyed.
        relay.onError(activity.ttsHelper.currentUtteranceId);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void playWithoutVoiceOpensTheVoiceDataDialog() throws Exception {
        ConjugationsFragment fragment = open(false);
        rows(fragment);
        // The state is forced to 4, the value the helper takes when the engine offers no voice, so
        // a play tap shows the voice data dialog instead of speaking.
        activity.ttsHelper.state = 4;
        ListView list = ((ConjugationsPagerAdapter) fragment.viewPager.getAdapter()).getCurrentFragment().getListView();
        row(list, R.id.verb, "walks").findViewById(R.id.audio_play_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GAME_DIALOG") instanceof VoiceDataErrorDialog);
    }

    @Test
    public void exampleSheetShowsTheTabAndClosesOnDone() throws Exception {
        rows(open(false));
        // Example sentences open as a sheet for the current Indicative tab: a Present header
        // first, then a VerbRowItem.
        shadowOf(activity).clickMenuItem(R.id.menu_example_sentences);
        shadowOf(Looper.getMainLooper()).idle();
        ExampleSentencesFragment sheet = (ExampleSentencesFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ExampleSentencesListFragment");
        waitFor(() -> sheet.listView.getAdapter().getCount() > 0);
        List<ListItem> rows = ((ConjugationAdapter) sheet.listView.getAdapter()).itemList;
        assertEquals("Present", ((HeaderItem) rows.get(0)).title);
        assertTrue(rows.get(1) instanceof VerbRowItem);

        // The verb's form inside the sample sentence carries a StyleSpan, and the first span
        // covers exactly "walks".
        View sentence = row(sheet.listView, R.id.sample, "She walks to the park every day.");
        Spanned text = (Spanned) ((TextView) sentence.findViewById(R.id.sample)).getText();
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals("walks", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString());

        // Done dismisses the sheet, which leaves the fragment manager once the looper has run.
        sheet.getView().findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ExampleSentencesListFragment"));
    }

    /** IndexActivity's two-pane sheet: the sentences are a child of SheetHostFragment. */
    private SheetHostFragment showSheet(String tab) throws Exception {
        // The arguments match how the two-pane screen opens the sheet: the verb id plus the key of
        // the tab whose sentences to show.
        Bundle args = new Bundle();
        args.putLong("selectedVerbId", 11L);
        args.putString("selectedTab", tab);
        SheetHostFragment host = new SheetHostFragment();
        host.setArguments(args);
        // The sheet is shown on this activity's manager under "verb_sheet", and the idle runs the
        // pending transaction.
        host.show(activity.getSupportFragmentManager(), "verb_sheet");
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void doneClosesTheTwoPaneSheet() throws Exception {
        rows(open(false));
        // CONJUGATIONS_SUB selects the subjunctive tab, so the first header is "Present
        // subjunctive".
        SheetHostFragment host = showSheet("CONJUGATIONS_SUB");
        // Here the sentences live in the host's child manager, inside sheet_container, not at
        // activity level.
        ExampleSentencesFragment sheet = (ExampleSentencesFragment) host.getChildFragmentManager()
                .findFragmentById(R.id.sheet_container);
        waitFor(() -> sheet.listView.getAdapter().getCount() > 0);
        assertEquals("Present subjunctive", ((HeaderItem) ((ConjugationAdapter) sheet.listView.getAdapter()).itemList.get(0)).title);
        // Type 11 holds the perfect forms ("I have walked"), and its header names them so.
        assertEquals("Present perfect subjunctive", ((HeaderItem) ((ConjugationAdapter) sheet.listView.getAdapter()).itemList.get(6)).title);
        // Done in the child must dismiss the whole host, so "verb_sheet" disappears from the
        // activity's manager.
        sheet.getView().findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("verb_sheet"));
    }

    @Test
    public void turningTheTabClosesTheSheet() throws Exception {
        ConjugationsFragment fragment = open(false);
        rows(fragment);
        showSheet("CONJUGATIONS_IND");
        // Turning the pager to another tab must dismiss the open verb sheet.
        fragment.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("verb_sheet"));
    }
}
