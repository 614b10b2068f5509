package app.flashcards;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Favourites and history read from an older verbs database, held while the packaged database is
 * copied and written into it once it is open (VerbContentProvider.initDatabase).
 */
public final class MigrationData {

    /** Verb ids of the old favourites, in the order read. */
    public ArrayList<Long> favouriteIds;

    /** Verb id to history timestamp (epoch ms), one entry per verb, in the order first read. */
    public LinkedHashMap<Long, Long> historyEntries;
}
