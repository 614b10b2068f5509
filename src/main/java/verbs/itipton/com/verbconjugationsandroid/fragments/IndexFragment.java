package verbs.itipton.com.verbconjugationsandroid.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.itipton.englishverbs.pro.R;

import app.ui2.TabIconSetter;
import app.ui2.TensesPagerAdapter;

/**
 * The main screen's verb lists: the List, Favourites and History tabs over a pager.
 */
public class IndexFragment extends Fragment {
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public TabLayoutMediator tabMediator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_index, container, false);
        tabLayout = root.findViewById(R.id.tabs);
        viewPager = root.findViewById(R.id.pager);
        attachPages();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tabMediator.detach();
        tabMediator = null;
        viewPager = null;
        tabLayout = null;
    }

    /** The number of tabs: the verb list, favourites and history. */
    public int getPageCount() {
        return 3;
    }

    /**
     * Builds the tab pages again, keeping the tab that is shown, so they take up changed settings
     * (column order, translation language, ads).
     */
    public void refreshList() {
        if (viewPager == null) {
            return;
        }
        int current = viewPager.getCurrentItem();
        tabMediator.detach();
        attachPages();
        viewPager.setCurrentItem(current, false);
    }

    private void attachPages() {
        viewPager.setAdapter(new TensesPagerAdapter(this, this));
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, new TabIconSetter(this, 0));
        tabMediator.attach();
    }
}
