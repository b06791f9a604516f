// Stand-in: kotlin-stdlib's Array.asList under the name the decompiled files call it by.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static List asList(Object[] elements) {
        return ArraysKt.asList(elements);
    }
}
