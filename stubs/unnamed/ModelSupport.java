// Stand-in for the minifier's outlined data-class hash step for a String field (a merged helper class): adds the
// string's hash to the accumulator and multiplies, as the generated hashCode() of a Kotlin data class does.
package unnamed;

public final class ModelSupport {
    private ModelSupport() {
    }

    public static int hashStringInto(String value, int accumulator, int multiplier) {
        return (accumulator + value.hashCode()) * multiplier;
    }
}
