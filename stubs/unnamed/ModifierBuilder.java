// Stand-in for a merged helper class of the minifier; here Kotlin's Float.roundToInt.
package unnamed;

import kotlin.math.MathKt;

public final class ModifierBuilder {
    private ModifierBuilder() {
    }

    public static int round(float value) {
        return MathKt.roundToInt(value);
    }
}
