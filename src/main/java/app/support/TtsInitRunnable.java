/*
 * Finishes TextToSpeech setup after initialization, but only for the current generation. It picks
 * a locale, applies audio attributes and the saved speech rate, marks the helper ready and starts
 * voice selection on a separate thread.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import app.util.AppHelper;

public final class TtsInitRunnable implements Runnable {
    public final TtsHelper owner;
    public final int generation;
    public final int status;

    public TtsInitRunnable(TtsHelper owner, int generation, int status) {
        this.owner = owner;
        this.generation = generation;
        this.status = status;
    }

    @Override
    public final void run() {
        if (generation != owner.initGeneration) {
            return; // superseded by a newer initialization
        }
        TextToSpeech engine = owner.engine;
        // The helper's engine may be null by the time this runs; then setup is skipped.
        if (engine == null) {
            return;
        }
        if (status != TextToSpeech.SUCCESS) {
            Log.e("TtsHelper", "TTS engine failed to initialize: " + owner.getEngineName());
            // When fallBackIfEngineChanged returns true, another engine takes over and the failure
            // state is not set.
            if (!owner.fallBackIfEngineChanged(engine)) {
                owner.updateState(5);
            }
            return;
        }
        int langResult = engine.isLanguageAvailable(owner.locale);
        // The values below LANG_AVAILABLE are LANG_MISSING_DATA (-1) and LANG_NOT_SUPPORTED (-2).
        if (langResult < TextToSpeech.LANG_AVAILABLE) {
            // No voice for this locale - fall back to the language-only locale
            if (engine.isLanguageAvailable(owner.defaultLocale) >= TextToSpeech.LANG_AVAILABLE) {
                engine.setLanguage(owner.defaultLocale);
                Log.i("TtsHelper", "TTS fell back to language-only locale: " + owner.defaultLocale);
            } else {
                Log.w("TtsHelper", "TTS has no voice for " + owner.locale + " on " + owner.getEngineName());
                if (!owner.fallBackIfEngineChanged(engine)) {
                    owner.updateState(4);
                }
                return;
            }
        } else {
            engine.setLanguage(owner.locale);
        }
        engine.setAudioAttributes(TtsHelper.speechAttributes);
        SharedPreferences prefs = owner.appContext.getSharedPreferences(AppHelper.getPreferencesName(owner.appContext), Context.MODE_PRIVATE);
        // audio_speed is stored as a percentage: the default 100 gives a rate of 1.0, and 75 gives
        // 0.75.
        float savedRate = prefs.getInt("audio_speed", 100) / 100.0f;
        engine.setSpeechRate(savedRate);
        owner.updateState(3);
        // Voice selection runs off the executor thread and receives the helper's generation as
        // read at this point.
        new Thread(new TtsVoiceSelector(owner, engine, owner.initGeneration), "tts-voice").start();
    }
}
