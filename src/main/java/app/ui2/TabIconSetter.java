/*
 * Supplies text and icon for the three tabs of an IndexFragment's tab layout when a
 * TabLayoutMediator configures each tab. Position 0 is the list, 1 favourites and 2 history. Each
 * tab gets a white icon under a dark theme and a black one otherwise. Both branches of kind hold
 * the same code, and positions past 2 leave the tab untouched.
 */
package app.ui2;

import com.itipton.englishverbs.pro.R;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy;
import theme.ThemeUtils;
import verbs.itipton.com.verbconjugationsandroid.fragments.IndexFragment;

public final class TabIconSetter implements TabConfigurationStrategy {
    public final int kind;
    public final IndexFragment fragment;

    /**
     * The fragment supplies both the string resources and the context used for the theme check.
     */
    public TabIconSetter(IndexFragment indexFragment, int kind) {
        this.kind = kind;
        this.fragment = indexFragment;
    }

    @Override
    public final void onConfigureTab(Tab tab, int position) {
        // kind does not change the outcome: case 0 and default contain identical position
        // switches.
        switch (kind) {
            case 0:
                switch (position) {
                    case 0:
                        tab.setText(fragment.getString(R.string.tabs_list));
                        // The theme is checked on every call through requireContext, which throws
                        // if the fragment is not attached when the tab is configured.
                        if (ThemeUtils.isDarkTheme(fragment.requireContext())) {
                            tab.setIcon(R.mipmap.ic_description_white);
                            return;
                        } else {
                            tab.setIcon(R.mipmap.ic_description_black);
                            return;
                        }
                    case 1:
                        tab.setText(fragment.getString(R.string.tabs_favourites));
                        if (ThemeUtils.isDarkTheme(fragment.requireContext())) {
                            tab.setIcon(R.mipmap.ic_favorite_white);
                            return;
                        } else {
                            tab.setIcon(R.mipmap.ic_favorite_black);
                            return;
                        }
                    case 2:
                        tab.setText(fragment.getString(R.string.tabs_history));
                        if (ThemeUtils.isDarkTheme(fragment.requireContext())) {
                            tab.setIcon(R.mipmap.ic_history_white);
                            return;
                        } else {
                            tab.setIcon(R.mipmap.ic_history_black);
                            return;
                        }
                    // An unmatched position breaks from the inner switch and, with no return,
                    // falls through into the default branch, whose switch again finds no match.
                    default:
                        break;
                }
            default:
                switch (position) {
                    case 0:
                        tab.setText(fragment.getString(R.string.tabs_list));
                        if (ThemeUtils.isDarkTheme(fragment.requireContext())) {
                            tab.setIcon(R.mipmap.ic_description_white);
                            return;
                        } else {
                            tab.setIcon(R.mipmap.ic_description_black);
                            return;
                        }
                    case 1:
                        tab.setText(fragment.getString(R.string.tabs_favourites));
                        if (ThemeUtils.isDarkTheme(fragment.requireContext())) {
                            tab.setIcon(R.mipmap.ic_favorite_white);
                            return;
                        } else {
                            tab.setIcon(R.mipmap.ic_favorite_black);
                            return;
                        }
                    case 2:
                        tab.setText(fragment.getString(R.string.tabs_history));
                        if (ThemeUtils.isDarkTheme(fragment.requireContext())) {
                            tab.setIcon(R.mipmap.ic_history_white);
                            return;
                        } else {
                            tab.setIcon(R.mipmap.ic_history_black);
                            return;
                        }
                    default:
                        // Positions other than 0, 1 and 2 end here with no text or icon set.
                        break;
                }
        }
    }
}
