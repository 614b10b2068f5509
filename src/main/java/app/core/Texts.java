/*
 * Concatenates strings with no added separators, so any spacing must be part of the suffix or
 * labels.
 */
package app.core;

/** String helpers used by AppHelper. */
public final class Texts {

    private Texts() {
    }

    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static String formatIndexRange(int from, int to, String fromLabel, String toLabel) {
        // For example, from 3, to 7, fromLabel "p. " and toLabel "-" give "p. 3-7".
        return fromLabel + from + toLabel + to;
    }
}
