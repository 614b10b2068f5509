package items;

/**
 * A tense heading above the rows of that tense.
 */
public final class HeaderItem extends ListItem {
    public final String title;

    public HeaderItem(String title) {
        this.title = title;
    }
}
