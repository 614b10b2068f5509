package app.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.BaseActivity;
import app.util.AppHelper;

/**
 * The text-to-speech engine shared by every screen. Engine calls run on one background thread
 * ({@link #executor}), in the order they were queued. The voice follows the "audio_version"
 * setting (British or American English) and the rate the "audio_speed" setting (a percentage).
 * States: 2 starting, 3 ready, 4 no voice for the language, 5 the engine failed to start.
 */
public final class TtsHelper {

    public static TtsHelper instance;

    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new TtsThreadFactory());

    /** Set when the user was sent to install voice data; the next resume starts the engine again. */
    public static volatile boolean installRequested;

    public static final AudioAttributes speechAttributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build();

    /** A new request within this time of the last one is ignored while that one is still pending. */
    public static final long RECENT_SPEECH_MILLIS = 1000;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public volatile TextToSpeech engine;
    public Context appContext;
    public Locale locale;
    public Locale defaultLocale;
    public volatile int state;
    public volatile int initGeneration;
    /** The engine package to try first; null is the system default engine. */
    public String preferredEngine;
    public volatile boolean speaking;
    public volatile boolean warmingUp;
    public volatile long speakStartTime;
    public int utteranceCounter;
    public volatile String currentUtteranceId;

    private Object focusRequest;

    /**
     * Starts the engine for the app. The shared engine is kept while the voice setting still
     * gives the same locale; otherwise it is replaced.
     */
    public void initialize(BaseActivity activity) {
        Locale wanted = AppHelper.getLocaleForLanguage(activity, false);
        if (engine != null && wanted != null && wanted.equals(locale)) {
            return;
        }
        if (engine != null) {
            shutdown();
        }
        appContext = activity.getApplicationContext();
        locale = wanted;
        defaultLocale = AppHelper.getLocaleForLanguage(activity, true);
        state = 2;
        int generation = ++initGeneration;
        engine = new TextToSpeech(appContext, new TtsInitListener(this, generation), preferredEngine);
    }

    /** Stops speech and releases the engine; initialize starts a new one. */
    public void shutdown() {
        TextToSpeech old = engine;
        engine = null;
        initGeneration++;
        state = 0;
        speaking = false;
        warmingUp = false;
        currentUtteranceId = null;
        abandonFocus();
        if (old != null) {
            executor.execute(new TtsShutdownRunnable(old, 1));
        }
    }

    /**
     * Stops what is being spoken, as turning a conjugation tab or tapping the playing tense does,
     * and keeps the engine; release also lets the engine go, as shutdown does. The engine is told
     * to stop only while speech is active; focus and the speaking flag are reset either way. The
     * engine reports the stop to the listener of a spoken tense, which resets its play buttons.
     */
    public void stop(boolean release) {
        if (release) {
            shutdown();
            return;
        }
        TextToSpeech current = engine;
        if (current != null && speaking) {
            executor.execute(new TtsShutdownRunnable(current, 0));
        }
        abandonFocus();
        speaking = false;
    }

    public void updateState(int state) {
        this.state = state;
    }

    public String getEngineName() {
        if (preferredEngine != null) {
            return preferredEngine;
        }
        TextToSpeech current = engine;
        return current != null ? current.getDefaultEngine() : "default";
    }

    /**
     * When a chosen engine failed, it is released and the default engine is started instead.
     * Returns false when the default engine was already in use.
     */
    public boolean fallBackIfEngineChanged(TextToSpeech failed) {
        if (preferredEngine == null || failed != engine) {
            return false;
        }
        executor.execute(new TtsShutdownRunnable(failed, 1));
        restartWithDefaultEngine();
        return true;
    }

    /** Starts the system default engine under a new generation. */
    public void restartWithDefaultEngine() {
        // The generation is raised before the engine is created, so each new init listener
        // carries a number distinct from those of earlier engines.
        int generation = ++initGeneration;
        preferredEngine = null;
        engine = new TextToSpeech(appContext, new TtsInitListener(this, generation), null);
    }

    /** True while a request made a moment ago has not finished yet. */
    public boolean isSpeakingRecently() {
        return speaking && warmingUp
                && System.currentTimeMillis() - speakStartTime < RECENT_SPEECH_MILLIS;
    }

    /** The speech rate from the "audio_speed" setting: 100 gives 1.0, 150 gives 1.5. */
    public float getSpeechRate() {
        SharedPreferences prefs = appContext.getSharedPreferences(AppHelper.getPreferencesName(appContext), Context.MODE_PRIVATE);
        return prefs.getInt("audio_speed", 100) / 100.0f;
    }

    /**
     * Speaks one text at the "audio_speed" rate. Returns false when the engine is not ready, so
     * nothing was queued; listener (may be null) hears the utterance's progress.
     */
    public boolean speak(String text, UtteranceProgressListener listener) {
        TextToSpeech current = engine;
        if (current == null || state != 3 || text == null) {
            return false;
        }
        requestFocus();
        String id = "verb_tts_" + (++utteranceCounter);
        currentUtteranceId = id;
        speaking = true;
        warmingUp = true;
        speakStartTime = System.currentTimeMillis();
        executor.execute(new TtsSpeakRunnable(this, current, text, getSpeechRate(), id, listener));
        return true;
    }

    /** Ends the current request when id is its last utterance. */
    public void finishUtterance(String id) {
        if (id != null && id.equals(currentUtteranceId)) {
            currentUtteranceId = null;
            speaking = false;
            warmingUp = false;
            abandonFocus();
        }
    }

    public void requestFocus() {
        AudioManager audioManager = audioManager();
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(speechAttributes)
                    .build();
            focusRequest = request;
            audioManager.requestAudioFocus(request);
        } else {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }
    }

    public void abandonFocus() {
        AudioManager audioManager = audioManager();
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest((AudioFocusRequest) focusRequest);
                focusRequest = null;
            }
        } else {
            audioManager.abandonAudioFocus(null);
        }
    }

    private AudioManager audioManager() {
        return appContext == null ? null : (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Sends the user to install voice data for the speech engine, or to the engine's store page
     * when no installer answers. The next resume restarts the engine.
     */
    public static void openTtsInstall(Context context) {
        installRequested = true;
        Intent install = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(install);
        } catch (ActivityNotFoundException e) {
            Intent store = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.tts"));
            store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppHelper.startActivitySafely(context, store);
        }
    }
}
