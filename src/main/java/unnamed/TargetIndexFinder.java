/*
 * Finds the span that covers targetIndex: k records start and end and returns false for a range
 * with start <= target < end, returns true for ranges ending at or before the target, and returns
 * false for ranges starting after it. With target 5, (0,3) gives true, (3,7) records 3 and 7 and
 * gives false, and (6,9) gives false. If nothing matches, both fields stay -1.
 */
package unnamed;

public final class TargetIndexFinder
        implements s62 {
    public final int targetIndex;

    public int matchStart = -1;

    public int matchEnd = -1;

    public TargetIndexFinder(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    @Override // unnamed.s62
    public final Object h() {
        return this;
    }

    @Override // unnamed.s62
    public final boolean k(CharSequence text, int start, int end, ov8 span) {
        int target = this.targetIndex;
        if (start > target || target >= end) {
            return end <= target;
        }
        this.matchStart = start;
        this.matchEnd = end;
        return false;
    }
}
