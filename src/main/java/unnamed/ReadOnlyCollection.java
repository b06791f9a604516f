/*
 * Collection backed by an androidx MutableScatterSet, so it holds each element at most once. add,
 * remove, clear, removeAll and retainAll change the set directly, while addAll and removeIf always
 * throw UnsupportedOperationException. Queries, size and iteration all read the same set.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;

import androidx.collection.MutableScatterSet;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMutableCollection;

public final class ReadOnlyCollection implements Collection, KMutableCollection {
    public final MutableScatterSet delegate = new MutableScatterSet();

    @Override
    public final boolean add(Object element) {
        // Returns false when the element is already present, because the set keeps one copy.
        return delegate.add(element);
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        delegate.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return delegate.contains(element);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // Stops at the first element missing from the set; an empty argument collection returns
        // true.
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (!delegate.contains(element)) return false;
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        // The collection is empty exactly when the set's _size is 0; size() reads the same field.
        return delegate._size == 0;
    }

    @Override
    public final Iterator iterator() {
        return delegate.asSet().iterator();
    }

    @Override
    public final boolean remove(Object element) {
        return delegate.remove(element);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return delegate.removeAll(collection);
    }

    @Override
    public final boolean removeIf(Predicate filter) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return delegate.retainAll(collection);
    }

    @Override
    public final int size() {
        return delegate._size;
    }

    @Override
    public final Object[] toArray() {
        // Kotlin's CollectionToArray builds the array from this collection's size and iterator.
        return CollectionToArray.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        // Following the Collection contract, the given array is filled when it is large enough;
        // otherwise a new array of its type is returned.
        return CollectionToArray.toArray(this, array);

    }
}
