/*
 * Matches an element by its position among its siblings, following the step-and-offset form an+b.
 * The siblings can be filtered to a single node name. The position is counted from the start or
 * from the end, depending on fromEnd.
 */
package unnamed;

import java.util.List;

public final class NthChildSelector implements ElementMatcher {
	public final int step;
	public final int offset;
	public final boolean fromEnd;
	public final boolean ofType;
	public final String typeName;

	public NthChildSelector(int step, int offset, boolean fromEnd, boolean ofType, String typeName) {
		this.step = step;
		this.offset = offset;
		this.fromEnd = fromEnd;
		this.ofType = ofType;
		this.typeName = typeName;
	}

	@Override
	public final boolean matches(ElementNode element) {
		int index;
		int pos;
		int count;
		final String mTypeName = this.typeName;
		// Uses the explicit typeName if there is one, or else the element's own name when ofType
		// is set. A null name counts every sibling.
		String nodeName = (mTypeName != null || !this.ofType) ? mTypeName : element.nodeName();
		ContainerNode parent = element.parent;
		if (parent != null) {
			count = 0;
			index = 0;
			for (TreeNode child : (List<TreeNode>) parent.childNodes()) {
				ElementNode sibling = (ElementNode)child;
				if (sibling == element) {
					// Set before the count is incremented, so index is the 0-based count of
					// earlier counted siblings.
					index = count;
				}
				if (nodeName != null && !sibling.nodeName().equals(nodeName)) continue;
				++count;
			}
		} else {
			// An element with no parent is treated as the only child.
			index = 0;
			count = 1;
		}

		if (this.fromEnd) {
			pos = index + 1;
		} else {
			// Counts from the end: with count 5 and index 1, pos is 4.
			pos = count - index;
		}
		int step = this.step;
		int offset = this.offset;
		// A match needs pos = step*n + offset for some n ≥ 0. With step 2 and offset 1, pos 5
		// gives 4, which is divisible by 2 with the same sign, so it matches. With step -1 and
		// offset 3, pos 4 gives 1, whose sign differs, so it does not match.
		if (step == 0) {
			if (pos != offset) return false;
		} else {
			pos -= offset;
			if ((pos % step) != 0) return false;
			if ((Integer.signum(pos) != 0) && (Integer.signum(pos) != Integer.signum(step))) return false;
		}
		return true;
	}

	@Override
	public final String toString() {
		// The "last-" prefix is used when fromEnd is false, which matches the count-from-end
		// branch above.
		String type = this.fromEnd ? "" : "last-";
		String name;
		int b = this.offset;
		String fmt;
		if (this.ofType) {
			name = this.typeName;
			fmt = "nth-%schild(%dn%+d of type <%s>)";
		} else {
			name = null;
			fmt = "nth-%schild(%dn%+d)";
		}
		return String.format(fmt, type, this.step, b, name);
	}
}
