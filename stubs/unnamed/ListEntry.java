// Stand-in for Kotlin's Pair as the decompiled code reads it: its two fields.
package unnamed;

public final class ListEntry {
    public final Object first;
    public final Object second;

    public ListEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
