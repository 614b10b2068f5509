/*
 * Adapts text-to-speech progress callbacks in one of two ways chosen by mode. In mode 0 the target
 * is a ConjugationAdapter and the delegate a CircularProgressButton, and start, done and error
 * each post a runnable to that adapter's activity UI thread, since these callbacks can arrive on
 * other threads. Otherwise the target is a TtsHelper that is told to finish the utterance on done,
 * stop and error, after which the event is passed on to the delegate listener when one is set.
 */
package app.ui2;

import android.speech.tts.UtteranceProgressListener;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;

import app.support.TtsHelper;

public final class SpeechProgressRelay extends UtteranceProgressListener {

    // 0: animates a progress button of a ConjugationAdapter; otherwise reports to a TtsHelper and forwards to a delegate listener
    public final int mode;

    /**
     * Cast to ConjugationAdapter or TtsHelper depending on mode; the delegate is likewise either a
     * button or a listener.
     */
    public final Object target;
    public final Object delegate;

    public SpeechProgressRelay(Object target, int mode, Object delegate) {
        this.mode = mode;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void onStart(String utteranceId) {
        switch (mode) {
            case 0:
                ((ConjugationAdapter) target).activity.runOnUiThread(new ButtonStateRunnable((CircularProgressButton) delegate, 0));
                break;
            default:
                if (delegate != null) {
                    ((UtteranceProgressListener) delegate).onStart(utteranceId);
                }
                break;
        }
    }

    @Override
    public void onStop(String utteranceId, boolean interrupted) {
        switch (mode) {
            // Only mode 1 relays stops; any other mode, including mode 0, falls back to the base
            // listener.
            case 1:
                ((TtsHelper) target).finishUtterance(utteranceId);
                if (delegate != null) {
                    ((UtteranceProgressListener) delegate).onStop(utteranceId, interrupted);
                }
                break;
            default:
                super.onStop(utteranceId, interrupted);
                break;
        }
    }

    @Override
    public final void onDone(String utteranceId) {
        switch (mode) {
            case 0:
                ((ConjugationAdapter) target).activity.runOnUiThread(new ButtonAnimationRunnable(this, (CircularProgressButton) delegate, 1));
                break;
            default:
                ((TtsHelper) target).finishUtterance(utteranceId);
                if (delegate != null) {
                    ((UtteranceProgressListener) delegate).onDone(utteranceId);
                }
                break;
        }
    }

    @Override
    public final void onError(String utteranceId) {
        switch (mode) {
            case 0:
                ((ConjugationAdapter) target).activity.runOnUiThread(new ButtonAnimationRunnable(this, (CircularProgressButton) delegate, 0));
                break;
            default:
                ((TtsHelper) target).finishUtterance(utteranceId);
                if (delegate != null) {
                    ((UtteranceProgressListener) delegate).onError(utteranceId);
                }
                break;
        }
    }

    @Override
    public void onError(String utteranceId, int errorCode) {
        switch (mode) {
            // As with onStop, this two-argument overload relays only when mode is exactly 1, while
            // the one-argument onError relays in every non-zero mode.
            case 1:
                ((TtsHelper) target).finishUtterance(utteranceId);
                if (delegate != null) {
                    ((UtteranceProgressListener) delegate).onError(utteranceId, errorCode);
                }
                break;
            default:
                super.onError(utteranceId, errorCode);
                break;
        }
    }

}
