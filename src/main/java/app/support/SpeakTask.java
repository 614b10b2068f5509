package app.support;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui2.PlayingTense;

/**
 * Speaks the forms of one tense in turn on the engine captured when it was queued: form i has the
 * utterance id sequenceId + i, the first flushes what the engine was saying and the rest queue
 * behind it. The sequence ends once, when the last form is done, on any error or stop, when the
 * engine was replaced, or when the engine refuses a form.
 */
public final class SpeakTask implements Runnable {
    public final TtsHelper helper;
    public final TextToSpeech engine;
    public final ArrayList<String> texts;
    public final float rate;
    public final String sequenceId;
    public final String lastUtteranceId;
    public final PlayingTense tense;

    public SpeakTask(TtsHelper helper, TextToSpeech engine, ArrayList<String> texts, float rate,
            String sequenceId, String lastUtteranceId, PlayingTense tense) {
        this.helper = helper;
        this.engine = engine;
        this.texts = texts;
        this.rate = rate;
        this.sequenceId = sequenceId;
        this.lastUtteranceId = lastUtteranceId;
        this.tense = tense;
    }

    @Override
    public void run() {
        final SequenceDoneRunnable end = new SequenceDoneRunnable(helper, new AtomicBoolean(false), lastUtteranceId, tense);
        // The helper's engine was replaced meanwhile - never speak into the old one.
        if (engine != helper.engine) {
            end.run();
            return;
        }
        engine.setSpeechRate(rate);
        engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                if (lastUtteranceId.equals(utteranceId)) {
                    end.run();
                }
            }

            @Override
            public void onError(String utteranceId) {
                end.run();
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                end.run();
            }
        });
        for (int i = 0; i < texts.size(); i++) {
            int queueMode = i == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD;
            if (engine.speak(texts.get(i), queueMode, null, sequenceId + i) != TextToSpeech.SUCCESS) {
                end.run();
                return;
            }
        }
    }
}
