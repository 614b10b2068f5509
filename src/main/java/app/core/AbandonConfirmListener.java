package app.core;

import android.content.DialogInterface;

import verbs.itipton.com.verbconjugationsandroid.FlashcardSessionActivity;

/**
 * Positive button of the dialog that asks before leaving a practice session. Kind 1 ends the
 * session of the FlashcardSessionActivity it holds.
 */
public final class AbandonConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public AbandonConfirmListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                ((FlashcardSessionActivity) target).finishSession();
                return;
            default:
                return;
        }
    }
}
