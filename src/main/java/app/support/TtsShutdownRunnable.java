/*
 * Wraps one TextToSpeech engine in a task chosen by kind: 0 only stops speech, and any other value
 * also shuts the engine down.
 */
package app.support;

import android.speech.tts.TextToSpeech;

public final class TtsShutdownRunnable implements Runnable {
    public final int kind;
    public final TextToSpeech engine;

    public TtsShutdownRunnable(TextToSpeech engine, int kind) {
        this.kind = kind;
        this.engine = engine;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Stop the current speech only.
                engine.stop();
                break;
            default:
                // Stop and release the engine.
                engine.stop();
                // After shutdown, this engine instance cannot speak again.
                engine.shutdown();
                break;
        }
    }
}
