package app.support;

import app.ui2.ConjugationAdapter;

import com.google.android.gms.common.api.internal.i0_2;

/**
 * Both kinds stop audio only while the adapter is still playing the position stored in result, so
 * a late callback leaves newer playback alone.
 */
public final class CompletionRunnable implements Runnable {
    public final int kind;
    public final i0_2 result;

    public CompletionRunnable(i0_2 result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Stop playback only if the same position is still playing.
                ConjugationAdapter adapter = (ConjugationAdapter) result.c;
                if (adapter.playingPosition == result.b_3) {
                    adapter.stopAllAudio();
                }
                break;
            }
            default: {
                ConjugationAdapter adapter = (ConjugationAdapter) result.c;
                if (adapter.playingPosition == result.b_3) {
                    adapter.stopAllAudio();
                }
                break;
            }
        }
    }
}
