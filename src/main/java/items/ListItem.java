package items;

/**
 * A row of the conjugation and example-sentence lists. ConjugationAdapter picks the row layout
 * from the subclass.
 */
public abstract class ListItem {
}
