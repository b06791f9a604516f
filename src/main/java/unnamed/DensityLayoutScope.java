/*
 * Supplies density, layout direction and a size packed into a long to layout or drawing code.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface DensityLayoutScope {
    Density getDensity();

    LayoutDirection getLayoutDirection();

    long getSize();
}
