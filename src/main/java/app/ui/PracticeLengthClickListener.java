/*
 * Click listener that starts a practice session in PracticeActivity. Mode 0 passes 1 to
 * startSession, mode 1 passes 2, and any other mode passes 3.
 */
package app.ui;

import android.view.View;

import verbs.itipton.com.verbconjugationsandroid.PracticeActivity;

public final class PracticeLengthClickListener implements View.OnClickListener {
    public final int mode;
    public final PracticeActivity activity;

    public PracticeLengthClickListener(PracticeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PracticeActivity practiceActivity = this.activity;
        switch (mode) {
            case 0:
                practiceActivity.startSession(1);
                return;
            case 1:
                practiceActivity.startSession(2);
                return;
            // Any mode other than 0 or 1, including a negative one, starts session 3.
            default:
                practiceActivity.startSession(3);
                return;
        }
    }
}
