/*
 * Two-argument composable callback that forwards its stored owner, initial state and flow to one
 * of two content functions, chosen by the variant byte.
 */
package unnamed;

public final class ModeInvoker implements SuspendFunction2 {
    public final byte variant;
    public final Modifier2 owner;
    public final ModeConfig initialState;
    public final ModeStateFlow flow;
    public final int flags;

    public ModeInvoker(Modifier2 owner, ModeConfig initialState, ModeStateFlow flow, int flags, byte variant) {
        this.variant = variant;
        this.owner = owner;
        this.initialState = initialState;
        this.flow = flow;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        int flags = this.flags;
        ModeStateFlow flow = this.flow;
        ModeConfig initialState = this.initialState;
        Modifier2 owner = this.owner;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of the stored flags before passing them through updateChangedFlags; flags 4
        // becomes 5.
        int changed = flags | 1;
        switch (variant) {
            // Variant 0 renders primaryContent; every other value renders secondaryContent.
            case 0:
                ModeComposables.primaryContent(owner, initialState, flow, composer, IconCacheKt.updateChangedFlags(changed));
                return unit;
            default:
                ModeComposables.secondaryContent(owner, initialState, flow, composer, IconCacheKt.updateChangedFlags(changed));
                return unit;
        }
    }
}
