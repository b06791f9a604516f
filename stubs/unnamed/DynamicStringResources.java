// Stand-in for the minifier's outlined StringBuilder helpers (string templates and toString tails), and the switch
// map of OpenTelemetry's attribute types (typeIndex: the AttributeType's ordinal).
package unnamed;

public final class DynamicStringResources {
    private DynamicStringResources() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String finish(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }

    public static int typeIndex(Object attributeType) {
        return ((Enum) attributeType).ordinal();
    }

    public static String finishWithSuffix(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }

    public static String finishWithChar(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }
}
