/*
 * A map entry handed out while iterating a HashMapBuilder that keeps its own copy of the value.
 * setValue first updates that copy, then writes into the builder only if the key is still present.
 * When the iterator has a current position, it re-seats the iterator path at the current key after
 * the put. In every case it copies the builder's modCount into the iterator, so the iterator does
 * not treat this entry's own write as an outside change.
 */
package unnamed;

/**
 * An entry in a map. Setting its value writes through to the map builder and keeps the
 * owning iterator's position valid.
 */
public final class BuilderMapEntry extends SimpleMapEntry implements WritableEntry {
    public final EntryIteratorRef owner;
    public Object value;

    public BuilderMapEntry(EntryIteratorRef owner, Object key, Object value) {
        super(key, value, (byte) 0);
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object value) {
        Object previous = this.value;
        this.value = value;
        BuilderEntryIterator iterator = (BuilderEntryIterator) this.owner.iterator;
        HashMapBuilder builder = iterator.builder;
        Object key = this.key;
        // If the key has left the builder, only the entry's local value changes and the builder is
        // not touched.
        if (!builder.containsKey(key)) {
            return previous;
        }
        boolean hasCurrent = iterator.hasCurrent;
        if (hasCurrent) {
            if (!hasCurrent) {
                Failures.fail();
                return null;
            }
            TrieNodeCursor cursor = iterator.path[iterator.depth];
            Object currentKey = cursor.buffer[cursor.index];
            builder.put(key, value);
            // The current key is read before the put, and resetPath then walks again from the new
            // root using that key's hash, or 0 for a null key.
            iterator.resetPath(currentKey != null ? currentKey.hashCode() : 0, builder.root, currentKey, 0, 0, false);
        } else {
            builder.put(key, value);
        }
        iterator.expectedModCount = builder.modCount;
        return previous;
    }
}
