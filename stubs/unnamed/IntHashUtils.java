// Stand-in for a minifier-outlined step of Kotlin data-class hashCode (one int field folded into the running hash).
package unnamed;

public final class IntHashUtils {
    private IntHashUtils() {
    }

    /** (hash + value's hash) * multiplier, the step a data class takes for each int field after the first. */
    public static int hash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
