package app.ui2;

import android.speech.tts.UtteranceProgressListener;

import app.dispatch.AppTask;

import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;

/**
 * Runs in a background thread! Errors are handed over to the UI thread.
 */
public final class SpeechProgressListener extends UtteranceProgressListener {
    public final ConjugationsFragment fragment;

    @Override
	public final void onStart(String utteranceId) {
    }

    @Override
	public final void onDone(String utteranceId) {
    }

    /**
     * This runs off the main thread, so error handling is posted to the UI thread. An error that
     * arrives after the fragment has left its activity is dropped.
     */
    @Override
	public final void onError(String utteranceId) {
        android.app.Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new AppTask(20, this));
        }
    }

    public SpeechProgressListener(ConjugationsFragment conjugationsFragment) {
        super();
        fragment = conjugationsFragment;
    }
}
