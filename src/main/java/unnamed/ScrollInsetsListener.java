/*
 * Keeps window insets and inset animations from reaching into the space between a scroll container
 * and its first child. Both callbacks measure that gap on each side, clamped at zero, and shrink
 * the given insets by it; with insetsDisabled set, or no gap at all, the input is returned
 * unchanged.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ScrollInsetsListener extends ListenerBase {
    public final ScrollContainer container;

    public ScrollInsetsListener(ScrollContainer scrollContainer) {
        super(1);
        this.container = scrollContainer;
    }

    @Override // unnamed.ListenerBase
    public final InsetsState onApplyWindowInsets(InsetsState insets, List list) {
        ScrollContainer container = this.container;
        // For example, a child spanning 8 to 92 in a container 100 wide gives a left gap of 8 and
        // a right gap of 100 - 92 = 8.
        if (!container.insetsDisabled) {
            View childAt = container.getChildAt(0);
            int left = Math.max(0, childAt.getLeft());
            int top = Math.max(0, childAt.getTop());
            int right = Math.max(0, container.getWidth() - childAt.getRight());
            int bottom = Math.max(0, container.getHeight() - childAt.getBottom());
            if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                // The reduction goes through the insets' implementation, which returns a new
                // InsetsState.
                return insets.impl.inset(left, top, right, bottom);
            }
        }
        return insets;
    }

    @Override // unnamed.ListenerBase
    public final TaggedHolder onProgress(InsetsAnimation animation, TaggedHolder bounds) {
        ScrollContainer container = this.container;
        if (!container.insetsDisabled) {
            View childAt = container.getChildAt(0);
            int left = Math.max(0, childAt.getLeft());
            int top = Math.max(0, childAt.getTop());
            int right = Math.max(0, container.getWidth() - childAt.getRight());
            int bottom = Math.max(0, container.getHeight() - childAt.getBottom());
            if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                EdgeInsets insetsOf = EdgeInsets.of(left, top, right, bottom);
                // Both the first and second bounds are shrunk by the same gaps, so the animation's
                // start and end stay consistent.
                return new TaggedHolder(InsetsState.subtractInsets((EdgeInsets) bounds.first, insetsOf.left, insetsOf.top, insetsOf.right, insetsOf.bottom), InsetsState.subtractInsets((EdgeInsets) bounds.second, insetsOf.left, insetsOf.top, insetsOf.right, insetsOf.bottom), (byte) 18);
            }
        }
        return bounds;
    }
}
