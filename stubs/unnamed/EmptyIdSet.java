// Stand-in for Kotlin's EmptySet (internal to kotlin-stdlib): the one empty read-only set.
package unnamed;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

@SuppressWarnings("rawtypes")
public final class EmptyIdSet extends AbstractSet implements Serializable {
    public static final EmptyIdSet INSTANCE = new EmptyIdSet();

    private EmptyIdSet() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
