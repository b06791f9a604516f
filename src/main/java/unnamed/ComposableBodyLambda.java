/*
 * Holds the fourteen arguments of one SwitchRow.render call so the call can be replayed later.
 * invoke takes a Composer and a boxed Integer, builds two flag words from the stored changedFlags
 * and defaultFlags through IconCacheKt.updateChangedFlags, and passes every stored value together
 * with those words to SwitchRow.render.
 */
package unnamed;

public final class ComposableBodyLambda implements SuspendFunction2 {
    public final boolean isInteractive;
    public final Modifier2 textStyle;
    public final Function0 focusManager;
    public final boolean isSelected;
    public final ShapeSpec shape;
    public final TextStyleInfo colors;
    public final BorderSpec border;
    public final Elevation elevation;
    public final InteractionSpec interactionSource;
    public final PaddingSpec contentPadding;
    public final float maxWidth;
    public final TextAlignment textAlign;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableBodyLambda(boolean isInteractive, Modifier2 textStyle, Function0 focusManager, boolean isSelected, ShapeSpec shape, TextStyleInfo colors, BorderSpec border, Elevation elevation, InteractionSpec interactionSource, PaddingSpec contentPadding, float maxWidth, TextAlignment textAlign, int changedFlags, int defaultFlags) {
        this.isInteractive = isInteractive;
        this.textStyle = textStyle;
        this.focusManager = focusManager;
        this.isSelected = isSelected;
        this.shape = shape;
        this.colors = colors;
        this.border = border;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.maxWidth = maxWidth;
        this.textAlign = textAlign;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg1 must be a Composer and arg2 an Integer, or the casts throw ClassCastException. arg2
        // is only unboxed, so a null arg2 throws NullPointerException, and its value is not used
        // otherwise.
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        int changed = this.changedFlags;
        // Bit 0 is forced on before the call, so changedFlags 6 goes in as 7 and 7 stays 7.
        // defaultFlags goes through the same call without that bit being added.
        int updatedChanged = IconCacheKt.updateChangedFlags(changed | 1);
        int updatedDefault = IconCacheKt.updateChangedFlags(this.defaultFlags);

        SwitchRow.render(this.isInteractive, this.textStyle, this.focusManager, this.isSelected, this.shape, this.colors, this.border, this.elevation, this.interactionSource, this.contentPadding, this.maxWidth, this.textAlign, composer, updatedChanged, updatedDefault);
        // The lambda always returns Unit.INSTANCE, so callers get no value from the render call.
        return Unit.INSTANCE;
    }
}
