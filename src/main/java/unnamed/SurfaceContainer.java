/*
 * Captures the arguments of one Surfaces.surface call so the composable can be replayed. Invoking
 * it with a Composer calls surface again with the same content, shape, colours, elevation, insets
 * and clip, and with refreshed flags.
 */
package unnamed;

public final class SurfaceContainer implements Function2 {
    public final Function2 content;
    public final Modifier2 shape;
    public final ColorSpec border;
    public final ColorSpec background;
    public final float elevation;
    public final InsetsSpec insets;
    public final ClipSpec clipSpec;
    public final short changedFlags;
    public final short defaultFlags;
    private final int fullChangedFlags;

    /**
     * Flags are exposed as shorts, so only their low 16 bits are kept there; the changed flags are also kept whole for the replayed call.
     */
    public SurfaceContainer(Function2 content, Modifier2 shape, ColorSpec border, ColorSpec background, float elevation, InsetsSpec insets, ClipSpec clipSpec, int changedFlags, int defaultFlags) {
        this.content = content;
        this.shape = shape;
        this.border = border;
        this.background = background;
        this.elevation = elevation;
        this.insets = insets;
        this.clipSpec = clipSpec;
        this.changedFlags = (short) changedFlags;
        this.fullChangedFlags = changedFlags;
        this.defaultFlags = (short) defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object obj) {
        // The Integer argument is only checked for null; its value is not used.
        Composer composer = (Composer) composerArg;
        ((Integer) obj).getClass();
        // Bit 0 is set on the full stored flags before updateChangedFlags; for example, 0x30
        // becomes 0x31.
        int i = IconCacheKt.updateChangedFlags(this.fullChangedFlags | 1);
        // defaultFlags goes in as the short field, widened back to int.
        Surfaces.surface(this.content, this.shape, this.border, this.background, this.elevation, this.insets, this.clipSpec, composer, i, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
