/*
 * Exposes a fixed six-value table of doubles as a shared static array.
 */
package app.flashcards;

public abstract class Coefficients {

    public static final double[] values = new double[] {0.0, 0.0, 1.0, 3.0, 7.0, 21.0};
}
