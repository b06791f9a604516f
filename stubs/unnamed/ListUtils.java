// Stand-in for the minifier's merged collection facade (Kotlin's CollectionsKt/ArraysKt helpers, with some
// R8-specialised forms such as joinToString(iterable, sep, prefix, postfix, transform, mask)); each member hands
// on to kotlin-stdlib (toFlow to kotlinx-coroutines). Its other names CollectionUtils and CollectionSizes are empty
// subclasses.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Static forwards to kotlin-stdlib's CollectionsKt and ArraysKt, and to kotlinx-coroutines'
 * asFlow. Several names (sizeOrDefault, sizeOf, sizeHint) make the same call. mergeLists and plus
 * copy the joined list into a new ArrayList.
 */
public class ListUtils {
    ListUtils() {
    }

    public static boolean addAllTo(Iterable elements, Collection destination) {
        return CollectionsKt.addAll(destination, elements);
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int sizeOf(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int sizeHint(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static List concat(Iterable first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }

    public static ArrayList mergeLists(Collection first, Iterable second) {
        return new ArrayList(CollectionsKt.plus(first, second));
    }

    public static ArrayList plus(Collection first, Iterable second) {
        return new ArrayList(CollectionsKt.plus(first, second));
    }

    public static boolean contains(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static List copyOf(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List listOf(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    public static List immutableCopy(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }

    /** The distinct elements, in first-seen order. */
    public static List j1(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    public static List drop(int count, Iterable iterable) {
        return CollectionsKt.drop(iterable, count);
    }

    public static List dropLast(int count, List list) {
        return CollectionsKt.dropLast(list, count);
    }

    public static List take(Iterable iterable, int count) {
        return CollectionsKt.take(iterable, count);
    }

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    public static Object single(Iterable iterable) {
        return CollectionsKt.single(iterable);
    }

    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static List sorted(Iterable iterable) {
        return CollectionsKt.sorted(iterable);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List zip(Iterable first, Iterable second) {
        return CollectionsKt.zip(first, second);
    }

    /** withIndex: each element with its index (IndexedItem), through WrappedIterator. */
    public static IndexedIterable withIndex(Iterable iterable) {
        return new IndexedIterable(iterable);
    }

    public static Flow toFlow(Iterable iterable) {
        return FlowKt.asFlow(iterable);
    }

    /**
     * joinToString with its defaults picked by mask bits, as the compiled call sites pass them: bit 0 separator
     * (", "), bit 1 prefix (""), bit 2 postfix (""), bit 5 transform (none).
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // Limit and truncation text are fixed at -1 and "...", so a caller cannot cap the output
        // here; mask bits other than 0, 1, 2 and 5 are ignored.
        return CollectionsKt.joinToString(iterable, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /**
     * joinTo with its defaults picked by mask bits: bit 1 separator (", "), bit 2 prefix (""), bit 3 postfix (""),
     * bit 6 transform (none).
     */
    public static Appendable joinTo(Iterable iterable, Appendable buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // Likewise there is no limit here; only mask bits 1, 2, 3 and 6 are read.
        return CollectionsKt.joinTo(iterable, buffer, (mask & 2) != 0 ? ", " : separator, (mask & 4) != 0 ? "" : prefix,
                (mask & 8) != 0 ? "" : postfix, -1, "...", (mask & 64) != 0 ? null : transform);
    }
}
