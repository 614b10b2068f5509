package app.decks;

/**
 * Names shared by the conjugation tabs and the practice decks, and the null-safe text equality
 * the app uses for language codes. The tab types are the conjugation groups, numbered from 1 in
 * this order (Indicative, Subjunctive, Conditional, Imperative, Other).
 */
public final class DeckNames {

    public static final String[] TAB_NAMES = {
            "CONJUGATIONS_IND", "CONJUGATIONS_SUB", "CONJUGATIONS_CON",
            "CONJUGATIONS_IMPERATIVE", "CONJUGATIONS_OTHER"};

    /** Practice decks 1, 2 and 3. */
    public static final String[] DECK_NAMES = {"favourites", "all", "irregular"};

    private DeckNames() {
    }

    public static boolean areEqual(String text, String other) {
        return text == null ? other == null : text.equals(other);
    }

    /** The name of tab type 1..5. */
    public static String tabName(int tabType) {
        return TAB_NAMES[tabType - 1];
    }

    /** The tab type 1..5 of a tab name; an unknown name throws IllegalArgumentException. */
    public static int tabIndex(String name) {
        for (int i = 0; i < TAB_NAMES.length; i++) {
            if (TAB_NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No tab named " + name);
    }

    /** The name of practice deck 1..3. */
    public static String forDeck(int deck) {
        return DECK_NAMES[deck - 1];
    }
}
