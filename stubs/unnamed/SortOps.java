// Stand-in: kotlin-stdlib's MutableList.sort (natural order).
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SortOps {
    private SortOps() {
    }

    public static void sort(List list) {
        CollectionsKt.sort(list);
    }
}
