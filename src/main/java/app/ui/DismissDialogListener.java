package app.ui;

import android.content.DialogInterface;

import verbs.itipton.com.verbconjugationsandroid.SettingsActivity;

/**
 * Every mode only dismisses the dialog; the mode value changes nothing.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        switch (mode) {
            case 0:
            {
                int defaultValue = SettingsActivity.defaultValue;
                dialog.dismiss();
                return;
            }
            case 1:
            {
                int defaultValue2 = SettingsActivity.defaultValue;
                dialog.dismiss();
                return;
            }
            case 2:
            {
                int defaultValue3 = SettingsActivity.defaultValue;
                dialog.dismiss();
                return;
            }
            default:
            {
                dialog.dismiss();
                return;
            }
        }
    }
}
