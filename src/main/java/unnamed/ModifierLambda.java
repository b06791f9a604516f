package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Two-argument callback that re-invokes ProgressIndicators.circular with the captured values. The second argument is
 * only cast to Integer, so a non-Integer fails there.
 */
public final class ModifierLambda implements uu2 {
    public final Modifier modifier;
    public final long timeMillis;
    public final float scale;
    public final long durationNanos;
    public final boolean enabled;
    public final float alpha;
    public final byte flags;
    public final byte mode;

    /**
     * enabled arrives as an int and is stored as a boolean, where any nonzero value counts as
     * true. flags and mode keep only their low 8 bits, so 256 becomes 0.
     */
    public ModifierLambda(Modifier modifier, long timeMillis, float scale, long durationNanos, int enabled, float alpha, int flags, int mode) {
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
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();

        // Bit 0 is set on the captured flags before updateChangedFlags. The nested call therefore
        // gets flags derived from the captured value, and the caller's changed argument is
        // ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // enabled is turned back into 1 or 0 because circular takes it as an int. The composer
        // passed in is forwarded unchanged.
        ProgressIndicators.circular(modifier, timeMillis, scale, durationNanos, enabled ? 1 : 0, alpha, composer, changed, mode);
        return ay8.a;
    }
}
