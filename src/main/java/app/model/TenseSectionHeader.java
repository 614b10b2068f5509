package app.model;

/**
 * A mood heading (Indicative, Subjunctive, ...) in the tense picker.
 */
public final class TenseSectionHeader extends TenseListItem {
    public final String title;

    public TenseSectionHeader(String title) {
        this.title = title;
    }
}
