/*
 * Sets each tab's text, whenever TabLayoutMediator configures a tab, to the title at the same
 * position in the fragment's pager adapter.
 */
package app.ui2;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;

/**
 * Gives each conjugation tab the title its page has in ConjugationsPagerAdapter.
 */
public final class ConjugationTabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    public final ConjugationsFragment fragment;

    public ConjugationTabTitles(ConjugationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The adapter is read from the pager at call time. While the pager has no adapter, the tab
        // is left without text.
        ConjugationsPagerAdapter adapter = (ConjugationsPagerAdapter) fragment.viewPager.getAdapter();
        if (adapter != null) {
            tab.setText(adapter.titles.get(position));
        }
    }
}
