package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.itipton.englishverbs.pro.R;

/**
 * Shows the fragment_no_verb layout and nothing else.
 */
public class NoVerbFragment extends o1.s_2 {
    @Override
    public final View G(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the fragment host adds the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_no_verb, viewGroup, false);
    }
}
