/*
 * Speaks one utterance on a captured engine after checking that it is still the helper's current
 * engine. It finishes the utterance itself when nothing will be spoken.
 */
package app.support;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import app.ui2.SpeechProgressRelay;

public final class TtsSpeakRunnable implements Runnable {
    public final TtsHelper owner;
    public final TextToSpeech engine;
    public final String text;
    public final float rate;
    public final String utteranceId;
    public final UtteranceProgressListener listener;

    public TtsSpeakRunnable(TtsHelper owner, TextToSpeech engine, String text, float rate, String utteranceId, UtteranceProgressListener listener) {
        this.owner = owner;
        this.engine = engine;
        this.text = text;
        this.rate = rate;
        this.utteranceId = utteranceId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The helper's engine was replaced meanwhile - never speak into the old one.
        if (engine != owner.engine) {
            owner.finishUtterance(utteranceId);
            return;
        }
        engine.setSpeechRate(rate);
        // The listener is wrapped in a SpeechProgressRelay with the helper, which replaces any
        // earlier progress listener on this engine.
        engine.setOnUtteranceProgressListener(new SpeechProgressRelay(owner, 1, listener));
        // QUEUE_FLUSH drops anything still queued or speaking on this engine before this text
        // starts.
        int result = engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        // A failed speak call queues nothing, so the utterance is finished here and the listener
        // gets onError.
        if (result != TextToSpeech.SUCCESS) {
            owner.finishUtterance(utteranceId);
            if (listener != null) {
                listener.onError(utteranceId);
            }
        }
    }
}
