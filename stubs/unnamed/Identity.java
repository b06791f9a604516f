// Stand-in: the minifier's merged facade named Identity: Kotlin's Intrinsics (areEqual, the uninitialized-property
// error), and Compose's rememberInfiniteTransition and animateFloat, handing on to kotlin-stdlib and
// androidx.compose.animation.core; kotlin-reflect's flexible-type renderer, which the tree lacks, refuses. It is
// also the base that ProgressStatus (WorkManager's Operation.State) extends under that name.
package unnamed;

import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class Identity {
    protected Identity() {
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static String renderFlexibleOrNull(String lower, String upper, Function1 lowerName, Function1 upperName,
            Function1 render) {
        throw new UnsupportedOperationException("kotlin-reflect's flexible-type renderer is not in the tree");
    }

    public static InfiniteTransition rememberTransition(String label, Composer composer, int changed) {
        return InfiniteTransitionKt.rememberInfiniteTransition(label, composer, changed, 0);
    }

    /** The animated value, as R8's caller reads it: its state. */
    public static Animation animateFloat(InfiniteTransition transition, float initialValue, float targetValue, InfiniteRepeatableSpec spec,
            String label, Composer composer, int changed, int defaults) {
        return new Animation(InfiniteTransitionKt.animateFloat(transition, initialValue, targetValue, spec, label, composer, changed, defaults));
    }

    public static final class Animation {
        public final State<Float> state;

        Animation(State<Float> state) {
            this.state = state;
        }
    }
}
