/*
 * Receives the engine's init callback and moves the handling onto TtsHelper.executor. It carries
 * the generation it was created for, so TtsInitRunnable can drop stale callbacks.
 */
package app.support;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsHelper owner;
    public final int generation;

    public TtsInitListener(TtsHelper owner, int generation) {
        this.owner = owner;
        this.generation = generation;
    }

    @Override
    public final void onInit(int status) {
        TtsHelper.executor.execute(new TtsInitRunnable(owner, generation, status));
    }
}
