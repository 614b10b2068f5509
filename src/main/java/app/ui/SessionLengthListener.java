/*
 * Saves the practice session length picked in a toggle group to the app's shared preferences under
 * "practice_session_length".
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.itipton.englishverbs.pro.R;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.util.AppHelper;

import verbs.itipton.com.verbconjugationsandroid.PracticeActivity;

public final class SessionLengthListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final PracticeActivity activity;

    public SessionLengthListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {

        // The listener also fires for the button that becomes unchecked when the selection moves.
        // Only the checked event is saved, so one choice causes one write.
        if (isChecked) {
            // length_10 gives 10 and length_50 gives 50; any other checked id falls back to 20.
            int length = checkedId == R.id.length_10 ? 10 : (checkedId == R.id.length_50 ? 50 : 20);
            // The file name comes from AppHelper, so code that reads preferences under the same
            // name sees this value.
            SharedPreferences prefs = activity.getSharedPreferences(AppHelper.getPreferencesName(activity), Context.MODE_PRIVATE);
            // apply() writes to the app's private preferences in the background.
            prefs.edit().putInt("practice_session_length", length).apply();
        }
    }
}
