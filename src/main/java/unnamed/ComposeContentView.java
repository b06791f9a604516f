package unnamed;

import android.content.Context;

public final class ComposeContentView
        extends s0 {
    public boolean indicatorArcAnimation;
    public final a56 content;

    public ComposeContentView(Context context) {
        super(context);
        this.content = j08.h(q41.a);
    }

    @Override
    public final void b(b61 composer, int changed) {
        qw2 composerImpl = (qw2) composer;
        composerImpl.Z(576708319);
        // Adds 4 when h reports this instance as changed and 2 otherwise, merged with the caller's
        // flags.
        int dirty = (composerImpl.h(this) ? 4 : 2) | changed;
        if (composerImpl.N(dirty & 1, (dirty & 3) != 2)) {
            ((uu2) this.content.getValue()).invoke(composerImpl, 0);
        } else {
            composerImpl.Q();
        }
        qu6 scope = composerImpl.r();
        if (scope != null) {
            // The restart lambda keeps the same changed flags so b can run again for this scope.
            scope.d = new q0((byte) 11, changed, this);
        }
    }

    @Override // unnamed.s0
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        // A composition is created on attach only while this flag is set.
        return this.indicatorArcAnimation;
    }
}
