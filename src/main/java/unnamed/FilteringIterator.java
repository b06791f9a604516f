/*
 * Lazily yields the items of filter.a for which the result of filter.c equals filter.b, so a b of
 * false turns the filter into an exclusion. state holds the lookahead: -1 means not yet searched,
 * 1 means nextValue holds a match, and 0 means the source is exhausted. Both hasNext and next call
 * advance only from -1.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringIterator implements Iterator, KMappedMarker {

    public Object nextValue;
    public final uk2 filter;
    public final Iterator sourceIterator;
    public int state;

    public FilteringIterator(uk2 filter) {
        this.filter = filter;
        this.sourceIterator = filter.a.iterator();
        this.state = -1;
    }

    public final void advance() {
        while (sourceIterator.hasNext()) {
            Object item = sourceIterator.next();
            // Example: with b true, items 1, 2 and 3 and an is-odd predicate, the iterator yields
            // 1 and then 3.
            if (((Boolean) filter.c.invoke(item)).booleanValue() == filter.b) {
                nextValue = item;
                state = 1;
                return;
            }
        }

        state = 0;
    }

    public final boolean hasNext() {
        if (state == -1) {
            advance();
        }
        return state == 1;
    }

    public final Object next() {
        if (state == -1) {
            advance();
        }

        if (state != 0) {
            Object result = nextValue;
            // Clearing the value and resetting to -1 makes the following call search again instead
            // of returning the same item.
            nextValue = null;
            state = -1;
            return result;
        }

        // Reached only when the source is exhausted.
        Assertions.s();
        return null;
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
