// Stand-in: the collection facade's name in PlatformTypefaceHelper and CoroutineTask; ListUtils' members and the ones it adds.
package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class CollectionOps extends ListUtils {
    private CollectionOps() {
    }

    public static boolean addAll(Iterable elements, Collection destination) {
        return CollectionsKt.addAll(destination, elements);
    }

    public static java.util.List concat(java.util.List first, java.util.List second) {
        return CollectionsKt.plus((Collection) first, (Iterable) second);
    }

    public static Comparable minOrNull(Iterable iterable) {
        return CollectionsKt.minOrNull((Iterable<Comparable>) iterable);
    }
}
