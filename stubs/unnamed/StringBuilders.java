// Stand-in for the minifier's outlined data-class toString helpers: build the text piece by piece.
package unnamed;

public final class StringBuilders {
    private StringBuilders() {
    }

    /** Starts a builder with the three pieces in order. */
    public static StringBuilder start(String first, Object second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Starts a builder with the five pieces in order. */
    public static StringBuilder startWith(String first, Object second, String third, Object fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /** Appends the four pieces in order. */
    public static void appendParts(StringBuilder builder, Object first, String second, Object third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /** Appends the last value and the closing character, and returns the text. */
    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
