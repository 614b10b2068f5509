/*
 * Checks that unticking a tense in TensesActivity is saved to the excluded_tenses preference when
 * the activity pauses and is shown unticked when the screen opens again. Descriptions are set to
 * untranslated first so the row text can be matched against the English tense name.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.itipton.englishverbs.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import app.util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class TensesActivityTest {

    /**
     * Opens the preferences file the app uses, so the test can seed it and read what the activity
     * saved.
     */
    private static SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE);
    }

    /**
     * Asks the adapter for a new view at the position with no recycled view, so the row reflects
     * the adapter's current state.
     */
    private static View row(TensesActivity activity, int position) {
        ListView list = activity.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    @Test
    public void untickedTenseIsSavedAsExcludedAndShownUntickedNextTime() {
        // commit writes synchronously, so the activity built next already sees English
        // descriptions.
        prefs().edit().putBoolean("descriptions_translated", false).commit();
        ActivityController<TensesActivity> controller = Robolectric.buildActivity(TensesActivity.class).setup();
        TensesActivity activity = controller.get();
        View past = row(activity, 3); // header, indPresent, indPerfect, indPast
        // Row 3 shows the English past-tense name, confirming the position and the descriptions
        // setting before clicking.
        assertEquals(activity.getString(R.string.indPast_english),
                ((TextView) past.findViewById(R.id.tense_text)).getText().toString());

        past.performClick();
        // Pause is when the activity stores the unticked tenses.
        controller.pause();

        // A singleton set means only the clicked tense was stored; the null default fails the
        // check if the key was never written.
        assertEquals(Collections.singleton("indPast"), prefs().getStringSet("excluded_tenses", null));
        TensesActivity again = Robolectric.buildActivity(TensesActivity.class).setup().get();
        assertFalse(((CheckBox) row(again, 3).findViewById(R.id.tense_checkbox)).isChecked());
        // Row 2 staying ticked shows the click changed only its own row.
        assertTrue(((CheckBox) row(again, 2).findViewById(R.id.tense_checkbox)).isChecked());
    }
}
