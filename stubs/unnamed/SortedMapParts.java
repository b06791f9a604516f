// Stand-in: the parts of an unidentified library's sorted array-backed map that SortedArrayMap names: the slice
// view (the entry set, or one entry's run of values, over the map's elements array), the value ordering and the
// unexpected-element error. Written from SortedArrayMap's layout; no job reaches them.
package unnamed;

import java.util.AbstractSet;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** The entries (index -1) or the values of entry index: elements[start() .. end()). */
final class MapSlice extends AbstractSet {
    public final SortedArrayMap map;
    public final int index;

    MapSlice(SortedArrayMap map, int index) {
        this.map = map;
        this.index = index;
    }

    public int start() {
        return index < 0 ? 0 : map.offsets[index];
    }

    public int end() {
        return index < 0 ? map.offsets[0] : map.offsets[index + 1];
    }

    @Override
    public int size() {
        return end() - start();
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            int next = start();

            @Override
            public boolean hasNext() {
                return next < end();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return map.elements[next++];
            }
        };
    }
}

/** Orders values of one class by their natural order, and values of different classes by class name. */
final class VariantComparator implements Comparator {
    public final byte kind;

    VariantComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (first.getClass() != second.getClass()) {
            return first.getClass().getName().compareTo(second.getClass().getName());
        }
        return ((Comparable) first).compareTo(second);
    }
}

final class ElementOrdering {
    static final VariantComparator VALUE_ORDER = new VariantComparator((byte) 11);

    private ElementOrdering() {
    }
}

final class IteratorErrors {
    private IteratorErrors() {
    }

    static RuntimeException unexpected(Iterator iterator) {
        return new IllegalArgumentException("unexpected element: " + iterator.next());
    }
}
