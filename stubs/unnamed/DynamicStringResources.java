// Stand-in for the minifier's outlined StringBuilder helpers (string templates and toString tails).
package unnamed;

public final class DynamicStringResources {
    private DynamicStringResources() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String finishWithSuffix(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }

    public static String finishWithChar(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }
}
