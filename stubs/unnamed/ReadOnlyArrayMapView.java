// Stand-in for the views of ReadOnlyArrayMap (an unidentified library's read-only map over a list of
// alternating keys and values): kind 0 its entries, 1 its keys, 2 its values, in list order. Read-only.
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ReadOnlyArrayMapView extends AbstractSet {
    public final ReadOnlyArrayMap map;
    public final byte kind;

    public ReadOnlyArrayMapView(ReadOnlyArrayMap map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public int size() {
        return map.pairCount;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private int pair;

            @Override
            public boolean hasNext() {
                return pair < map.pairCount;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Object key = map.pairs.get(2 * pair);
                Object value = map.pairs.get(2 * pair + 1);
                pair++;
                switch (kind) {
                    case 0:
                        return new AbstractMap.SimpleImmutableEntry(key, value);
                    case 1:
                        return key;
                    default:
                        return value;
                }
            }
        };
    }
}
