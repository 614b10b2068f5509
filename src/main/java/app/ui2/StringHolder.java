/*
 * Wraps one immutable string so it can be passed around as an object.
 */
package app.ui2;

public final class StringHolder {
    public final String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
