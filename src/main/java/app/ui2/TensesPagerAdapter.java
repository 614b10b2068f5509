package app.ui2;

import java.util.HashMap;

import verbs.itipton.com.verbconjugationsandroid.fragments.IndexFragment;

/**
 * Pager with three real pages: 0 is the verb list, 1 favourites, 2 history. The fragments it
 * creates are kept by position in fragments.
 */
public final class TensesPagerAdapter extends u2.a_2 {

    public final HashMap fragments;
    public final IndexFragment fragment;

    /**
     * The first argument is kept for the page count, and the second is handed to the superclass.
     */
    public TensesPagerAdapter(IndexFragment indexFragment, IndexFragment fragment) {
        super(fragment);
        this.fragments = new HashMap();
        this.fragment = indexFragment;
    }

    @Override
    public final int a() {
        // Reports no pages while r() returns null; otherwise a0() gives the count.
        if (this.fragment.r() == null) {
            return 0;
        }
        return this.fragment.a0();
    }

    @Override
    public final o1.s_2 n(int i) {
        // Each call builds a new fragment and replaces any earlier map entry for the same
        // position.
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
