/*
 * Supplies the per-call-site body of a composed clickable modifier. When invoked with the incoming
 * modifier and the composer, it remembers one interaction source for that spot in the composition.
 * It then returns an indication modifier followed by a click element, both bound to that source.
 * The indication, enabled flag, role and click callback are fixed at construction and are only
 * read afterwards.
 */
package androidx.compose.foundation;

import unnamed.Alignment;
import unnamed.ComposerConstants;
import unnamed.ComposerEmptySlot;
import unnamed.ComposerImpl;
import unnamed.Composer;
import unnamed.Function0;
import unnamed.Function3;
import unnamed.Indication;
import unnamed.IndicationModifiers;
import unnamed.Modifier2;
import unnamed.MutableInteractionSource;
import unnamed.Role;

/**
 * Created by b.a when there is a plain indication but no interaction source, so the source can be
 * remembered inside composition instead.
 */
public final class a implements Function3 {
    public final Indication a;
    public final boolean b;
    public final Role c;
    public final Function0 d;

    public a(Indication indication, boolean enabled, Role role, Function0 onClick) {
        this.a = indication;
        this.b = enabled;
        this.c = role;
        this.d = onClick;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        Modifier2 Composed = (Modifier2) modifier;
        Composer Composer = (Composer) composer;
        ((Number) changed).intValue();
        ComposerImpl Composer2 = (ComposerImpl) Composer;
        Composer2.startReplaceGroup(-1525724089);
        Object remembered = Composer2.rememberedValue();
        ComposerEmptySlot empty = ComposerConstants.EMPTY;
        Object indication = remembered;
        // The first composition finds the empty slot, so a new source is stored there. Later
        // recompositions at the same place get that same instance back, and the indication and
        // click state stay tied to one source.
        if (remembered == empty) {
            MutableInteractionSource source = new MutableInteractionSource();
            Composer2.updateRememberedValue(source);
            indication = source;
        }
        MutableInteractionSource interactionSource = (MutableInteractionSource) indication;
        Modifier2 Modifier = IndicationModifiers.indication(Alignment.INSTANCE, interactionSource, this.a);
        Role role = this.c;
        Function0 $onClick = this.d;
        boolean enabled = this.b;
        // The element gets the same source as the indication modifier and no indication of its
        // own, because the indication is already applied by the modifier it follows.
        ClickableElement clickableElement = new ClickableElement(interactionSource, null, false, enabled, null, role, $onClick);
        Modifier2 Modifier2 = Modifier.then(clickableElement);
        // Closes the group opened at the start of the method; the remembered source lives inside
        // it.
        Composer2.end(false);
        return Modifier2;
    }
}
