package app.core;

/** Small string and tab-number helpers used across the app. */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String text, String suffix) {
        return text + suffix;
    }

    /** prefix followed by the number. */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String wrapWith(String before, String text, String after) {
        return before + text + after;
    }

    /** The tab types 1..count (see DeckNames). */
    public static int[] tabTypes(int count) {
        int[] types = new int[count];
        for (int i = 0; i < count; i++) {
            types[i] = i + 1;
        }
        return types;
    }

    /** The position 0.. of tab type 1... */
    public static int ordinal(int type) {
        return type - 1;
    }

    public static String indexMessage(int index, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(index).toString();
    }
}
