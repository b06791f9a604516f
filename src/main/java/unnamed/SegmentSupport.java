/*
 * Helpers for a CAS-linked list of numbered segments, in which a next pointer can hold a shared
 * CLOSED token.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class SegmentSupport {
    public static final LogMessage closedToken = new LogMessage("CLOSED", (byte) 3, false);

    // Walks the segment list forward, creating missing segments, until one with at least the target id is reached
    public static final Object findSegment(PointerSegment segment, long targetId, uu2 createNext) {
        PointerSegment seg = segment;
        // Starting from segment 3 with target 5, the loop links segments 4 and 5 if they are
        // missing and returns 5 unless it is garbage; garbage segments are passed over even when
        // their id is high enough.
        while (seg.segmentId < targetId || seg.isGarbage()) {
            Object nextObj = UnsafeAccess.unsafe.getObjectVolatile(seg, LinkedNode.NEXT_OFFSET);
            if (nextObj == closedToken) {
                return closedToken;
            }

            PointerSegment next = (PointerSegment) nextObj;
            if (next == null) {
                next = (PointerSegment) createNext.invoke(seg.segmentId + 1L, seg);
                AtomicReferenceFieldUpdater nextUpdater = LinkedNode.NEXT_UPDATER;
                // A failed CAS means another thread linked a next segment first, so the loop
                // rereads that one instead of using the one just made.
                if (!NodeLinks.casNext(seg, next)) {
                    continue;
                }
                if (seg.isGarbage()) {
                    seg.remove();
                }
            }
            seg = next;
        }
        return seg;
    }
}
