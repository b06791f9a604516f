/*
 * Pairs a name with a value; a null value throws NullPointerException, a null name does not.
 */
package unnamed;

public final class NamedValue {
    public final String name;
    public final ValueSpec value;

    public NamedValue(String name, ValueSpec value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.name = name;
        this.value = value;
    }
}
