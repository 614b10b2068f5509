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

/**
 * Plays every form of one tense in sequence, or stops playback if that tense is already playing.
 * indices holds positions in the adapter's items.
 */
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
        // Stays null when the activity is not a BaseActivity; the start path below falls back to
        // it and still sees null.
        TtsHelper helper = null;
        ConjugationAdapter conjugationAdapter = this.adapter;
        // Tapping the tense that is already playing stops the playback
        if (conjugationAdapter.playingPosition == position) {
            FragmentActivity activity = conjugationAdapter.activity;
            if (activity instanceof BaseActivity) {
                helper = ((BaseActivity) activity).ttsHelper;
            }
            if (helper != null) {
                helper.stop(false);
            }
            conjugationAdapter.stopAllAudio();
            return;
        }
        FragmentActivity activity2 = conjugationAdapter.activity;
        TtsHelper helper2 = activity2 instanceof BaseActivity ? ((BaseActivity) activity2).ttsHelper : helper;
        // A missing helper or state 4 or 5 shows the voice-data dialog, and state 2 only shows a
        // toast. Speaking also needs state 3, which is checked further down.
        if (helper2 == null || helper2.state == 5 || helper2.state == 4) {
            VoiceDataErrorDialog voiceDataErrorDialog = new VoiceDataErrorDialog();
            FragmentManager supportFragmentManager = conjugationAdapter.activity.getSupportFragmentManager();
            voiceDataErrorDialog.show(supportFragmentManager, "GAME_DIALOG");
        } else if (helper2.state == 2) {
            Toast.makeText(conjugationAdapter.activity, R.string.audio_initializing, Toast.LENGTH_SHORT).show();
        } else {
            CircularProgressButton playingButton = conjugationAdapter.playingButton;
            // A button still in PROGRESS is reverted before the new sequence starts.
            if (playingButton != null && playingButton.getState() == State.PROGRESS) {
                conjugationAdapter.playingButton.revertAnimation();
            }
            // Stops another tense that is already playing; -1 is the value this code treats as
            // nothing playing.
            if (conjugationAdapter.playingPosition != -1) {
                conjugationAdapter.stopAllAudio();
            }
            ArrayList texts = new ArrayList();
            Iterator it = indices.iterator();
            while (it.hasNext()) {
                // Every index must be valid in items, or get throws.
                texts.add(conjugationAdapter.getAudioText((ListItem) conjugationAdapter.itemList.get(((Integer) it.next()).intValue())));
            }
            PlayingTense completionCallback =
                    new PlayingTense(conjugationAdapter, position);
            TextToSpeech engine = helper2.engine;
            // An empty index list is also reported as an error, since there would be no last
            // utterance.
            if (engine == null || helper2.state != 3 || texts.isEmpty()) {
                Toast.makeText(conjugationAdapter.activity, R.string.audio_error_message, Toast.LENGTH_SHORT).show();
                return;
            }
            helper2.requestFocus();
            StringBuilder sb = new StringBuilder("verb_tts_seq");
            // The counter is incremented before use, so each press gets a new sequence id.
            String sequenceId = sb.append(++helper2.utteranceCounter).append("_").toString();
            // The id of the last utterance marks the end of the sequence
            String lastUtteranceId = helper2.currentUtteranceId = sequenceId + (texts.size() - 1);
            helper2.speaking = true;
            helper2.warmingUp = true;
            helper2.speakStartTime = System.currentTimeMillis();
            Context context = helper2.appContext;
            // audio_speed is a percentage: the default 100 gives rate 1.0, and 150 gives 1.5.
            float speedPercent = (float) context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE).getInt("audio_speed", 100);
            ArrayList trimmedTexts = new ArrayList();
            Iterator it2 = texts.iterator();
            while (it2.hasNext()) {
                String str = (String) it2.next();
                // Null texts become empty strings, so trim() cannot throw and the list keeps one
                // entry per index.
                if (str == null) {
                    str = "";
                }
                trimmedTexts.add(str.trim());
            }
            TtsHelper.executor.execute(new SpeakTask(helper2, engine, trimmedTexts, speedPercent / 100, sequenceId, lastUtteranceId, completionCallback));
            // The playing state is recorded after the task is queued, and notifyDataSetChanged
            // redraws the rows with it.
            conjugationAdapter.playingPosition = position;
            conjugationAdapter.playingPositions = indices;
            conjugationAdapter.notifyDataSetChanged();
            Bundle bundle = new Bundle();
            // Analytics receives only the number of forms, not the text.
            bundle.putInt("forms", indices.size());
            FirebaseAnalytics.getInstance(conjugationAdapter.activity).logEvent("play_tense", bundle);
        }
    }
}
