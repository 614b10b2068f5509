package app.support;

import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;
import java.util.Set;

/**
 * Picks the best offline, installed voice with the same language and country as the engine's
 * default voice: higher quality wins, lower latency breaks ties. The voice is set only while the
 * engine generation is still current.
 */
public final class TtsVoiceSelector implements Runnable {
    public final TtsHelper ttsHelper;
    public final TextToSpeech textToSpeech;
    public final int generation;

    public TtsVoiceSelector(TtsHelper ttsHelper, TextToSpeech textToSpeech, int generation) {
        this.ttsHelper = ttsHelper;
        this.textToSpeech = textToSpeech;
        this.generation = generation;
    }

    @Override
    public void run() {
        try {
            Voice defaultVoice = textToSpeech.getVoice();
            Set<Voice> voices = textToSpeech.getVoices();
            if (defaultVoice == null || voices == null) {
                return;
            }
            Voice voice = defaultVoice;
            Locale locale = defaultVoice.getLocale();
            for (Voice candidate : voices) {
                if (candidate.isNetworkConnectionRequired()) {
                    continue;
                }
                Set<String> features = candidate.getFeatures();
                if (features != null && features.contains("notInstalled")) {
                    continue;
                }
                Locale candidateLocale = candidate.getLocale();
                // Candidates must share the default voice's language and country and beat its
                // quality. The highest quality wins, and lower latency breaks ties.
                if (candidateLocale.getLanguage().equals(locale.getLanguage())
                        && candidateLocale.getCountry().equals(locale.getCountry())
                        && candidate.getQuality() > defaultVoice.getQuality()) {
                    if (candidate.getQuality() == voice.getQuality()) {
                        if (candidate.getLatency() < voice.getLatency()) {
                            voice = candidate;
                        }
                    } else if (candidate.getQuality() > voice.getQuality()) {
                        voice = candidate;
                    }
                }
            }
            // A task carrying an older generation leaves the voice alone, so a stale pass cannot
            // override a newer initialization.
            if (voice != defaultVoice && generation == ttsHelper.initGeneration) {
                textToSpeech.setVoice(voice);
                Log.i("TtsHelper", "TTS voice " + defaultVoice.getName() + " -> " + voice.getName());
            }
            // Records the chosen voice even when it was not applied.
            FirebaseCrashlytics.getInstance().setCustomKey("tts_voice", voice.getName());
        } catch (RuntimeException e) {
            Log.w("TtsHelper", "Couldn't choose a TTS voice", e);
        }
    }
}
