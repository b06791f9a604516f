/*
 * Persistent hash map stored as a trie of HashTrieNode with a cached entry count. Lookups hash the
 * key, using 0 for null, and start at root with shift 0. putEntry and removeKey wrap the node the
 * trie returns in a new m76, or return this map when nothing changed. EMPTY wraps the empty node.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class m76 extends ReadOnlyMap implements FrozenMap {
    public final HashTrieNode root;
    /**
     * The entry count is kept beside the trie, so getSize needs no traversal; here it is only
     * adjusted and never recounted.
     */
    public final int size;

    public m76(HashTrieNode root, int size) {
        super();
        this.root = root;
        this.size = size;
    }

    @Override
    public final Set getKeys() {
        byte type = 0;
        return new MapSetView(this, type);
    }

    @Override
    public final Set getEntries() {
        byte type = 1;
        return new MapSetView(this, type);
    }

    @Override
    public final boolean containsKey(Object key) {
        int hash;
        if (key != null) hash = key.hashCode();
        else hash = 0;
        return root.containsKey(hash, 0, key);
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final Collection getValues() {
        return new MapValuesView(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof Map) {
            Map map = (Map) other;
            int size = map.size();
            // Maps of different sizes are unequal without walking either trie.
            if (this.size != size) return false;

            if (map instanceof OrderedMap) {
                TypeChecks.fail(map);
                throw null;
            } else if (map instanceof OrderedMapBuilder) {
                TypeChecks.fail(map);
                throw null;
            } else {
                // Another m76 or a TrieMapBuilder is compared node by node against its trie; any
                // other Map falls back to the generic equals of ReadOnlyMap.
                if (map instanceof m76) {
                    m76 persistentMap = (m76) other;
                    HashTrieNode otherRoot = persistentMap.root;
                    return root.equalsNode(otherRoot, new ValueComparator((byte) 11));
                } else if (map instanceof TrieMapBuilder) {
                    TrieMapBuilder mutableResult = (TrieMapBuilder) other;
                    return root.equalsNode(mutableResult.node, new ValueComparator((byte) 12));
                } else {
                    return super.equals(other);
                }
            }
        }
        return false;
    }

    public final m76 putEntry(Object key, Object value) {
        int hash;
        if (key != null) hash = key.hashCode();
        else hash = 0;
        NodeUpdate result = root.put(hash, 0, key, value);
        // A null update returns this map itself; otherwise the new size is size plus sizeDelta,
        // for example 2 + 1 = 3.
        if (result == null) return this;
        HashTrieNode newRoot = result.node();
        return new m76(newRoot, result.sizeDelta() + size);
    }

    public final m76 removeKey(Object key) {
        int hash;
        if (key != null) hash = key.hashCode();
        else hash = 0;

        HashTrieNode newRoot = root.remove(hash, 0, key);
        // An identical root returns this map, a null root returns the shared EMPTY, and any other
        // root is wrapped with a size one smaller, so 3 becomes 2.
        if (root == newRoot) return this;
        if (newRoot == null) {
            m76 empty = m76.EMPTY;
            empty.getClass();
            return empty;
        }
        int newSize = getSize() - 1;
        return new m76(newRoot, newSize);
    }

    @Override
    public final Object get(Object key) {
        byte shift = 0;
        int hash;
        if (key != null) hash = key.hashCode();
        else hash = 0;
        HashTrieNode node = root;
        return node.get(hash, shift, key);
    }

    public static final m76 EMPTY;

    static {
        EMPTY = new m76(HashTrieNode.EMPTY_NODE, 0);
    }
}
