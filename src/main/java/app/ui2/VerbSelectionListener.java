package app.ui2;

/**
 * Told when a verb is picked in a list (the host activity of the verb list implements it).
 */
public interface VerbSelectionListener {
    void onVerbSelected(int position, long id, String language, String localised, boolean isFavourite);
}
