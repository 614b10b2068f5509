/*
 * Robolectric tests that start IndexActivity and check what its tabs, lists, search field,
 * navigation drawer, settings result and start-up dialog show, and which intents they start. Each
 * test calls start() to build the activity and keep its controller, and the @After method tears
 * that controller down. page() selects a tab, then polls the main looper through waitFor until
 * that pager page's list holds enough rows. Verb ids and counts come from VerbContentProvider
 * queries, and favourites and history rows are inserted through the same resolver so the tests can
 * watch the lists follow the data. Tests that need a translation language or sort order write
 * preferences with setPreferences before start().
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.itipton.englishverbs.pro.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui2.BaseVerbFragment;
import app.util.AppHelper;
import org.robolectric.RuntimeEnvironment;
import app.ui2.TensesPagerAdapter;
import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;
import verbs.itipton.com.verbconjugationsandroid.fragments.IndexFragment;

/** The main screen: the three verb tabs, a tap on a verb, search, the drawer. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /** By name: the activity is started through an intent, not compiled against here. */
    private static final String CONJUGATIONS = "verbs.itipton.com.verbconjugationsandroid.ConjugationsActivity";

    /**
     * Set by start(), and again directly by the what's-new test, and read by finish(). It stays
     * null when a test fails before starting the activity.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    /**
     * Polls up to 1500 times, idling the main looper and then sleeping 10 ms on each pass, so it
     * sleeps at most about 15 seconds. Loaders deliver from background threads, so the wait needs
     * both real time and looper idling.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks the condition once more after the loop, so a condition that became true on the
        // last pass still passes and one that stayed false fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * setup() runs create, start and resume and makes the activity visible; the activity is both
     * stored in the field and returned.
     */
    private IndexActivity start() {
        // VerbContentProvider is created on its first use (the application's first sync or a
        // loader), once, as on a device; setting up a second one would open the database twice.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    @After
    public void finish() {
        // The null check lets a test that failed before start() reach teardown without a second
        // error.
        if (controller != null) {
            // Destroying the activity ends its lifecycle, so each test builds its own fresh
            // IndexActivity instead of sharing one.
            controller.pause().stop().destroy();
        }
    }

    /** The list of tab page 0, 1 or 2 once its rows have arrived (at least {@code rows}). */
    private ListView page(int position, int rows) throws InterruptedException {
        // The IndexFragment in the R.id.list container owns the viewPager; its TensesPagerAdapter
        // keeps the page fragments by position.
        IndexFragment index = (IndexFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // The one-element array lets the lambda hand the found list back out, since a lambda can
        // only capture effectively final locals.
        ListView[] list = new ListView[1];
        waitFor(() -> {
            // The page fragment may not exist yet, or may not have inflated its view, and both
            // cases count as not ready. With rows 0 the wait only needs the list to exist, which
            // suits the favourites and history pages that can be empty.
            BaseVerbFragment page = (BaseVerbFragment) ((TensesPagerAdapter) index.viewPager.getAdapter()).fragments.get(position);
            list[0] = page == null || page.getView() == null ? null : page.getListView();
            return list[0] != null && list[0].getCount() >= rows;
        });
        return list[0];
    }

    /**
     * Counts verb ids through the provider, so the launch test can compare the list's row count
     * with the data. The distinct projection counts each id once.
     */
    private int verbCount() {
        // try-with-resources closes the cursor even when an assertion or exception leaves early.
        try (Cursor c = activity.getContentResolver().query(VerbContentProvider.CONTENT_URI_VERBS,
                new String[]{"distinct verb._id"}, null, null, null)) {
            return c.getCount();
        }
    }

    /**
     * Returns the id of the first row whose english column equals the argument. The assertTrue
     * fails the test when no verb has that english form.
     */
    private long idOf(String english) {
        try (Cursor c = activity.getContentResolver().query(VerbContentProvider.CONTENT_URI_VERBS,
                new String[]{"verb._id"}, "english = ?", new String[]{english}, null)) {
            assertTrue(c.moveToFirst());
            return c.getLong(0);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps row {@code position} of the list as a finger would. */
    private static View tap(ListView list, int position) {
        // Builds the row through the adapter instead of taking it from the laid-out list, so the
        // position does not need to be on screen. performItemClick then calls the list's item
        // click listener with that row, the position and the adapter's id, as a touch would. The
        // row is returned so callers can compare its shown text with the intent's extras.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        return row;
    }

    /**
     * Checks for exactly three tabs with English labels, a list row for every distinct verb, the
     * first two rows in case-insensitive ascending order, and fast scroll once the sections
     * arrive.
     */
    @Test
    public void launchShowsTheThreeTabsAndEveryVerbInOrder() throws Exception {
        start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("List", tabs.getTabAt(0).getText().toString());
        assertEquals("Favourites", tabs.getTabAt(1).getText().toString());
        assertEquals("History", tabs.getTabAt(2).getText().toString());
        ListView list = page(0, 1);
        assertEquals(verbCount(), list.getCount());
        String first = text(list.getAdapter().getView(0, null, list), R.id.main);
        String second = text(list.getAdapter().getView(1, null, list), R.id.main);
        assertTrue(first + " before " + second, first.compareToIgnoreCase(second) < 0);
        // Fast scroll comes from the sections table once its loader has delivered.
        waitFor(() -> list.isFastScrollEnabled());
        // The cast requires the list adapter to implement SectionIndexer, and at least one section
        // must have been delivered.
        assertTrue(((android.widget.SectionIndexer) list.getAdapter()).getSections().length > 0);
    }

    /**
     * On the default one-pane configuration, tapping row 2 must start ConjugationsActivity, and
     * the intent must carry the row's id, its position, both shown texts, the favourite flag and
     * the single-pane flag.
     */
    @Test
    public void tapOnAVerbOpensItsConjugationsOnOnePane() throws Exception {
        start();
        ListView list = page(0, 1);
        View row = tap(list, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CONJUGATIONS, intent.getComponent().getClassName());
        assertEquals(list.getAdapter().getItemId(2), intent.getLongExtra("selectedVerbId", -1));
        assertEquals(2, intent.getIntExtra("selectedVerbPosition", -1));
        assertEquals(text(row, R.id.main), intent.getStringExtra("selectedVerbLanguage"));
        assertEquals(text(row, R.id.translation), intent.getStringExtra("selectedVerbLocalised"));
        // The default of true means this assertion also fails if the extra is missing; the next
        // line does the same with a default of false.
        assertFalse(intent.getBooleanExtra("selectedVerbIsFavourite", true));
        assertTrue(intent.getBooleanExtra("opened_from_single_pane", false));
    }

    /**
     * The qualifiers give a large landscape screen on which has_two_panes_landscape is true.
     * Before the tap the right pane holds NoVerbFragment. After tapping row 1 it holds
     * ConjugationsFragment, selectedVerbId is row 1's id, the title is built from the row's two
     * texts, and no activity is started.
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tapOnAVerbFillsTheRightPaneOnTwoPanes() throws Exception {
        start();
        assertTrue(activity.getResources().getBoolean(R.bool.has_two_panes_landscape));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.conjugations) instanceof app.ui2.NoVerbFragment);
        ListView list = page(0, 1);
        View row = tap(list, 1);
        // Idling lets the fragment transaction started by the tap commit before the right pane is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.conjugations) instanceof ConjugationsFragment);
        assertEquals(list.getAdapter().getItemId(1), activity.selectedVerbId);
        assertEquals(activity.getString(R.string.verb_conjugation_title, text(row, R.id.main), text(row, R.id.translation)),
                activity.getTitle().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pickedSearchSuggestionOpensItsVerb() throws Exception {
        start();
        ShadowActivity shadow = shadowOf(activity);
        // Robolectric leaves the window invisible and has no searchable info of its own (see the
        // build recipe): make the window visible and read the info from the manifest.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(R.id.menu_search);
        // expandActionView returns true once the search item expands, and the idle then lets the
        // SearchView attach.
        assertTrue(item.expandActionView());
        shadowOf(Looper.getMainLooper()).idle();
        SearchView search = (SearchView) item.getActionView();
        // GET_META_DATA loads the manifest meta-data, which SearchableInfo.getActivityMetaData
        // reads for the searchable configuration. assertNotNull confirms that the manifest
        // declares one.
        ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
        SearchableInfo searchable = SearchableInfo.getActivityMetaData(activity, info, 0);
        assertNotNull(searchable);
        search.setSearchableInfo(searchable);

        // The adapter's query method is called directly on the test thread and returns the
        // provider's suggestions for "giv". moveToFirst asserts that there is at least one
        // suggestion.
        Cursor suggestions = search.getSuggestionsAdapter().runQueryOnBackgroundThread("giv");
        assertTrue(suggestions.moveToFirst());
        // changeCursor installs the cursor in the suggestions adapter, so the field's click
        // listener can find suggestion 0.
        search.getSuggestionsAdapter().changeCursor(suggestions);
        SearchView.SearchAutoComplete field = search.findViewById(androidx.appcompat.R.id.search_src_text);
        AdapterView.OnItemClickListener pick = field.getOnItemClickListener();
        // Calls the item click listener that the SearchView installed on its text field, as a tap
        // on the first suggestion would, with null views and id 0. The search view must then start
        // an ACTION_VIEW intent.
        pick.onItemClick(null, null, 0, 0);
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());

        // Feeding that VIEW intent back through newIntent, as it would arrive at the activity,
        // must start ConjugationsActivity for "give" with the id the provider holds for it.
        controller.newIntent(view);
        Intent conjugations = shadow.getNextStartedActivity();
        assertEquals(CONJUGATIONS, conjugations.getComponent().getClassName());
        assertEquals(idOf("give"), conjugations.getLongExtra("selectedVerbId", -1));
        assertEquals("give", conjugations.getStringExtra("selectedVerbLanguage"));

        // A link whose id is not a number opens nothing.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("data://lookup?language=give&id=give")));
        // A null result means the non-numeric id started no activity at all.
        assertEquals(null, shadow.getNextStartedActivity());
    }

    /**
     * Once the search item is expanded, its text field must draw in white.
     */
    @Test
    public void searchTextIsLightOnTheBlueToolbar() {
        start();
        MenuItem item = ((MaterialToolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        assertTrue(item.expandActionView());
        TextView field = item.getActionView().findViewById(androidx.appcompat.R.id.search_src_text);
        assertEquals(android.graphics.Color.WHITE, field.getCurrentTextColor());
    }

    /**
     * The upgrade item stays hidden. Practice and More apps start their activities directly, and
     * Settings is started for a result, which changedSettingsRebuildTheLists later answers.
     */
    @Test
    public void drawerItemsStartTheirScreens() throws Exception {
        start();
        ShadowActivity shadow = shadowOf(activity);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_upgrade).isVisible());

        assertTrue(nav.getMenu().performIdentifierAction(R.id.nav_practice, 0));
        assertEquals(PracticeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(nav.getMenu().performIdentifierAction(R.id.nav_moreapps, 0));
        assertEquals(MoreAppsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(nav.getMenu().performIdentifierAction(R.id.nav_settings, 0));
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
    }

    /**
     * Counts are read before each insert, so the checks hold whatever rows the database already
     * had. Each list must grow by exactly one row after its insert, and row 0 must show the
     * favourite heart.
     */
    @Test
    public void favouritesAndHistoryShowTheirRowsAndFollowTheData() throws Exception {
        start();
        ListView favourites = page(1, 0);
        int before = favourites.getCount();
        ContentValues favourite = new ContentValues();
        favourite.put("verbid", idOf("play"));
        activity.getContentResolver().insert(VerbContentProvider.CONTENT_URI_FAVOURITES, favourite);
        waitFor(() -> favourites.getCount() == before + 1);
        View heart = favourites.getAdapter().getView(0, null, favourites).findViewById(R.id.verb_favourite);
        assertEquals(View.VISIBLE, heart.getVisibility());

        ListView history = page(2, 0);
        int seen = history.getCount();
        ContentValues visit = new ContentValues();
        visit.put("verbid", idOf("play"));
        // The current time makes this the newest visit, and the test expects it at row 0 of the
        // history.
        visit.put("timestamp", System.currentTimeMillis());
        activity.getContentResolver().insert(VerbContentProvider.CONTENT_URI_HISTORY, visit);
        waitFor(() -> history.getCount() == seen + 1);
        View newest = history.getAdapter().getView(0, null, history);
        assertEquals("play", text(newest, R.id.main));
        // play is a favourite now, so its history row shows the heart too.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.verb_favourite).getVisibility());
    }

    /**
     * Steps through the lifecycle a covered and then uncovered activity goes through, and checks
     * that the same row count and the section index survive.
     */
    @Test
    public void listKeepsItsRowsAndSectionsWhenTheUserComesBack() throws Exception {
        start();
        ListView list = page(0, 1);
        waitFor(() -> list.isFastScrollEnabled());
        int rows = list.getCount();
        // As when ConjugationsActivity covers the screen and Back returns to it: the loaders
        // deliver their kept cursors again.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, page(0, 1).getCount());
        // Reads the sections from the ListView captured before the restart, so that same view must
        // still carry its section index.
        assertTrue(((android.widget.SectionIndexer) list.getAdapter()).getSections().length > 0);
    }

    /**
     * Writes the preferences file named by AppHelper.getPreferencesName with the translation
     * language, the sort-by-language flag and the history sort mode. commit() writes
     * synchronously, so the values are in place before start() or a settings result reads them.
     */
    private static void setPreferences(String translationLanguage, boolean sortByLanguage, String sortHistory) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE).edit()
                .putString("translation_language", translationLanguage)
                .putBoolean("sort_by_lang", sortByLanguage)
                .putString("settings_sort_history", sortHistory)
                .commit();
    }

    /**
     * Marks the verb with this english form as a favourite through the provider.
     */
    private void addFavourite(String english) {
        ContentValues favourite = new ContentValues();
        favourite.put("verbid", idOf(english));
        activity.getContentResolver().insert(VerbContentProvider.CONTENT_URI_FAVOURITES, favourite);
    }

    /**
     * Adds a history visit with an explicit timestamp, so a test can fix the order of the rows.
     */
    private void addVisit(String english, long time) {
        ContentValues visit = new ContentValues();
        visit.put("verbid", idOf(english));
        visit.put("timestamp", time);
        activity.getContentResolver().insert(VerbContentProvider.CONTENT_URI_HISTORY, visit);
    }

    /**
     * With Spanish chosen and sort_by_lang false, the favourites row shows "dar" as its main text.
     * The intent must still name "give" as the verb and "dar" as the localised text, and its
     * favourite flag must be true.
     */
    @Test
    public void favouriteTappedWithTheTranslationFirstStillOpensTheVerb() throws Exception {
        // Sorted by the translation: the row shows Spanish first, the intent still names the verb.
        setPreferences("es", false, "date");
        start();
        addFavourite("give");
        ListView favourites = page(1, 1);
        View row = tap(favourites, 0);
        assertEquals("dar", text(row, R.id.main));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CONJUGATIONS, intent.getComponent().getClassName());
        assertEquals("give", intent.getStringExtra("selectedVerbLanguage"));
        assertEquals("dar", intent.getStringExtra("selectedVerbLocalised"));
        assertTrue(intent.getBooleanExtra("selectedVerbIsFavourite", false));
    }

    /**
     * Visits at 1000 and 2000 put "see" last in time. page(2, 2) waits for both rows, and row 0
     * must be "see".
     */
    @Test
    public void historyIsNewestFirst() throws Exception {
        setPreferences("es", true, "date");
        start();
        addVisit("arrive", 1000L);
        addVisit("see", 2000L);
        ListView history = page(2, 2);
        assertEquals("see", text(history.getAdapter().getView(0, null, history), R.id.main));
    }

    /**
     * With Spanish, row 0's translation is "llegar". The language is then switched to French, and
     * the settings request gets RESULT_OK with changed=true. The rebuilt list must then show
     * "arriver" on row 0; waitFor is needed because the rebuild reloads asynchronously.
     */
    @Test
    public void changedSettingsRebuildTheLists() throws Exception {
        setPreferences("es", true, "date");
        start();
        ListView list = page(0, 1);
        assertEquals("llegar", text(list.getAdapter().getView(0, null, list), R.id.translation));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();

        setPreferences("fr", true, "date");
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, new Intent().putExtra("changed", true));
        ListView rebuilt = page(0, 1);
        waitFor(() -> text(rebuilt.getAdapter().getView(0, null, rebuilt), R.id.translation).equals("arriver"));
    }

    /**
     * The first start shows an AlertDialog whose WebView loads the asset page checked below, and
     * its positive button closes it. After that activity is destroyed, reset() clears the recorded
     * latest dialog. A second IndexActivity then records no dialog at all, and finish() tears this
     * new controller down.
     */
    @Test
    public void whatsNewShowsOnceForThisVersion() throws Exception {
        start();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        WebView page = dialog.findViewById(R.id.upgrade_web);
        assertEquals("file:///android_asset/index_128_en.html", shadowOf(page).getLastLoadedUrl());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        controller.pause().stop().destroy();
        ShadowAlertDialog.reset();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
