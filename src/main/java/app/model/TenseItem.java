package app.model;

/**
 * A tense row of the tense picker: the name shown, the key stored in "excluded_tenses" and whether
 * the tense is ticked (not excluded).
 */
public final class TenseItem extends TenseListItem {
    public final String name;
    public final String key;
    public boolean checked;

    public TenseItem(String name, String key, boolean checked) {
        this.name = name;
        this.key = key;
        this.checked = checked;
    }
}
