/*
 * Stores longs in an array that grows on demand, with size counting the used prefix. equals,
 * hashCode and toString look only at that prefix, never at spare capacity.
 */
package unnamed;

import java.util.Arrays;

import androidx.collection.internal.ContainerHelpersKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

// Growable list of primitive longs.
public final class LongList {
    public long[] elements;
    public int size;

    public LongList() {
        this(16);
    }

    public LongList(int initialCapacity) {
        // A capacity of 0 uses the shared empty array, so the first add allocates.
        this.elements = initialCapacity == 0 ? ContainerHelpersKt.EMPTY_LONGS : new long[initialCapacity];
    }

    public final void add(long element) {
        int newCapacity = this.size + 1;
        long[] oldElements = this.elements;
        if (oldElements.length < newCapacity) {
            // Grows to the larger of size + 1 and 1.5 times the current length. For example, a
            // full array of length 16 becomes 24, while length 0 becomes 1 and length 1 becomes 2.
            oldElements = Arrays.copyOf(oldElements, Math.max(newCapacity, oldElements.length * 3 / 2));
            this.elements = oldElements;
        }
        oldElements[this.size++] = element;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof LongList) {
            LongList longList = (LongList) object;
            int otherSize = longList.size;
            int size = this.size;
            if (otherSize == size) {
                long[] thisElements = this.elements;
                long[] otherElements = longList.elements;
                // For two empty lists the range 0 until 0 has its last below its first, so they
                // compare equal.
                IntRange indices = RangesKt.until(0, size);
                int index = indices.getFirst();
                int last = indices.getLast();

                if (index <= last) {
                    // Walks the indices until a pair differs, giving false, or the last index
                    // matches, giving true.
                    for (; thisElements[index] == otherElements[index]; index++) {
                        if (index == last) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long[] arr = this.elements;
        int n = this.size;
        int hashCode = 0;
        for (int i = 0; i < n; i++) {
            // Sums each element's hash times 31, so lists holding the same values in another order
            // hash the same.
            hashCode += Long.hashCode(arr[i]) * 31;
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        // Produces text such as "[1, 2, 3]", with ", " before every element except the first.
        StringBuilder builder = new StringBuilder("[");
        long[] arr = this.elements;
        int n = this.size;
        int i = 0;
        while (true) {
            if (i < n) {
                long element = arr[i];
                if (i != -1) {
                    if (i != 0) {
                        builder.append(", ");
                    }
                    builder.append(element);
                    i++;
                    continue;
                }
                builder.append("...");
            } else {
                builder.append("]");
            }
            return builder.toString();
        }
    }
}
