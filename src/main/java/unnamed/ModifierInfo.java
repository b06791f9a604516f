/*
 * Immutable triple that pairs a Compose modifier with layout coordinates and a value of any type,
 * all exposed as public fields.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class ModifierInfo {

    public final Modifier element;
    public final LayoutCoordinates state;
    public final Object value;

    public ModifierInfo(Modifier element, LayoutCoordinates state, Object value) {
        this.element = element;
        this.state = state;
        this.value = value;
    }

    public final Modifier getElement() {
        return this.element;
    }

    @Override
    public final String toString() {
        // Prints as ModifierInfo(element, state, value), in field order, with null fields shown as
        // null.
        StringBuilder sb = new StringBuilder("ModifierInfo(");
        sb.append(this.element);
        sb.append(", ");
        sb.append(this.state);
        sb.append(", ");
        sb.append(this.value);
        sb.append(')');
        return sb.toString();
    }
}
