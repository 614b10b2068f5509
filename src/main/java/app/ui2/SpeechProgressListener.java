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
     * This runs off the main thread, so error handling is posted to the UI thread. requireActivity
     * throws if the fragment is detached.
     */
    @Override
	public final void onError(String utteranceId) {
        fragment.requireActivity().runOnUiThread(new AppTask(20, this));
    }

    public SpeechProgressListener(ConjugationsFragment conjugationsFragment) {
        super();
        fragment = conjugationsFragment;
    }
}
