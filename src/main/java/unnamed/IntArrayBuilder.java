/*
 * A growable int buffer: data holds the storage, size counts the filled slots, and build copies
 * only the first size entries into an IntArrayValue.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends BuilderBase {
    public int[] data;
    public int size;

    @Override // unnamed.BuilderBase
    public final Object build() {
        int[] copy = Arrays.copyOf(this.data, this.size);
        return new IntArrayValue(copy);
    }

    @Override // unnamed.BuilderBase
    public final void ensureCapacity(int i) {
        int[] current = this.data;
        if (current.length < i) {
            // Capacity at least doubles: length 4 asked for 5 grows to 8, while asked for 20 it
            // grows to exactly 20.
            int length = current.length << 1;
            if (length >= i) {
                i = length;
            }
            this.data = Arrays.copyOf(current, i);
        }
    }

    @Override // unnamed.BuilderBase
    public final int getSize() {
        return this.size;
    }
}
