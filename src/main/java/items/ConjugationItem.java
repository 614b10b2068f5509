package items;

/**
 * One conjugated form: the pronoun (null or empty for infinitive, participle and gerund) and the
 * verb form.
 */
public final class ConjugationItem extends ListItem {
    public final String pronoun;
    public final String verb;

    public ConjugationItem(String pronoun, String verb) {
        this.pronoun = pronoun;
        this.verb = verb;
    }
}
