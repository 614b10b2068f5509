/*
 * Supplies the verb pages of IndexFragment to a ViewPager2: page 0 is the verb list, page 1 the
 * favourites and page 2 the history. Each of these is recorded in fragments, keyed by its Integer
 * position. The page count comes from the index fragment. The constructor hosts the adapter on its
 * second argument and keeps the first for count queries.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.HashMap;

import verbs.itipton.com.verbconjugationsandroid.fragments.IndexFragment;

public final class TensesPagerAdapter extends FragmentStateAdapter {

    public final HashMap fragments;
    public final IndexFragment fragment;

    public TensesPagerAdapter(IndexFragment indexFragment, IndexFragment fragment) {
        super(fragment);
        this.fragments = new HashMap();
        this.fragment = indexFragment;
    }

    @Override
    public final int getItemCount() {
        // Reports no pages while getContext() returns null; otherwise getPageCount() gives the count.
        if (this.fragment.getContext() == null) {
            return 0;
        }
        return this.fragment.getPageCount();
    }

    @Override
    public final Fragment createFragment(int i) {
        // Creating the same position again replaces the stored entry, so the map always holds the
        // newest instance for each page.
        if (i == 0) {
            VerbListFragment verbListFragment = new VerbListFragment();
            this.fragments.put(Integer.valueOf(i), verbListFragment);
            return verbListFragment;
        } else if (i == 1) {
            FavouritesFragment favouritesFragment = new FavouritesFragment();
            this.fragments.put(Integer.valueOf(i), favouritesFragment);
            return favouritesFragment;
        } else if (i != 2) {
            // Unknown pages get a fresh list that is not kept in the map
            return new VerbListFragment();
        } else {
            HistoryFragment historyFragment = new HistoryFragment();
            this.fragments.put(Integer.valueOf(i), historyFragment);
            return historyFragment;
        }
    }
}
