package app.flashcards;

import java.io.Serializable;

/**
 * One card of a session, passed to FlashcardSessionActivity in the "cards" extra. The prompt shows
 * the tense title, the pronoun, the verb (conjugation) and its translation; the answer is the
 * pronoun with the conjugated form.
 */
public final class PracticeCard implements Serializable {
    private static final long serialVersionUID = 1L;

    public final int verbId;
    public final String tenseKey;
    public final String pronoun;
    public final String conjugation;
    public final String translation;
    public final String form;
    public final String tenseTitle;

    public PracticeCard(int verbId, String tenseKey, String pronoun, String verbName,
            String translation, String form, String tenseTitle) {
        this.verbId = verbId;
        this.tenseKey = tenseKey;
        this.pronoun = pronoun;
        this.conjugation = verbName;
        this.translation = translation;
        this.form = form;
        this.tenseTitle = tenseTitle;
    }

    /** "he/she/it goes", or just the form ("going") when the tense has no pronoun. */
    public String getAnswer() {
        return pronoun.isEmpty() ? form : pronoun + " " + form;
    }
}
