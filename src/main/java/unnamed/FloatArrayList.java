/*
 * Stores floats unboxed in a growable array whose first size slots are the list contents, offering
 * float-typed methods and boxed List methods that convert to and from Float. Every mutator calls
 * ensureMutable before touching the array, so a list built with isMutable false, such as EMPTY, is
 * subject to that check on every change. Capacity only grows, by the scaleAndAdd rule when full or
 * to the exact combined size in addAll; removals shift elements down and leave the array length as
 * it was.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractProtobufList
        implements FloatList, RandomAccess, PrimitiveNonBoxingCollection {
    /**
     * Shared zero-length instance created with isMutable false.
     */
    public static final FloatArrayList EMPTY = new FloatArrayList(new float[0], 0, false);

    /**
     * Backing store; slots at index size and beyond are spare capacity, not list elements.
     */
    public float[] values;
    public int size;

    public FloatArrayList(float[] values, int size, boolean isMutable) {
        super(isMutable);
        this.values = values;
        this.size = size;
    }

    public final void addFloat(float value) {
        ensureMutable();
        int size = this.size;
        float[] values = this.values;
        if (size == values.length) {
            // Grow the array before appending
            float[] newArray = new float[OutlinedHelpers.scaleAndAdd(size, 3, 2, 1)];
            System.arraycopy(values, 0, newArray, 0, size);
            this.values = newArray;
            values = newArray;
        }
        values[this.size++] = value;
    }

    @Override
    public final ProtobufList mutableCopyWithCapacity(int capacity) {
        // The copy gets its own array of exactly capacity slots and is mutable whatever this
        // list's state; a capacity below size goes to ArgumentErrors.fail instead.
        if (capacity >= size) {
            return new FloatArrayList(java.util.Arrays.copyOf(values, capacity), size, true);
        }
        ArgumentErrors.fail();
        return null;
    }

    public final float getFloat(int index) {
        ensureIndexInRange(index);
        return values[index];
    }

    @Override
    public final int indexOf(Object o) {
        // Only Float arguments can match, so a Double or Integer of the same numeric value gives
        // -1.
        if (!(o instanceof Float)) {
            return -1;
        }

        float value = (Float) o;
        int size = this.size;
        for (int i = 0; i < size; i++) {
            // Uses float ==, so NaN is never found and 0.0f matches -0.0f, unlike equals, which
            // compares bit patterns.
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public final float setFloat(int index, float element) {
        ensureMutable();
        ensureIndexInRange(index);
        float[] values = this.values;
        float previousValue = values[index];
        values[index] = element;
        return previousValue;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final void add(int index, Object element) {
        float value = (Float) element;
        ensureMutable();
        // index may equal size, which appends; anything outside 0 to size goes to
        // IndexErrors.throwOutOfBounds.
        if (index < 0 || index > size) {
            StringBuilder builder = OutlinedHelpers.builderOf("Index:", index, ", Size:");
            IndexErrors.throwOutOfBounds(size, builder);
            return;
        }

        // Example: with size 3 and capacity 4, add(1, x) moves elements 1 and 2 up to slots 2 and
        // 3, then writes x at slot 1.
        if (size < values.length) {
            // Shift everything over to make room
            System.arraycopy(values, index, values, index + 1, size - index);
        } else {
            float[] newArray = new float[OutlinedHelpers.scaleAndAdd(size, 3, 2, 1)];

            // Copy the first part directly
            System.arraycopy(values, 0, newArray, 0, index);

            // Copy the rest shifted over by one to make room
            System.arraycopy(values, index, newArray, index + 1, size - index);
            values = newArray;
        }

        values[index] = value;
        size++;
        modCount++;
    }

    @Override
    public final boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    @Override
    public final boolean addAll(Collection c) {
        ensureMutable();
        Charset charset = ProtoInternal.UTF_8;
        java.util.Objects.requireNonNull(c);
        // Collections other than FloatArrayList are handled by the superclass addAll; only this
        // type gets the bulk array copy below.
        if (!(c instanceof FloatArrayList)) {
            return super.addAll(c);
        }

        FloatArrayList list = (FloatArrayList) c;
        if (list.size == 0) {
            return false;
        }

        // Checked by subtraction so that size + list.size is never computed when it would pass
        // Integer.MAX_VALUE.
        int overflow = Integer.MAX_VALUE - size;
        if (overflow < list.size) {
            // We can't actually represent a list this large.
            throw new OutOfMemoryError();
        }

        int newSize = size + list.size;
        if (newSize > values.length) {
            // Grows to exactly the combined size, leaving no spare capacity.
            values = Arrays.copyOf(values, newSize);
        }

        System.arraycopy(list.values, 0, values, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    @Override
    public final boolean add(Object element) {
        addFloat((Float) element);
        return true;
    }

    @Override
    public final Object set(int index, Object element) {
        return setFloat(index, (Float) element);
    }

    @Override
    public final Object get(int index) {
        return getFloat(index);
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        ensureIndexInRange(index);
        float value = values[index];
        // Removing the last element needs no shift; size drops and the old value stays behind in
        // the spare slot.
        if (index < size - 1) {
            // Shift everything after the index over by one.
            System.arraycopy(values, index + 1, values, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex >= fromIndex) {
            // Example: with size 5, removeRange(1, 3) moves slots 3 and 4 down to 1 and 2, and
            // size becomes 3.
            System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);
            size -= (toIndex - fromIndex);
            modCount++;
            return;
        }
        RangeErrors.fail("toIndex < fromIndex");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Lists of other types are compared by the superclass equals.
        if (!(o instanceof FloatArrayList)) {
            return super.equals(o);
        }

        FloatArrayList that = (FloatArrayList) o;
        if (size != that.size) {
            return false;
        }

        final float[] data = that.values;
        for (int i = 0; i < size; i++) {
            // Bit-pattern comparison makes NaN equal NaN and 0.0f differ from -0.0f, which keeps
            // equals consistent with hashCode.
            if (Float.floatToIntBits(values[i]) != Float.floatToIntBits((data[i]))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            // Same 31-based fold as List.hashCode but over floatToIntBits; for [1.0f] the result
            // is 31 + 1065353216 = 1065353247.
            result = (31 * result) + Float.floatToIntBits(values[i]);
        }
        return result;
    }

    /**
     * Ensures that the provided {@code index} is within the range of {@code [0, size)} and fails
     * if it is not.
     *
     * @param index the index to verify is in range
     */
    public final void ensureIndexInRange(int index) {
        if (index < 0 || index >= size) {
            StringBuilder builder = OutlinedHelpers.builderOf("Index:", index, ", Size:");
            IndexErrors.throwOutOfBounds(size, builder);
        }
    }
}
