// Stand-in for the minifier's outlined data-class hash step for a long field (a merged helper class): adds the
// long's hash to the accumulator and multiplies, as the generated hashCode() of a Kotlin data class does.
package unnamed;

public final class LongHashSupport {
    private LongHashSupport() {
    }

    public static int hashLongInto(int accumulator, int multiplier, long value) {
        return (accumulator + Long.hashCode(value)) * multiplier;
    }
}
