/*
 * Handles the play control of a tense. A second tap on the tense that is playing stops its audio.
 * Otherwise the listener checks the TtsHelper state, collects the spoken text of each row listed
 * in indices, and hands the texts to a SpeakTask on TtsHelper.executor as one sequence. It writes
 * state shared with other code: playingPosition and playingPositions on the adapter, and the
 * counter, current utterance id and flags on the helper. A PlayingTense callback is passed along
 * for the end of the sequence.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.github.leandroborgesferreira.loadingbutton.presentation.State;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.itipton.englishverbs.pro.R;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import items.ListItem;
import app.support.SpeakTask;
import app.support.TtsHelper;
import app.ui.BaseActivity;
import app.util.AppHelper;

public final class PlayTenseClickListener implements View.OnClickListener {

    public final ConjugationAdapter adapter;
    public final int position;
    public final ArrayList indices;

    public PlayTenseClickListener(ConjugationAdapter adapter, int position, ArrayList indices) {
        this.adapter = adapter;
        this.position = position;
        this.indices = indices;
    }

    @Override
    public final void onClick(View view) {
        TtsHelper helper = null;
        // Tapping the tense that is already playing stops the playback
        if (adapter.playingPosition == position) {
            FragmentActivity activity = adapter.activity;
            if (activity instanceof BaseActivity) {
                helper = ((BaseActivity) activity).ttsHelper;
            }
            if (helper != null) {
                helper.stop(false);
            }
            adapter.stopAllAudio();
            return;
        }
        // The helper is still null here, so this picks the BaseActivity's helper when there is
        // one, and null otherwise.
        TtsHelper tts = adapter.activity instanceof BaseActivity ? ((BaseActivity) adapter.activity).ttsHelper : helper;
        // A missing helper or state 4 or 5 opens the voice-data dialog, state 2 only shows a
        // toast, and speech goes ahead below only in state 3.
        if (tts == null || tts.state == 5 || tts.state == 4) {
            VoiceDataErrorDialog voiceDataErrorDialog = new VoiceDataErrorDialog();
            FragmentManager supportFragmentManager = adapter.activity.getSupportFragmentManager();
            voiceDataErrorDialog.show(supportFragmentManager, "GAME_DIALOG");
        } else if (tts.state == 2) {
            Toast.makeText(adapter.activity, R.string.audio_initializing, Toast.LENGTH_SHORT).show();
        } else {
            CircularProgressButton playingButton = adapter.playingButton;
            // A button still in PROGRESS is reverted before the new sequence starts.
            if (playingButton != null && playingButton.getState() == State.PROGRESS) {
                adapter.playingButton.revertAnimation();
            }
            // A value of -1 means no tense is playing. Any other tense's audio is stopped first so
            // that only one sequence runs at a time.
            if (adapter.playingPosition != -1) {
                adapter.stopAllAudio();
            }
            ArrayList texts = new ArrayList();
            // Each entry of indices must be an Integer position into adapter.itemList; any other
            // type or an out-of-range position throws an exception here.
            Iterator it = indices.iterator();
            while (it.hasNext()) {
                texts.add(adapter.getAudioText((ListItem) adapter.itemList.get(((Integer) it.next()).intValue())));
            }
            PlayingTense completionCallback =
                    new PlayingTense(adapter, position);
            TextToSpeech engine = tts.engine;
            // Empty indices give an empty text list and end at this toast, before any helper or
            // adapter state has been changed.
            if (engine == null || tts.state != 3 || texts.isEmpty()) {
                Toast.makeText(adapter.activity, R.string.audio_error_message, Toast.LENGTH_SHORT).show();
                return;
            }
            tts.requestFocus();
            StringBuilder sb = new StringBuilder("verb_tts_seq");
            // The pre-increment gives every tap a fresh prefix. For example, a counter of 4
            // becomes 5, giving sequenceId "verb_tts_seq5_", and with three texts the last id is
            // "verb_tts_seq5_2".
            String sequenceId = sb.append(++tts.utteranceCounter).append("_").toString();
            // The id of the last utterance marks the end of the sequence
            String lastUtteranceId = tts.currentUtteranceId = sequenceId + (texts.size() - 1);
            tts.speaking = true;
            tts.warmingUp = true;
            tts.speakStartTime = System.currentTimeMillis();
            Context context = tts.appContext;
            // audio_speed is stored as a percentage and defaults to 100. It is divided by 100 when
            // the task is built, so 150 gives a rate of 1.5f.
            float speedPercent = (float) context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE).getInt("audio_speed", 100);
            ArrayList trimmedTexts = new ArrayList();
            Iterator it2 = texts.iterator();
            while (it2.hasNext()) {
                String str = (String) it2.next();
                // Null texts become empty strings so that trim() cannot throw; they still take a
                // slot, which keeps the last id's index matching the list size.
                if (str == null) {
                    str = "";
                }
                trimmedTexts.add(str.trim());
            }
            TtsHelper.executor.execute(new SpeakTask(tts, engine, trimmedTexts, speedPercent / 100, sequenceId, lastUtteranceId, completionCallback));
            // This state is recorded only after the task has been submitted. notifyDataSetChanged
            // makes every row rebind against the new playingPosition.
            adapter.playingPosition = position;
            adapter.playingPositions = indices;
            adapter.notifyDataSetChanged();
            Bundle bundle = new Bundle();
            // The analytics event records only how many forms were queued, not which ones.
            bundle.putInt("forms", indices.size());
            FirebaseAnalytics.getInstance(adapter.activity).logEvent("play_tense", bundle);
        }
    }
}
