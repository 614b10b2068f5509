/*
 * Shows an ExampleSentencesFragment inside a bottom sheet dialog that opens fully expanded.
 * onStart adjusts the sheet behaviour, and onViewCreated adds the child once, passing on this
 * fragment's own arguments.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.itipton.englishverbs.pro.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.fragment.app.Fragment;

public class SheetHostFragment extends BottomSheetDialogFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_host_fragment, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog can return null or a dialog of another class; only a BottomSheetDialog exposes
        // a behaviour to adjust.
        if (getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            BottomSheetBehavior behavior = dialog.getBehavior();
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
            // peek height.
            behavior.setSkipCollapsed(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.sheet_container);
        // After recreation the child fragment manager restores the earlier child into the
        // container, so adding another would show two.
        if (fragment != null)
            return;
        fragment = new ExampleSentencesFragment();
        fragment.setArguments(getArguments());
        getChildFragmentManager().beginTransaction().replace(R.id.sheet_container, fragment).commit();
    }
}
