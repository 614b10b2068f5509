/*
 * Supplies the pages of a ViewPager2 that shows the conjugation groups of one verb. The
 * constructor fills two parallel lists, titles and args, with one entry per page. Each bundle
 * carries the verb's localised text, language, id and a conj_type code. getItemCount follows the
 * titles list, and createFragment gives each new page its bundle and records it by position.
 * getCurrentFragment then finds the page that the fragment's viewPager is showing.
 */
package app.ui2;

import android.os.Bundle;

import com.itipton.englishverbs.pro.R;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;

public final class ConjugationsPagerAdapter extends FragmentStateAdapter {
    /**
     * Filled by createFragment and keyed by page position. An entry is overwritten when a page is
     * created again, and nothing here removes entries.
     */
    public final HashMap<Integer, ConjugationsGroupFragment> fragments = new HashMap<>();
    /**
     * Must stay the same length and order as args, because the page count comes from titles while
     * createFragment indexes args by position.
     */
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<Bundle> args = new ArrayList<>();
    /**
     * Supplies the verb fields, the strings and the viewPager. The separate host argument only
     * goes to super, which uses it to own the page fragments.
     */
    public final ConjugationsFragment fragment;

    public ConjugationsPagerAdapter(ConjugationsFragment fragment, ConjugationsFragment host) {
        super(host);
        this.fragment = fragment;
        Bundle args = new Bundle();
        args.putString("verb_localised", fragment.verbLocalised);
        args.putString("verb_language", fragment.verbLanguage);
        args.putLong("verb_id", fragment.verbId);
        args.putInt("conj_type", 0);
        titles.add(fragment.getString(R.string.indicative));
        this.args.add(args);

        args = new Bundle();
        args.putString("verb_localised", fragment.verbLocalised);
        args.putString("verb_language", fragment.verbLanguage);
        args.putLong("verb_id", fragment.verbId);
        args.putInt("conj_type", 1);
        titles.add(fragment.getString(R.string.subjunctive));
        this.args.add(args);

        // Only one of the imperative (3) and conditional (2) pages is added, so the constructor
        // always builds four pages.
        if (fragment.requireActivity().getPackageName().contains("spanish")) {
            args = new Bundle();
            args.putString("verb_localised", fragment.verbLocalised);
            args.putString("verb_language", fragment.verbLanguage);
            args.putLong("verb_id", fragment.verbId);
            args.putInt("conj_type", 3);
            titles.add(fragment.getString(R.string.imperative));
            this.args.add(args);
        } else {
            args = new Bundle();
            args.putString("verb_localised", fragment.verbLocalised);
            args.putString("verb_language", fragment.verbLanguage);
            args.putLong("verb_id", fragment.verbId);
            args.putInt("conj_type", 2);
            titles.add(fragment.getString(R.string.conditional));
            this.args.add(args);
        }

        args = new Bundle();
        args.putString("verb_localised", fragment.verbLocalised);
        args.putString("verb_language", fragment.verbLanguage);
        args.putLong("verb_id", fragment.verbId);
        args.putInt("conj_type", 4);
        titles.add(fragment.getString(R.string.other));
        this.args.add(args);
    }

    @Override
    public final int getItemCount() {
        return titles.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // A new page is built on every call, so the map keeps only the latest instance for each
        // position.
        ConjugationsGroupFragment frag = new ConjugationsGroupFragment();
        frag.setArguments(args.get(position));
        fragments.put(position, frag);
        return frag;
    }

    public final ConjugationsGroupFragment getCurrentFragment() {
        // Returns null until the current page exists. A page restored after a configuration change
        // is not created here; FragmentStateAdapter tags it "f" + its position.
        ConjugationsGroupFragment page = fragments.get(fragment.viewPager.getCurrentItem());
        return page != null ? page : (ConjugationsGroupFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("f" + fragment.viewPager.getCurrentItem());
    }
}
