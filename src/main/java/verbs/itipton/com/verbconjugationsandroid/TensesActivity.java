/*
 * Lets the user choose which tenses are left out of practice, using a list built from preferences
 * when the screen is created and written back when it pauses. onCreate reads the translated flag
 * and the stored excluded keys, builds a flat list of section headers and TenseItems, and gives it
 * to TenseListAdapter. Each TenseItem starts checked unless its key is in the excluded set.
 * onPause reads the checked flags back from the adapter's items, so those item objects are the
 * state shared between the two calls.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.material.appbar.MaterialToolbar;
import com.itipton.englishverbs.pro.R;

import app.ui.BaseActivity;
import app.util.AppHelper;

import app.ui2.TenseListAdapter;

import app.model.TenseItem;
import app.model.TenseListItem;
import app.model.TenseSectionHeader;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Screen that lets the user exclude tenses from practice.
 * The list is grouped under section headers (Indicative, Subjunctive, …) and
 * shows translated or English names depending on "descriptions_translated".
 * Exclusions are stored as a string set of tense keys under "excluded_tenses".
 */
public class TensesActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tenses);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.settings_tenses_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Both preferences have defaults: translated is true and excluded is an empty set, so on
        // first use every tense starts checked.
        SharedPreferences prefs = getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);

        boolean translated = prefs.getBoolean("descriptions_translated", true);
        Set<String> excluded = prefs.getStringSet("excluded_tenses", new HashSet<>());

        ArrayList<TenseListItem> items = new ArrayList<>();

        // Indicative
        items.add(new TenseSectionHeader(getString(R.string.indicative)));
        // Each name uses the plain string resource when translated and the _english one otherwise.
        // The second argument is the key stored in excluded_tenses and must match exactly for its
        // checked state to be restored.
        items.add(new TenseItem(translated ? getString(R.string.indPresent) : getString(R.string.indPresent_english), "indPresent", !excluded.contains("indPresent")));
        items.add(new TenseItem(translated ? getString(R.string.indPerfect) : getString(R.string.indPerfect_english), "indPerfect", !excluded.contains("indPerfect")));
        items.add(new TenseItem(translated ? getString(R.string.indPast) : getString(R.string.indPast_english), "indPast", !excluded.contains("indPast")));
        items.add(new TenseItem(translated ? getString(R.string.indPluperfect) : getString(R.string.indPluperfect_english), "indPluperfect", !excluded.contains("indPluperfect")));
        items.add(new TenseItem(translated ? getString(R.string.indFuture) : getString(R.string.indFuture_english), "indFuture", !excluded.contains("indFuture")));
        items.add(new TenseItem(translated ? getString(R.string.indFuturePerfect) : getString(R.string.indFuturePerfect_english), "indFuturePerfect", !excluded.contains("indFuturePerfect")));

        // Progressive
        items.add(new TenseItem(translated ? getString(R.string.progIndPresent) : getString(R.string.progIndPresent_english), "progIndPresent", !excluded.contains("progIndPresent")));
        items.add(new TenseItem(translated ? getString(R.string.progIndPerfect) : getString(R.string.progIndPerfect_english), "progIndPerfect", !excluded.contains("progIndPerfect")));
        items.add(new TenseItem(translated ? getString(R.string.progIndPast) : getString(R.string.progIndPast_english), "progIndPast", !excluded.contains("progIndPast")));
        items.add(new TenseItem(translated ? getString(R.string.progIndPluperfect) : getString(R.string.progIndPluperfect_english), "progIndPluperfect", !excluded.contains("progIndPluperfect")));
        items.add(new TenseItem(translated ? getString(R.string.progIndFuture) : getString(R.string.progIndFuture_english), "progIndFuture", !excluded.contains("progIndFuture")));
        items.add(new TenseItem(translated ? getString(R.string.progIndFuturePerfect) : getString(R.string.progIndFuturePerfect_english), "progIndFuturePerfect", !excluded.contains("progIndFuturePerfect")));

        // Subjunctive
        items.add(new TenseSectionHeader(getString(R.string.subjunctive)));
        items.add(new TenseItem(translated ? getString(R.string.subPresent1) : getString(R.string.subPresent1_english), "subPresent1", !excluded.contains("subPresent1")));
        items.add(new TenseItem(translated ? getString(R.string.subPresent2) : getString(R.string.subPresent2_english), "subPresent2", !excluded.contains("subPresent2")));
        items.add(new TenseItem(translated ? getString(R.string.subImperfect) : getString(R.string.subImperfect_english), "subImperfect", !excluded.contains("subImperfect")));
        items.add(new TenseItem(translated ? getString(R.string.subPluperfect) : getString(R.string.subPluperfect_english), "subPluperfect", !excluded.contains("subPluperfect")));

        // Conditional
        items.add(new TenseSectionHeader(getString(R.string.conditional)));
        items.add(new TenseItem(translated ? getString(R.string.conPresent) : getString(R.string.conPresent_english), "conPresent", !excluded.contains("conPresent")));
        items.add(new TenseItem(translated ? getString(R.string.conPerfect) : getString(R.string.conPerfect_english), "conPerfect", !excluded.contains("conPerfect")));
        items.add(new TenseItem(translated ? getString(R.string.progConPresent) : getString(R.string.progConPresent_english), "progConPresent", !excluded.contains("progConPresent")));
        items.add(new TenseItem(translated ? getString(R.string.progConPerfect) : getString(R.string.progConPerfect_english), "progConPerfect", !excluded.contains("progConPerfect")));

        // Other
        items.add(new TenseSectionHeader(getString(R.string.other)));
        items.add(new TenseItem(translated ? getString(R.string.imperative) : getString(R.string.imperative_english), "imperative", !excluded.contains("imperative")));
        items.add(new TenseItem(translated ? getString(R.string.infinitive) : getString(R.string.infinitive_english), "infinitive", !excluded.contains("infinitive")));
        items.add(new TenseItem(translated ? getString(R.string.participle) : getString(R.string.participle_english), "participle", !excluded.contains("participle")));
        items.add(new TenseItem(translated ? getString(R.string.gerund) : getString(R.string.gerund_english), "gerund", !excluded.contains("gerund")));

        // onPause later casts this adapter back to read the checked states.
        ListView listView = findViewById(android.R.id.list);
        TenseListAdapter adapter = new TenseListAdapter(this, items);
        listView.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home navigates up to SettingsActivity, and the item is still passed on to the
            // superclass handler.
            navigateUpTo(new Intent(this, SettingsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Saving on pause stores the selection each time the screen leaves the foreground,
        // including on back or up, with no save button.
        ListView listView = findViewById(android.R.id.list);
        @SuppressWarnings("unchecked")
        ArrayAdapter<TenseListItem> adapter = (TenseListAdapter) listView.getAdapter();
        // With no adapter there is nothing to read, and the stored set is left as it was.
        if (adapter == null) return;
        // A new set replaces the stored one, so a tense that is checked again drops out of
        // excluded_tenses. Example: unchecking indPast and gerund stores exactly {indPast,
        // gerund}.
        HashSet<String> excluded = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            TenseListItem it = adapter.getItem(i);
            // The instanceof test skips section headers, which have no checked state; items with a
            // null key are not stored.
            if (it instanceof TenseItem && !((TenseItem) it).checked) {
                String key = ((TenseItem) it).key;
                if (key != null) excluded.add(key);
            }
        }
        SharedPreferences.Editor editor = getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE).edit();
        editor.putStringSet("excluded_tenses", excluded);
        // apply writes in the background, so onPause does not block on disk.
        editor.apply();
    }
}
