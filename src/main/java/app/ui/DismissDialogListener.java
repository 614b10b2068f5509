/*
 * Dialog button listener that dismisses the dialog. All four branches act the same, so the mode
 * value has no effect on behaviour.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
            {
                dialog.dismiss();
                return;
            }
            case 1:
            {
                dialog.dismiss();
                return;
            }
            case 2:
            {
                dialog.dismiss();
                return;
            }
            default:
            {
                // Modes above 2, and negative modes, land here with the same effect.
                dialog.dismiss();
                return;
            }
        }
    }
}
