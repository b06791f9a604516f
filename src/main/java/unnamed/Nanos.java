/*
 * Holds one immutable long; equality stays identity-based, as equals isn't overridden.
 */
package unnamed;

public final class Nanos {
    public final long value;

    public Nanos(long value) {
        this.value = value;
    }
}
