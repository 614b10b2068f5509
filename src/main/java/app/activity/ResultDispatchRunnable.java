/*
 * Runs one of five deferred actions chosen by kind, each casting target and argument in its own
 * way. Kind 0 gives a d.m_2 registry's result to the callback registered under the request code's
 * key, or stores it under that key. Kind 1 reports a failed IntentSender launch as a cancelled
 * result. Kind 2 forwards to a ResultDispatcher, kind 3 picks a better text-to-speech voice, and
 * any other kind settles one input of an m7.v_2.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.observer.ObserverHolder;
import app.observer.ResultDispatcher;
import app.support.TtsHelper;

import java.util.Locale;
import java.util.Set;

public final class ResultDispatchRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Read as a d.m_2, ObserverHolder, TtsHelper or m7.v_2 depending on kind.
     */
    public final Object target;
    /**
     * Request code for kinds 0 and 1, generation number for kind 3, and a plain index for the
     * other kinds.
     */
    public final int index;
    public final Object argument;

    public ResultDispatchRunnable(Object target, int index, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.argument = argument;
    }

    /**
     * Stores the same fields as the other constructor, with index and argument swapped in the
     * parameter list.
     */
    public ResultDispatchRunnable(Object target, Object argument, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                d.m_2 activityResultRegistry = (d.m_2) this.target;
                int requestCode = this.index;
                Object result = ((g.a_2) this.argument).a;
                // Map a turns the request code into a key, and an unknown code drops the result.
                String key = (String) activityResultRegistry.a.get(requestCode);
                if (key != null) {
                    f.d_2 launcherRecord = (f.d_2) activityResultRegistry.e.get(key);
                    f.b_2 resultCallback = launcherRecord != null ? launcherRecord.a : null;
                    if (resultCallback != null) {
                        // The callback runs only if the key can be removed from d; otherwise the
                        // result is dropped.
                        if (activityResultRegistry.d.remove(key)) {
                            resultCallback.g(result);
                            return;
                        }
                        return;
                    }
                    // With no callback, the result is kept in f under its key after the key is
                    // removed from g.
                    activityResultRegistry.g.remove(key);
                    activityResultRegistry.f.put(key, result);
                    return;
                }
                return;
            case 1:
                d.m_2 registry = (d.m_2) this.target;
                int failedRequestCode = this.index;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.argument;
                fb.i_2.e(registry, "this$0");
                fb.i_2.e(sendIntentException, "$e");
                // The failure goes through registry.a as RESULT_CANCELED, and the exception is
                // attached to an intent-sender-request intent.
                registry.a(failedRequestCode, Activity.RESULT_CANCELED, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            case 2:
                ((ResultDispatcher) ((ObserverHolder) this.target).observer).dispatchResult(this.index, this.argument);
                return;
            case 3:
                TtsHelper ttsHelper = (TtsHelper) this.target;
                TextToSpeech textToSpeech = (TextToSpeech) this.argument;
                int generation = this.index;
                ttsHelper.getClass();
                try {
                    Voice defaultVoice = textToSpeech.getVoice();
                    Set<Voice> voices = textToSpeech.getVoices();
                    if (defaultVoice != null && voices != null) {
                        Voice voice = defaultVoice;
                        for (Voice voice2 : voices) {
                            Locale locale = defaultVoice.getLocale();
                            // Candidates that need a network connection or list notInstalled among
                            // their features are skipped.
                            if (!voice2.isNetworkConnectionRequired()) {
                                Set features = voice2.getFeatures();
                                if (!(features != null && features.contains("notInstalled"))) {
                                    Locale locale2 = voice2.getLocale();
                                    // A candidate must match the current voice's language and
                                    // country and beat its quality. Higher quality then wins, and
                                    // a tie goes to lower latency. For example, with current
                                    // quality 300, candidates 400/latency 300 then 400/latency 200
                                    // leave the second.
                                    if (locale2.getLanguage().equals(locale.getLanguage()) && locale2.getCountry().equals(locale.getCountry()) && voice2.getQuality() > defaultVoice.getQuality()) {
                                        if (voice2.getQuality() == voice.getQuality()) {
                                            if (voice2.getLatency() < voice.getLatency()) {
                                                voice = voice2;
                                            }
                                        } else if (voice2.getQuality() > voice.getQuality()) {
                                            voice = voice2;
                                        }
                                    }
                                }
                            }
                        }
                        // The voice changes only while ttsHelper.initGeneration still equals this
                        // runnable's index, so a stale run leaves the engine alone.
                        if (voice != defaultVoice && generation == ttsHelper.initGeneration) {
                            textToSpeech.setVoice(voice);
                            Log.i("TtsHelper", "TTS voice " + String.valueOf(defaultVoice.getName()) + " -> " + String.valueOf(voice.getName()));
                        }
                        // The chosen name is recorded even when the voice was not switched.
                        FirebaseCrashlytics.getInstance().setCustomKey("tts_voice", voice.getName());
                        return;
                    }
                    return;
                } catch (RuntimeException e) {
                    Log.w("TtsHelper", "Couldn't choose a TTS voice", e);
                    return;
                }
            default:
                m7.v_2 deferredFuture = (m7.v_2) this.target;
                ListenableFuture listenableFuture = (ListenableFuture) this.argument;
                int futureIndex = this.index;
                deferredFuture.getClass();
                try {
                    // A cancelled input clears l and calls cancel(false); otherwise r receives the
                    // input with its index.
                    if (listenableFuture.isCancelled()) {
                        deferredFuture.l = null;
                        deferredFuture.cancel(false);
                        return;
                    } else {
                        deferredFuture.r(futureIndex, listenableFuture);
                        return;
                    }
                } finally {
                    // s(null) runs on every path, including when r or cancel throws.
                    deferredFuture.s(null);
                }
        }
    }
}
