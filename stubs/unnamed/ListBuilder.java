// Stand-in for kotlin-stdlib's ListBuilder (buildList's builder, internal to kotlin-stdlib) and its list iterator.
package unnamed;

import java.util.ArrayList;
import java.util.ListIterator;

public final class ListBuilder extends ArrayList<Object> {
    @Override
    public ListIterator<Object> listIterator(int index) {
        return new ListBuilderIterator(super.listIterator(index));
    }
}
