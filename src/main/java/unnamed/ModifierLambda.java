package unnamed;

/**
 * Two-argument callback that re-invokes uj6.a with the captured values. The second argument is
 * only cast to Integer, so a non-Integer fails there.
 */
public final class ModifierLambda implements uu2 {
    public final Modifier2 modifier;
    public final long timeMillis;
    public final float scale;
    public final long durationNanos;
    public final boolean enabled;
    public final float alpha;
    public final byte flags;
    public final byte mode;

    public ModifierLambda(Modifier2 modifier, long timeMillis, float scale, long durationNanos, int enabled, float alpha, int flags, int mode) {
        this.modifier = modifier;
        this.timeMillis = timeMillis;
        this.scale = scale;
        this.durationNanos = durationNanos;
        this.enabled = enabled != 0;
        this.alpha = alpha;
        this.flags = (byte) flags;
        this.mode = (byte) mode;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        b61 composer = (b61) o;
        ((Integer) o1).getClass();

        // The lowest bit is always set, whatever the stored flags hold.
        int changed = IconCacheKt.Y(flags | 1);
        uj6.a(modifier, timeMillis, scale, durationNanos, enabled ? 1 : 0, alpha, composer, changed, mode);
        return ay8.a;
    }
}
