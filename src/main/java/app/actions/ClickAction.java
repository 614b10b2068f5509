package app.actions;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Click handler of a sheet's Done button. Kind 7 closes the example sentences sheet and kind 8
 * closes the verb-details sheet.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: {
                // Inside the dual-pane sheet the fragment is a child of SheetHostFragment, and
                // that sheet is the one to close.
                DialogFragment fragment = (DialogFragment) target;
                Fragment parent = fragment.getParentFragment();
                if (parent instanceof DialogFragment) {
                    ((DialogFragment) parent).dismiss();
                } else {
                    fragment.dismiss();
                }
                return;
            }
            case 8:
                ((DialogFragment) target).dismiss();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
