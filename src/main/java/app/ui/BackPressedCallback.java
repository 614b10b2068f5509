/*
 * Handles the back gesture on the settings screen: it saves the settings, returns RESULT_OK with a
 * boolean "changed" extra holding what saveSettings reported, and closes the activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import verbs.itipton.com.verbconjugationsandroid.SettingsActivity;

public final class BackPressedCallback extends OnBackPressedCallback {
    public final int mode;
    public final Object owner;

    /**
     * The settings callback starts enabled.
     */
    public BackPressedCallback(SettingsActivity activity) {
        super(true);
        this.mode = 0;
        this.owner = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        // The only constructor always sets mode 0, so no other branch is reachable.
        switch (mode) {
            case 0:
            {
                Intent result = new Intent();
                SettingsActivity activity = (SettingsActivity) owner;
                // The save runs before setResult so that the extra reflects this save.
                boolean changed = activity.saveSettings();
                result.putExtra("changed", changed);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
                return;
            }
        }
    }
}
