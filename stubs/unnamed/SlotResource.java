// Stand-in: a resource a ResourceSlot holds, released when the slot is cleared.
package unnamed;

public interface SlotResource {
    void release();
}
