// Stand-in for the minifier's outlined data-class hash step for a String field (a merged helper class): adds the
// string's hash to the accumulator and multiplies, as the generated hashCode() of a Kotlin data class does.
package unnamed;

public final class ModelSupport {
    private ModelSupport() {
    }

    public static int hashStringInto(String value, int accumulator, int multiplier) {
        return (accumulator + value.hashCode()) * multiplier;
    }

    public static int hashIntInto(int value, int accumulator, int multiplier) {
        return (accumulator + Integer.hashCode(value)) * multiplier;
    }

    /** The end of a data-class toString: the last pieces in order, then the text. */
    public static String appendAndFinish(StringBuilder builder, Object value, String separator, Object last, String end) {
        return builder.append(value).append(separator).append(last).append(end).toString();
    }
}
