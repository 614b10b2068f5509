package app.flashcards;

import java.util.Objects;

/**
 * Identifies one flashcard: a verb, a tense key and a pronoun ("" for forms without one). It is
 * stored in the progress file as "verbId|tenseKey|pronoun".
 */
public final class CardKey {
    public final int verbId;
    public final String tenseKey;
    public final String pronoun;

    public CardKey(int verbId, String tenseKey, String pronoun) {
        this.verbId = verbId;
        this.tenseKey = tenseKey;
        this.pronoun = pronoun;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardKey)) {
            return false;
        }
        CardKey other = (CardKey) obj;
        return verbId == other.verbId && Objects.equals(tenseKey, other.tenseKey)
                && Objects.equals(pronoun, other.pronoun);
    }

    @Override
    public int hashCode() {
        return Objects.hash(verbId, tenseKey, pronoun);
    }
}
