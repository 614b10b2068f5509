package app.core;

/** Starts a StringBuilder holding the given parts. */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static StringBuilder of(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
