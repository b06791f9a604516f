// Stand-in for a library slot whose resource SuspendTask's case 10 releases and clears (not identified).
package unnamed;

public final class ResourceSlot {
    public SlotResource current;
}
