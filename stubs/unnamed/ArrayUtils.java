// Stand-in: kotlin-stdlib's Array.asList, copyInto and copyOfRange under the name the decompiled files call them by.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static List asList(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    /** copyInto with its default mask: bit 2 from the start, bit 3 to the end of source. */
    public static byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
        int start = (mask & 4) != 0 ? 0 : startIndex;
        int end = (mask & 8) != 0 ? source.length : endIndex;
        return ArraysKt.copyInto(source, destination, destinationOffset, start, end);
    }

    public static byte[] copyOfRange(byte[] source, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(source, fromIndex, toIndex);
    }
}
