/*
 * Holds one EntryKey and one EntryValue in final fields set by the constructor.
 */
package unnamed;

public final class ValuePair {

    public final EntryKey entry;

    public final EntryValue value;

    public ValuePair(EntryKey entry, EntryValue value) {
        this.entry = entry;
        this.value = value;
    }
}
