/*
 * Holds one immutable int. Equality is by identity, since equals is not overridden.
 */
package unnamed;

public final class IntWrapper {
    public final int value;

    public IntWrapper(int i) {
        this.value = i;
    }
}
