/*
 * Immutable ScopedEntry pairing a stored value with the ValueScope it belongs to.
 */
package unnamed;

public final class ScopedValueHolder implements ScopedEntry {
    public final Object value;
    public final ValueScope scope;

    public ScopedValueHolder(Object value, ValueScope scope) {
        this.value = value;
        this.scope = scope;
    }
}
