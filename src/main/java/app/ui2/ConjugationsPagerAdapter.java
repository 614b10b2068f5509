package app.ui2;

import android.os.Bundle;

import com.itipton.englishverbs.pro.R;

import java.util.ArrayList;
import java.util.HashMap;

import o1.Fragment;
import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;

/**
 * Pager over the conjugation groups of one verb, with always four pages: indicative, subjunctive,
 * imperative (spanish packages) or conditional (all others), then other. Every page gets the same
 * verb fields plus its own conj_type.
 */
public final class ConjugationsPagerAdapter extends u2.a_2 {
    /**
     * Filled as pages are created, keyed by position. An entry is replaced if its page is created
     * again.
     */
    public final HashMap<Integer, ConjugationsGroupFragment> fragments = new HashMap<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<Bundle> args = new ArrayList<>();
    public final ConjugationsFragment fragment;

    public ConjugationsPagerAdapter(ConjugationsFragment fragment, ConjugationsFragment host) {
        super(host);
        this.fragment = fragment;
        Bundle args = new Bundle();
        args.putString("verb_localised", fragment.verbLocalised);
        args.putString("verb_language", fragment.verbLanguage);
        args.putLong("verb_id", fragment.verbId);
        args.putInt("conj_type", 0);
        titles.add(fragment.w(R.string.indicative));
        this.args.add(args);

        args = new Bundle();
        args.putString("verb_localised", fragment.verbLocalised);
        args.putString("verb_language", fragment.verbLanguage);
        args.putLong("verb_id", fragment.verbId);
        args.putInt("conj_type", 1);
        titles.add(fragment.w(R.string.subjunctive));
        this.args.add(args);

        if (fragment.T().getPackageName().contains("spanish")) {
            args = new Bundle();
            args.putString("verb_localised", fragment.verbLocalised);
            args.putString("verb_language", fragment.verbLanguage);
            args.putLong("verb_id", fragment.verbId);
            // conj_type codes are 0 indicative, 1 subjunctive, 2 conditional, 3 imperative and 4
            // other. The third page carries code 3 here and code 2 in the other branch.
            args.putInt("conj_type", 3);
            titles.add(fragment.w(R.string.imperative));
            this.args.add(args);
        } else {
            args = new Bundle();
            args.putString("verb_localised", fragment.verbLocalised);
            args.putString("verb_language", fragment.verbLanguage);
            args.putLong("verb_id", fragment.verbId);
            args.putInt("conj_type", 2);
            titles.add(fragment.w(R.string.conditional));
            this.args.add(args);
        }

        args = new Bundle();
        args.putString("verb_localised", fragment.verbLocalised);
        args.putString("verb_language", fragment.verbLanguage);
        args.putLong("verb_id", fragment.verbId);
        args.putInt("conj_type", 4);
        titles.add(fragment.w(R.string.other));
        this.args.add(args);
    }

    @Override
    public final int a() {
        return titles.size();
    }

    @Override
    public final Fragment n(int position) {
        ConjugationsGroupFragment frag = new ConjugationsGroupFragment();
        frag.Y(args.get(position));
        fragments.put(position, frag);
        return frag;
    }

    public final ConjugationsGroupFragment currentFragment() {
        // Returns null until some page exists, and also when the current page has not been created
        // yet.
        if (fragments.isEmpty())
            return null;
        return fragments.get(fragment.viewPager.getCurrentItem());
    }
}
