/*
 * Handles the results of activities launched from settings, by mode. Mode 0 handles a
 * text-to-speech voice data check: a passing code shows a success toast, and anything else opens
 * the engine's install-data screen. Other modes handle a picked favourites file. On RESULT_OK with
 * data, a dialog asks whether imported favourites should replace or keep the existing ones; each
 * choice hands the Uri to an ImportOptionListener, and cancel just dismisses.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.itipton.englishverbs.pro.R;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import verbs.itipton.com.verbconjugationsandroid.SettingsActivity;

public final class SettingsResultCallback implements ActivityResultCallback {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsResultCallback(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        SettingsActivity settingsActivity = this.activity;
        // The callback is declared raw, so the result is cast here and must be an ActivityResult.
        ActivityResult resultData = (ActivityResult) result;
        switch (mode) {
            case 0:
            {
                int resultCode = resultData.getResultCode();
                // The voice check returns its verdict as the result code, so that code is compared
                // with CHECK_VOICE_DATA_PASS rather than RESULT_OK.
                if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    Toast.makeText(settingsActivity, R.string.download_voice_data_success, Toast.LENGTH_SHORT).show();
                } else {
                    Intent installIntent = new Intent();
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    settingsActivity.startActivity(installIntent);
                }
                return;
            }
            default:
            {
                int resultCode = resultData.getResultCode();
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = resultData.getData();
                    // A null intent shows no dialog.
                    if (intent != null) {
                        // The Uri is not checked here; it is passed on as is, even if null.
                        Uri uri = intent.getData();
                        AlertDialog dialog = new AlertDialog.Builder(settingsActivity).setTitle(R.string.settings_import_favourites).setMessage(R.string.import_options).setPositiveButton(R.string.import_options_replace, new ImportOptionListener(settingsActivity, uri, 0)).setNegativeButton(R.string.import_options_keep, new ImportOptionListener(settingsActivity, uri, 1)).setNeutralButton(R.string.import_options_cancel, new DismissDialogListener(1)).create();
                        dialog.show();
                    }
                    return;
                }
                // Any result code other than RESULT_OK ends without a message.
                return;
            }
        }
    }
}
