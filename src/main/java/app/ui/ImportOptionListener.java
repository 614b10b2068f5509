/*
 * Button listener for the import-options dialog: it passes the chosen file Uri to
 * SettingsActivity.importFavourites, with true for mode 0 and false for every other mode.
 */
package app.ui;

import android.content.DialogInterface;
import android.net.Uri;

import verbs.itipton.com.verbconjugationsandroid.SettingsActivity;

public final class ImportOptionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SettingsActivity activity;
    public final Uri uri;

    public ImportOptionListener(SettingsActivity activity, Uri uri, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity settingsActivity = this.activity;
        switch (mode) {
            case 0:
                // SettingsResultCallback builds mode 0 for the replace button and mode 1 for the
                // keep button, so true goes with replacing the existing favourites.
                settingsActivity.importFavourites(true, uri);
                return;
            default:
                settingsActivity.importFavourites(false, uri);
                return;
        }
    }
}
