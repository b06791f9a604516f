/*
 * Base for segments of a lock-free concurrent linked list. One volatile int packs the count of
 * pointers referencing the segment with the count of cleaned slots. The int is read and
 * compare-and-swapped through Unsafe, and also updated by an atomic field updater on the same
 * field. A segment counts as garbage once the packed value equals slotCount(), meaning no pointers
 * and all slots cleaned, and it has a successor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.internal.ConcurrentLinkedListNode;
import sun.misc.Unsafe;

public abstract class PointerSegment extends ConcurrentLinkedListNode implements Removable {

    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(PointerSegment.class,
            "cleanedAndPointers$volatile");
    public static final long cleanedAndPointersOffset;
    public final long segmentId;
    // Upper 16 bits count pointers, lower bits count cleaned slots
    private volatile int cleanedAndPointers$volatile;

    static {
        try {
            cleanedAndPointersOffset = UnsafeAccess.UNSAFE.objectFieldOffset(PointerSegment.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (Throwable error) {
            // A failed field lookup is rethrown unchecked from the static initializer.
            throw sneakyThrow(error);
        }
    }

    public PointerSegment(long j, PointerSegment pointerSegment, int i) {
        super(pointerSegment);
        this.segmentId = j;
        // The pointer count is shifted into the upper bits. For example, i = 1 stores 65536,
        // meaning one pointer and zero cleaned slots.
        this.cleanedAndPointers$volatile = i << 16;
    }

    public abstract int slotCount();

    public abstract void cancelSlot(int i, Cell cell);

    @Override // unnamed.Removable
    public final boolean isGarbage() {
        // A tail segment is never garbage, because getNext() must be non-null.
        return UnsafeAccess.UNSAFE.getIntVolatile(this, PointerSegment.cleanedAndPointersOffset) == slotCount() && getNext() != null;
    }

    /**
     * Subtracting 65536 drops one pointer. A true result means the segment has just become
     * garbage.
     */
    public final boolean tryDecPointers() {
        return PointerSegment.cleanedAndPointersUpdater.addAndGet(this, -65536) == slotCount() && getNext() != null;
    }

    public final void onSlotCleaned() {
        // The segment is unlinked when the last slot is cleaned with no pointers left. For
        // example, with slotCount 32 and no pointers, the value going from 31 to 32 triggers
        // remove().
        if (PointerSegment.cleanedAndPointersUpdater.incrementAndGet(this) == slotCount()) {
            remove();
        }
    }

    /**
     * The CAS loop adds one pointer unless the segment is already garbage. In that case it returns
     * false, and the caller must not use the segment.
     */
    public final boolean tryIncPointers() {
        Unsafe unsafe;
        long offset;
        int i;
        do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = PointerSegment.cleanedAndPointersOffset;
            i = unsafe.getIntVolatile(this, offset);
            if (i == slotCount() && getNext() != null) {
                return false;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, i, i + 65536));
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
