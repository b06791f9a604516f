// Stand-in for a merged helper class of the minifier; here Kotlin's Float.roundToInt and a coroutine context's plus.
package unnamed;

import kotlin.math.MathKt;

public final class ModifierBuilder {
    private ModifierBuilder() {
    }

    public static int round(float value) {
        return MathKt.roundToInt(value);
    }

    public static kotlin.coroutines.CoroutineContext combine(kotlin.coroutines.CoroutineContext first, kotlin.coroutines.CoroutineContext second) {
        return first.plus(second);
    }
}
