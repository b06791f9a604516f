// Stand-in for the minifier's outlined data-class hash step (a merged helper class): adds an object's hash to the
// accumulator and multiplies, as the generated hashCode() of a Kotlin data class does.
package unnamed;

public final class HashSupport {
    private HashSupport() {
    }

    public static int hashObjectInto(int accumulator, int multiplier, Object value) {
        return (accumulator + value.hashCode()) * multiplier;
    }

    public static int hashBooleanInto(int accumulator, int multiplier, boolean value) {
        return (accumulator + Boolean.hashCode(value)) * multiplier;
    }
}
