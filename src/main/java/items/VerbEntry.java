package items;

import java.io.Serializable;

/**
 * The verb-details row at the top of a conjugation tab: whether the verb is regular, its
 * transitivity, and which of the two the database supplied. It travels to the details sheet by
 * serialization.
 */
public final class VerbEntry extends ListItem implements Serializable {
    public final boolean regular;
    public final String transitivity;
    public final boolean showRegularity;
    public final boolean showTransitivity;

    public VerbEntry(boolean regular, String transitivity, boolean showRegularity, boolean showTransitivity) {
        this.regular = regular;
        this.transitivity = transitivity;
        this.showRegularity = showRegularity;
        this.showTransitivity = showTransitivity;
    }
}
