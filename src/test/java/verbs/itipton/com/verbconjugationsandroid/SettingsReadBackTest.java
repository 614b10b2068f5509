/*
 * Checks that choices saved by SettingsActivity and TensesActivity are honoured by the screens
 * that read them, the index history tab and the conjugations screen. Each test fills the
 * VerbContentProvider registered before it, makes the choice through the real activity and saves
 * it by back press or pause, then builds the reading screen. Those lists fill in asynchronously,
 * so waitFor polls until rows are there before asserting. The plain Application in @Config means
 * VerbApplication's own start-up does not run.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.itipton.englishverbs.pro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ui2.BaseVerbFragment;
import app.ui2.ConjugationAdapter;
import app.ui2.ConjugationsPagerAdapter;
import app.ui2.TensesPagerAdapter;
import items.HeaderItem;
import items.ListItem;
import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;
import verbs.itipton.com.verbconjugationsandroid.fragments.IndexFragment;

/** Choices made in Settings and in the tense picker, read back by the screens that use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsReadBackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 1500 times, idling the main looper and sleeping 10 ms each round, so it gives up
     * after about 15 seconds of sleep; the sleep lets work on other threads finish and the idle
     * delivers what it posted back.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop so a condition that turned true on the last round still
        // passes; otherwise the test fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Before
    public void provider() {
        // Runs before every test, so each test's inserts and each screen's queries go to one
        // freshly registered provider.
        Robolectric.setupContentProvider(VerbContentProvider.class, VerbContentProvider.AUTHORITY);
    }

    /**
     * Adds one history row as visiting a verb would; the timestamp decides order when history is
     * sorted by date.
     */
    private void visit(long verbId, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("verbid", verbId);
        values.put("timestamp", timestamp);
        app.getContentResolver().insert(VerbContentProvider.CONTENT_URI_HISTORY, values);
    }

    @Test
    public void historySortedAtoZInSettingsOrdersTheHistoryTab() throws Exception {
        visit(1, 1000L); // arrive
        visit(2, 2000L); // be, the newest
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.sortByAlphaRadio.setChecked(true);
        // Back saves the A-Z choice, which the index screen built next reads.
        settings.getOnBackPressedDispatcher().onBackPressed();

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Selecting tab 2 and reading pager page 2 must agree; that page is the history list under
        // test.
        IndexFragment fragment = (IndexFragment) index.getSupportFragmentManager().findFragmentById(R.id.list);
        ((TabLayout) index.findViewById(R.id.tabs)).getTabAt(2).select();
        // A one-element array lets the lambda hand the found ListView back out, since captured
        // locals must be effectively final.
        ListView[] list = new ListView[1];
        waitFor(() -> {
            BaseVerbFragment page = (BaseVerbFragment) ((TensesPagerAdapter) fragment.viewPager.getAdapter()).fragments.get(2);
            // The page may not be created or its view inflated yet; null keeps the poll going
            // instead of throwing.
            list[0] = page == null || page.getView() == null ? null : page.getListView();
            // Waiting for both rows keeps the order check from running on a half-loaded list.
            return list[0] != null && list[0].getCount() >= 2;
        });
        View first = list[0].getAdapter().getView(0, null, list[0]);
        // Sorted by date, "be" (timestamp 2000) would come first; A-Z puts "arrive" first, so this
        // proves the setting was read.
        assertEquals("arrive", ((TextView) first.findViewById(R.id.main)).getText().toString());
    }

    @Test
    public void untickedTenseAndEnglishNamesReachTheConjugationsScreen() throws Exception {
        // The controller is kept so the activity can be paused later, which is when it saves the
        // ticked tenses.
        ActivityController<TensesActivity> tenses = Robolectric.buildActivity(TensesActivity.class).setup();
        ListView tenseList = tenses.get().findViewById(android.R.id.list);
        // Clicking the row toggles that tense off.
        tenseList.getAdapter().getView(3, null, tenseList).performClick(); // indPast
        // Pausing makes TensesActivity write the excluded tense before Settings and the
        // conjugations screen are built.
        tenses.pause();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((RadioButton) settings.findViewById(R.id.settings_descriptions_original)).setChecked(true);
        settings.getOnBackPressedDispatcher().onBackPressed();

        // The extras give the verb id, list position, names and favourite flag that
        // ConjugationsActivity reads to show verb 11.
        Intent intent = new Intent(app, ConjugationsActivity.class)
                .putExtra("selectedVerbId", 11L).putExtra("selectedVerbPosition", 10)
                .putExtra("selectedVerbLanguage", "walk").putExtra("selectedVerbLocalised", "caminar")
                .putExtra("selectedVerbIsFavourite", false);
        ConjugationsActivity activity = Robolectric.buildActivity(ConjugationsActivity.class, intent).setup().get();
        ConjugationsFragment fragment = (ConjugationsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.conjugations);
        ConjugationsPagerAdapter pager = (ConjugationsPagerAdapter) fragment.viewPager.getAdapter();
        // Waits until the current page exists, has a view and its adapter holds rows, since the
        // conjugations load asynchronously.
        waitFor(() -> pager.getCurrentFragment() != null && pager.getCurrentFragment().getView() != null
                && pager.getCurrentFragment().getListView().getAdapter().getCount() > 0);
        List<String> headers = new ArrayList<>();
        // Collects only header rows; their titles are the tense names shown.
        for (ListItem row : ((ConjugationAdapter) pager.getCurrentFragment().getListView().getAdapter()).itemList) {
            if (row instanceof HeaderItem) {
                headers.add(((HeaderItem) row).title);
            }
        }
        // indPresent_english appears while the plain indPresent string does not, showing the
        // descriptions setting took effect; indPast_english is absent because that tense was
        // unticked.
        assertTrue(headers.contains(app.getString(R.string.indPresent_english)));
        assertFalse(headers.contains(app.getString(R.string.indPast_english)));
        assertFalse(headers.contains(app.getString(R.string.indPresent)));
    }
}
