/*
 * Shows an alert reporting that voice data could not be downloaded, offering a positive button
 * handled by ButtonClickListener in mode 2 with this dialog and a cancel button handled by
 * DismissDialogListener in mode 3.
 */
package app.ui2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.itipton.englishverbs.pro.R;

import app.core.ButtonClickListener;
import app.ui.DismissDialogListener;

public class VoiceDataErrorDialog extends DialogFragment {

    /**
     * The framework needs this public no-argument constructor to recreate the fragment.
     */
    public VoiceDataErrorDialog() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        {
            builder.setMessage(R.string.download_voice_data_error);
            builder.setPositiveButton(R.string.download_voice_data_error_google_play, new ButtonClickListener(2, this));
            builder.setNegativeButton(R.string.download_voice_data_error_cancel, new DismissDialogListener(3));
        }
        return builder.create();
    }

}
