package app.ui;

import android.content.Intent;

import app.activity.BackPressedHandler;

import o1.ContentFragment;

import verbs.itipton.com.verbconjugationsandroid.SettingsActivity;

public final class BackPressedCallback extends BackPressedHandler {
    public final int mode;
    public final Object owner;

    /**
     * The settings callback starts enabled; the fragment callback starts disabled.
     */
    public BackPressedCallback(SettingsActivity activity) {
        super(true);
        this.mode = 0;
        this.owner = activity;
    }

    public BackPressedCallback(ContentFragment fragment) {
        super(false);
        this.mode = 1;
        this.owner = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        int mode = this.mode;
        Object target = this.owner;
        switch (mode) {
            case 0:
            {
                Intent result = new Intent();
                SettingsActivity activity = (SettingsActivity) target;
                int defaultValue = SettingsActivity.defaultValue;
                // Settings are saved first, so "changed" reflects this save. The result is then
                // set with RESULT_OK (-1) before finishing.
                boolean changed = activity.saveSettings();
                result.putExtra("changed", changed);
                activity.setResult(-1, result);
                activity.finish();
                return;
            }
            default:
            {
                ContentFragment fragment = (ContentFragment) target;
                fragment.setHandleBack(true);
                boolean enabled = fragment.navigationGate.isEnabled();
                // While the gate is enabled, back closes the search; otherwise the fragment's
                // fallback handles it.
                if (enabled) {
                    fragment.closeSearch();
                } else {
                    fragment.fallbackCallback.onBackFallback();
                }
                return;
            }
        }
    }
}
