package app.ui2;

/**
 * The tense whose forms are being spoken in sequence: the adapter and the header position that
 * started it. When the sequence ends, CompletionRunnable stops the adapter's audio display if that
 * same tense is still the one playing.
 */
public final class PlayingTense {
    public final ConjugationAdapter adapter;
    public final int position;

    public PlayingTense(ConjugationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
