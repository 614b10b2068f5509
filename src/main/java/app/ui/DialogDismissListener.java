/*
 * Dialog button listener that closes the dialog: mode 0 dismisses it and every other mode cancels
 * it.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogDismissListener(int mode) {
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
            default:
            {
                // Unlike dismiss(), cancel() also fires any cancel listener set on the dialog
                // before it closes.
                dialog.cancel();
                return;
            }
        }
    }
}
