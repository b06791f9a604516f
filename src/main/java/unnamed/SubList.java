/*
 * Read-through view over length items of a parent wk3, starting at offset. Indices are checked
 * against length and then shifted by offset. subList on a view returns a view of the parent
 * directly, so views never chain.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubList extends wk3 {
    public final wk3 parentList;
    public final transient int offset;
    public final transient int length;

    public SubList(wk3 parentList, int offset, int length) {
        this.parentList = parentList;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] d() {
        return parentList.d();
    }

    @Override
    public final int g() {
        // Example: with a parent h() of 2, offset 3 and length 4, h() gives 5 and g() gives 9 in
        // the array shared through d().
        int base = parentList.h() + offset;
        return base + length;
    }

    @Override
    public final Object get(int index) {
        Preconditions2.q(index, length);

        int actualIndex = index + offset;
        return parentList.get(actualIndex);
    }

    @Override
    public final int h() {
        return parentList.h() + offset;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final wk3 subList(int fromIndex, int toIndex) {
        // The range is checked against this view's length before shifting. A range past the end of
        // the view therefore fails even when the parent has room for it.
        Preconditions2.u(fromIndex, toIndex, length);

        int start = offset + fromIndex;
        int end = offset + toIndex;
        return parentList.subList(start, end);
    }

    @Override
    public final int size() {
        return length;
    }
}
