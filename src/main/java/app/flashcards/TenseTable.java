/*
 * Builds, once when the class loads, a read-only list of twenty-four Verb entries. Each entry is
 * made from a dotted key, a camelCase name and a numeric string. The list order follows the key
 * prefixes ind., sub., con. and other., not the numeric strings.
 */
package app.flashcards;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class TenseTable {

    /**
     * Fixed at class load and never reassigned; callers get the same unmodifiable list each time.
     */
    public static final List<Verb> tenses;

    static {
        // The third arguments run from "1" to "24", each used once, but they are not in list
        // order.
        Verb indPresent = new Verb("ind.present", "indPresent", "4");
        Verb indPerfect = new Verb("ind.perfect", "indPerfect", "5");
        Verb indPast = new Verb("ind.past", "indPast", "6");
        Verb indPluperfect = new Verb("ind.pluperfect", "indPluperfect", "7");
        Verb indFuture = new Verb("ind.future", "indFuture", "8");
        Verb indFuturePerfect = new Verb("ind.futureperfect", "indFuturePerfect", "9");
        // The progressive indicative entries carry "17" to "22", yet they sit at indexes 6 to 11,
        // right after the plain indicative ones.
        Verb progIndPresent = new Verb("ind.progpresent", "progIndPresent", "17");
        Verb progIndPerfect = new Verb("ind.progperfect", "progIndPerfect", "18");
        Verb progIndPast = new Verb("ind.progpast", "progIndPast", "19");
        Verb progIndPluperfect = new Verb("ind.progpluperfect", "progIndPluperfect", "20");
        Verb progIndFuture = new Verb("ind.progfuture", "progIndFuture", "21");
        Verb progIndFuturePerfect = new Verb("ind.progfutureperfect", "progIndFuturePerfect", "22");
        Verb subPresent1 = new Verb("sub.present", "subPresent1", "10");
        Verb subPresent2 = new Verb("sub.presentperfect", "subPresent2", "11");
        Verb subImperfect = new Verb("sub.imperfect", "subImperfect", "12");
        Verb subPluperfect = new Verb("sub.pluperfect", "subPluperfect", "13");
        Verb conPresent = new Verb("con.present", "conPresent", "14");
        Verb conPast = new Verb("con.past", "conPerfect", "15");
        Verb progConPresent = new Verb("con.presentprogressive", "progConPresent", "23");
        Verb progConPast = new Verb("con.pastprogressive", "progConPerfect", "24");
        Verb imperative = new Verb("other.imperative", "imperative", "16");
        // For example, infinitive carries "1" but lands at index 21, so an entry's list index
        // cannot be read from that string.
        Verb infinitive = new Verb("other.infinitive", "infinitive", "1");
        Verb participle = new Verb("other.participle", "participle", "2");
        Verb gerund = new Verb("other.gerund", "gerund", "3");
        // Sized to exactly the twenty-four entries; each index below becomes the entry's position
        // in tenses.
        Verb[] tenseArray = new Verb[24];
        tenseArray[0] = indPresent;
        tenseArray[1] = indPerfect;
        tenseArray[2] = indPast;
        tenseArray[3] = indPluperfect;
        tenseArray[4] = indFuture;
        tenseArray[5] = indFuturePerfect;
        tenseArray[6] = progIndPresent;
        tenseArray[7] = progIndPerfect;
        tenseArray[8] = progIndPast;
        tenseArray[9] = progIndPluperfect;
        tenseArray[10] = progIndFuture;
        tenseArray[11] = progIndFuturePerfect;
        tenseArray[12] = subPresent1;
        tenseArray[13] = subPresent2;
        tenseArray[14] = subImperfect;
        tenseArray[15] = subPluperfect;
        tenseArray[16] = conPresent;
        tenseArray[17] = conPast;
        tenseArray[18] = progConPresent;
        tenseArray[19] = progConPast;
        tenseArray[20] = imperative;
        tenseArray[21] = infinitive;
        tenseArray[22] = participle;
        tenseArray[23] = gerund;
        // Arrays.asList is backed by the local array, which nothing else references. The wrapper
        // makes add, remove and set throw UnsupportedOperationException.
        tenses = Collections.unmodifiableList(Arrays.asList(tenseArray));
    }
}
