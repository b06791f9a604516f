/*
 * Hosts Compose content in a view: Content runs the composable held in the content state, which
 * starts as q41.a and can be replaced so the next composition shows the new value. Whether a
 * composition is created when the view attaches to a window follows indicatorArcAnimation, which
 * is false until set.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AbstractComposeView;

public final class ComposeContentView
        extends AbstractComposeView {
    public boolean indicatorArcAnimation;
    public final MutableState content;

    public ComposeContentView(Context context) {
        super(context);
        this.content = j08.h(q41.a);
    }

    @Override
    public final void Content(Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(576708319);
        // Example: with this unchanged and changed equal to 0, dirty is 2, so (dirty & 3) == 2 and
        // the body may be skipped. A change to this makes dirty 4, which forces the body to run.
        int dirty = (composerImpl.changed(this) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            ((uu2) this.content.getValue()).invoke(composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new q0((byte) 11, changed, this));
        }
    }

    @Override // unnamed.s0
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.indicatorArcAnimation;
    }
}
