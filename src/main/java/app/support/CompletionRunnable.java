/*
 * Stops a ConjugationAdapter's audio when an item's speech finishes, but only if the adapter is
 * still playing that item's position.
 */
package app.support;

import app.ui2.ConjugationAdapter;

import app.ui2.PlayingTense;

public final class CompletionRunnable implements Runnable {
    public final int kind;
    /**
     * Supplies both the adapter and the position to compare with its playingPosition.
     */
    public final PlayingTense result;

    public CompletionRunnable(PlayingTense result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Stop playback only if the same position is still playing.
                ConjugationAdapter adapter = result.adapter;
                if (adapter.playingPosition == result.position) {
                    adapter.stopAllAudio();
                }
                break;
            }
            // Any kind other than 0 runs the same check as kind 0.
            default: {
                ConjugationAdapter adapter = result.adapter;
                if (adapter.playingPosition == result.position) {
                    adapter.stopAllAudio();
                }
                break;
            }
        }
    }
}
