package app.model;

/**
 * A row of the tense picker: either a TenseSectionHeader or a TenseItem.
 */
public abstract class TenseListItem {
}
