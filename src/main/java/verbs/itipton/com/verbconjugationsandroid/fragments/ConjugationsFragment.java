package verbs.itipton.com.verbconjugationsandroid.fragments;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.itipton.englishverbs.pro.R;

import app.ui.BaseActivity;
import app.ui2.CallbackDispatcher;
import app.util.AppHelper;
import app.ui2.ConjugationTabTitles;
import app.ui2.ConjugationsGroupFragment;
import app.ui2.ConjugationsPagerAdapter;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;

/**
 * The conjugations of one verb: the Indicative / Subjunctive / Conditional / Other tabs, the
 * share, e-mail, SMS and copy actions of the current tab, and the favourite action. It sits in the
 * right pane of IndexActivity (with arguments) or in ConjugationsActivity (reading the activity's
 * extras). Opening it records the verb in the history.
 */
public class ConjugationsFragment extends Fragment {
    public long verbId = -1;
    public String verbLanguage;
    public String verbLocalised;
    public boolean isFavourite;

    public ViewPager2 viewPager;
    public FirebaseAnalytics analytics;

    /**
     * Every form of the verb, one per line, read aloud by the Listen action.
     */
    public String conjugationText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // IndexActivity passes the selection as arguments; ConjugationsActivity declares this
        // fragment in its layout, so the same keys come from its intent.
        Bundle args = getArguments() != null ? getArguments() : requireActivity().getIntent().getExtras();
        if (args != null) {
            verbId = args.getLong("selectedVerbId", -1);
            verbLanguage = args.getString("selectedVerbLanguage");
            verbLocalised = args.getString("selectedVerbLocalised");
            isFavourite = args.getBoolean("selectedVerbIsFavourite", false);
        }
        if (savedInstanceState != null) {
            isFavourite = savedInstanceState.getBoolean("selectedVerbIsFavourite", isFavourite);
        }

        analytics = FirebaseAnalytics.getInstance(requireContext());

        if (verbId >= 0) {
            // A restored fragment shows the same visit, so only a new one is recorded; the
            // history setting in Settings turns recording off.
            if (savedInstanceState == null && requireContext().getSharedPreferences(
                    AppHelper.getPreferencesName(requireContext()), Context.MODE_PRIVATE).getBoolean("use_history", true)) {
                recordHistory();
            }
            conjugationText = readConjugationText();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conjugations_fragment, container, false);
        viewPager = view.findViewById(R.id.conjugations_pager);
        viewPager.setAdapter(new ConjugationsPagerAdapter(this, this));
        TabLayout tabs = view.findViewById(R.id.conjugations_tabs);
        new TabLayoutMediator(tabs, viewPager, new ConjugationTabTitles(this)).attach();
        // Turning to another tab closes an open example sentences sheet, which shows one tab.
        viewPager.registerOnPageChangeCallback(new CallbackDispatcher(0, this));
        // It also stops the speech, so no tense goes on playing on a tab that is no longer shown.
        viewPager.registerOnPageChangeCallback(new CallbackDispatcher(1, ((BaseActivity) requireActivity()).ttsHelper));
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("selectedVerbIsFavourite", isFavourite);
    }

    /**
     * The verb's history entry moves to now: an earlier visit of the same verb is replaced.
     */
    public final void recordHistory() {
        String[] args = {Long.toString(verbId)};
        requireContext().getContentResolver().delete(VerbContentProvider.CONTENT_URI_HISTORY, "verbid=?", args);
        ContentValues values = new ContentValues();
        values.put("verbid", verbId);
        values.put("timestamp", System.currentTimeMillis());
        requireContext().getContentResolver().insert(VerbContentProvider.CONTENT_URI_HISTORY, values);
    }

    /**
     * Reads every conjugated form of the verb, in the order of the conjugation types.
     */
    public final String readConjugationText() {
        Uri uri = Uri.withAppendedPath(VerbContentProvider.CONTENT_URI_VERBS, Long.toString(verbId));
        StringBuilder text = new StringBuilder();
        Cursor cursor = requireContext().getContentResolver().query(uri,
                new String[]{"_id", "pronoun", "verb", "conjugation_type_id"}, null, null, "conjugation_type_id");
        if (cursor == null) {
            return "";
        }
        try {
            int pronounIndex = cursor.getColumnIndex("pronoun");
            int verbIndex = cursor.getColumnIndex("verb");
            while (cursor.moveToNext()) {
                String pronoun = cursor.getString(pronounIndex);
                String verb = cursor.getString(verbIndex);
                if (verb == null || verb.isEmpty()) {
                    continue;
                }
                if (pronoun != null && !pronoun.isEmpty()) {
                    // "he/she/it" is read as "he or she or it".
                    text.append(pronoun.replace("/", " or ")).append(' ');
                }
                text.append(verb).append(".\n");
            }
        } finally {
            cursor.close();
        }
        return text.toString();
    }

    /**
     * The tab type (1 Indicative, 2 Subjunctive, 3 Conditional, 4 Imperative, 5 Other) of the page
     * on screen.
     */
    public final int getCurrentTense() {
        ConjugationsPagerAdapter adapter = viewPager == null ? null : (ConjugationsPagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            return 1;
        }
        return adapter.args.get(viewPager.getCurrentItem()).getInt("conj_type") + 1;
    }

    public final ConjugationsGroupFragment currentGroup() {
        ConjugationsPagerAdapter adapter = viewPager == null ? null : (ConjugationsPagerAdapter) viewPager.getAdapter();
        return adapter == null ? null : adapter.getCurrentFragment();
    }

    public final void emailConjugations() {
        shareCurrentTab(2, "email");
    }

    public final void smsConjugations() {
        shareCurrentTab(1, "sms");
    }

    public final void copyConjugations() {
        shareCurrentTab(3, "copy");
    }

    public final void shareCurrentTab(int shareById, String option) {
        ConjugationsGroupFragment group = currentGroup();
        if (group != null) {
            group.shareConjugations(shareById);
            Bundle params = new Bundle();
            params.putString("option", option);
            analytics.logEvent("conjugation_action", params);
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_favourite);
        if (item != null) {
            item.setIcon(isFavourite ? R.drawable.ic_heart : R.drawable.ic_heart_off);
            item.setTitle(isFavourite ? R.string.action_favourite_remove : R.string.action_favourite_add);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_favourite) {
            toggleFavourite();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds the verb to the favourites, or removes it when it is one already.
     */
    public final void toggleFavourite() {
        if (verbId < 0) {
            return;
        }
        String[] args = {Long.toString(verbId)};
        if (isFavourite) {
            requireContext().getContentResolver().delete(VerbContentProvider.CONTENT_URI_FAVOURITES, "verbid=?", args);
        } else {
            ContentValues values = new ContentValues();
            values.put("verbid", verbId);
            requireContext().getContentResolver().insert(VerbContentProvider.CONTENT_URI_FAVOURITES, values);
        }
        isFavourite = !isFavourite;
        requireActivity().invalidateOptionsMenu();
    }
}
