package app.flashcards;

/**
 * One tense that practice can ask about (TenseTable holds the 24 of them). name is the dotted
 * group name ("ind.present"); key ("indPresent") is what "excluded_tenses", the progress keys and
 * the cards use, and also the name of the string resource that describes the tense;
 * conjugationTypeId ("4") is the conjugation.conjugation_type_id of its rows in the database.
 */
public final class Verb {
    public final String name;
    public final String key;
    public final String conjugationTypeId;
    public final String descriptionName;

    public Verb(String name, String key, String conjugationTypeId) {
        this.name = name;
        this.key = key;
        this.conjugationTypeId = conjugationTypeId;
        this.descriptionName = key;
    }
}
