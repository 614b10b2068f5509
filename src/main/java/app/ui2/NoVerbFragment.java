/*
 * Shows the fixed fragment_no_verb placeholder layout and holds no state or logic. Passing false
 * for attachToRoot leaves adding the view to the fragment system.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.itipton.englishverbs.pro.R;

public class NoVerbFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_no_verb, viewGroup, false);
    }
}
