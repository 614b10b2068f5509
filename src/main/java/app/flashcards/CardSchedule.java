package app.flashcards;

/**
 * Spaced-repetition state of one card: its box (level 1-5, see Coefficients), when it was last
 * reviewed and when it is due again, both in seconds since the epoch.
 */
public final class CardSchedule {
    public final int box;
    public final double lastReviewed;
    public final double due;

    public CardSchedule(int box, double lastReviewed, double due) {
        this.box = box;
        this.lastReviewed = lastReviewed;
        this.due = due;
    }
}
