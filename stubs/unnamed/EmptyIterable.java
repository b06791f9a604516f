// Stand-in for Kotlin's EmptyList (internal to kotlin-stdlib): the one empty read-only list.
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

@SuppressWarnings("rawtypes")
public final class EmptyIterable extends AbstractList implements RandomAccess, Serializable {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    /** The same list under the name the descriptor fragments read. */
    public static final EmptyIterable EMPTY = INSTANCE;

    private EmptyIterable() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
