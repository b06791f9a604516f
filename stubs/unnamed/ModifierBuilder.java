// Stand-in for a merged helper class of the minifier; here Kotlin's Float.roundToInt, a coroutine context's plus and
// Compose's rememberComposableLambda (tracked); and the suspending collect whose frame SuspendState is: its body is
// not in the tree, so it refuses.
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

    public static androidx.compose.runtime.internal.ComposableLambda composableLambda(int key, Object block, androidx.compose.runtime.Composer composer) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    public static Object collect(FlowCollector2 collector, SourceFlow flow, boolean started,
            kotlin.coroutines.Continuation continuation) {
        throw new UnsupportedOperationException("the collect body that SuspendState resumes is not in the tree");
    }

    /** Play services' Preconditions.checkNotNull under this name (MultiTypeHolder). */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
