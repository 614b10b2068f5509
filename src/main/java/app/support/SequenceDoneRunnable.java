package app.support;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui2.PlayingTense;

/**
 * Ends a spoken tense sequence once: the helper's request is finished and the adapter's play
 * buttons are reset on the main thread. Later runs sharing the same flag do nothing.
 */
public final class SequenceDoneRunnable implements Runnable {
    public final TtsHelper helper;
    public final AtomicBoolean done;
    public final String lastUtteranceId;
    public final PlayingTense tense;

    public SequenceDoneRunnable(TtsHelper helper, AtomicBoolean done, String lastUtteranceId, PlayingTense tense) {
        this.helper = helper;
        this.done = done;
        this.lastUtteranceId = lastUtteranceId;
        this.tense = tense;
    }

    @Override
    public void run() {
        // compareAndSet lets only the first run sharing this flag finish the utterance and post
        // completion.
        if (done.compareAndSet(false, true)) {
            helper.finishUtterance(lastUtteranceId);
            helper.mainHandler.post(new CompletionRunnable(tense, 0));
        }
    }
}
