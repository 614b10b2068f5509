package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.itipton.englishverbs.pro.R;

import f6.BottomSheetDialog;
import f6.BottomSheetDialogFragment;
import o1.BackStackRecord;
import o1.Fragment;

/**
 * Bottom sheet that hosts an ExampleSentencesFragment and hands it this fragment's arguments.
 */
public class SheetHostFragment extends BottomSheetDialogFragment {
    @Override
    public final View G(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.sheet_host_fragment, container, false);
    }

    @Override
    public final void O() {
        super.O();
        // Only a BottomSheetDialog has a behavior to adjust. Other dialogs are left unchanged.
        if (e0 instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) e0;
            BottomSheetBehavior behavior = dialog.getBehavior();
            behavior.I(BottomSheetBehavior.STATE_EXPANDED);
            behavior.J = true;
        }
    }

    @Override
    public final void Q() {
        // Returns early when the container already holds a fragment, such as one restored from
        // saved state, so repeated calls never add a second child.
        Fragment fragment = s().A(R.id.sheet_container);
        if (fragment != null)
            return;
        fragment = new ExampleSentencesFragment();
        fragment.Y(f);
        BackStackRecord transaction = new BackStackRecord(s());
        transaction.e(R.id.sheet_container, fragment, null, 2);
        // A record already marked for the back stack must not be queued again.
        if (transaction.g) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        transaction.p.y(transaction, false);
    }
}
