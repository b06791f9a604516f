/*
 * Hover-icon node that responds only to pointer types 3 and 4 and uses its own fixed traversal
 * key.
 */
package unnamed;

public final class StylusHoverIcon extends HoverIconNode {

    public StylusHoverIcon(HoverIcon icon, IconChangeHandler handler) {
        super(icon, handler);
    }

    @Override
    public final boolean isRelevantPointerType(int i) {
        return i == 3 || i == 4;
    }

    @Override
    public final Object getTraverseKey() {
        return "androidx.compose.ui.input.pointer.StylusHoverIcon";
    }
}
