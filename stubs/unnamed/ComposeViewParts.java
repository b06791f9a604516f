// Stand-in: the restart lambda and the empty content under the names R8 left in ComposeContentView
// (Compose's ComposeView): q0's kind 11 draws the view's content again, q41.a draws nothing.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** R8's merged restart lambdas, told apart by [kind]. */
final class q0 implements Function2 {
    private final byte kind;
    private final int changed;
    private final Object owner;

    q0(byte kind, int changed, Object owner) {
        this.kind = kind;
        this.changed = changed;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        if (kind != 11) {
            throw new UnsupportedOperationException("this restart lambda's composable is not in the first commit");
        }
        ((ComposeContentView) owner).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

final class q41 {
    /** Content that draws nothing. */
    static final uu2 a = (composer, changed) -> Unit.INSTANCE;
}
