package app.core;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import app.support.TtsHelper;

/**
 * Dialog button handler. Kind 2 is the voice-data dialog's install button: it opens the speech
 * engine's voice-data installer.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                TtsHelper.openTtsInstall(((DialogFragment) target).requireContext());
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
