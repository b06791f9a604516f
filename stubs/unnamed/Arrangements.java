// Stand-in: foundation-layout's Arrangement constants under R8's merged names.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;

public final class Arrangements {
    public static final Arrangement.Vertical TOP = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Vertical top = TOP;
    public static final Arrangement.Horizontal START = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Horizontal start = START;
    public static final Arrangement.HorizontalOrVertical SPACE_BETWEEN = Arrangement.INSTANCE.getSpaceBetween();

    private Arrangements() {
    }
}
