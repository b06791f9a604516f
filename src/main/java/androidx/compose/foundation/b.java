/*
 * Helpers that attach click handling to a modifier chain, plus a test for keys that count as a
 * click. The main helper decides how an indication is wired: into the click element, beside it
 * with a given interaction source, or through a composed modifier that remembers its own source.
 * The other helpers fill defaults from a bit mask and then delegate or build an element directly.
 */
package androidx.compose.foundation;

import android.view.KeyEvent;

import androidx.compose.material3.c;

import unnamed.Alignment;
import unnamed.ComposedModifierChain;
import unnamed.Function0;
import unnamed.Indication;
import unnamed.IndicationModifiers;
import unnamed.KeyCodes;
import unnamed.KeyEvents;
import unnamed.Keys;
import unnamed.Modifier2;
import unnamed.MutableInteractionSource;
import unnamed.Role;

public abstract class b {
    /**
     * Adds a click element. An indication that is a node factory is passed into the element itself
     * and a null one as null; any other is applied beside the element, with the given interaction
     * source or one remembered for the call site.
     */
    public static final Modifier2 a(Modifier2 $this$clickable, MutableInteractionSource interactionSource, Indication indication, boolean enabled, Role role, Function0 onClick) {
        Modifier2 element;
        if (indication instanceof IndicationNodeFactory) {
            element = new ClickableElement(interactionSource, indication, false, enabled, null, role, onClick);
        } else if (indication == null) {
            element = new ClickableElement(interactionSource, null, false, enabled, null, role, onClick);
        } else {
            Alignment clickable = Alignment.INSTANCE;
            // With a source in hand, the indication modifier comes first and the element second,
            // and both share that source. Without one, construction is deferred to composition
            // through class a.
            element = interactionSource != null ? IndicationModifiers.indication(clickable, interactionSource, indication).then(new ClickableElement(interactionSource, null, false, enabled, null, role, onClick)) : ComposedModifierChain.composed(clickable, new a(indication, enabled, role, onClick));
        }
        return $this$clickable.then(element);
    }

    /**
     * Bit 0x10 of n marks the role as not supplied, so it becomes null; other bits are not
     * consulted. For example, n = 0x10 drops any role passed in, while n = 0 keeps it.
     */
    public static Modifier2 b(final Modifier2 $this$clickableWithIndication, final MutableInteractionSource interactionSource, final c indication, final boolean enabled, Role role, final Function0 onClick, int n) {
        if ((n & 0x10) != 0) {
            role = null;
        }
        return a($this$clickableWithIndication, interactionSource, indication, enabled, role, onClick);
    }

    /**
     * Bit 0x1 of n restores enabled to true and bit 0x2 clears the label, so n = 3 ignores both
     * values passed in. The element gets no interaction source and no indication, and its third
     * argument is true, unlike in b.a.
     */
    public static Modifier2 c(final Modifier2 $this$clickableWithLabel, boolean enabled, String label, final Function0 onClick, int n) {
        if ((n & 0x1) != 0) {
            enabled = true;
        }
        if ((n & 0x2) != 0) {
            label = null;
        }
        return $this$clickableWithLabel.then(new ClickableElement(null, null, true, enabled, label, null, onClick));
    }

    /**
     * Builds a combined element from the long-click callback, the label and the click callback; no
     * indication, role or enabled flag is passed.
     */
    public static Modifier2 d(final Modifier2 $this$combinedClickable, final String label, final Function0 onClick, final Function0 onLongClick) {
        final CombinedClickableElement element = new CombinedClickableElement(onLongClick, label, onClick);
        return $this$combinedClickable.then(element);
    }

    /**
     * True when the event's key matches any of centre d-pad, enter, numeric-keypad enter or space,
     * each checked with KeyCodes.matches.
     */
    public static final boolean e(final KeyEvent $this$isClickKeyEvent) {
        long key = KeyEvents.getKey($this$isClickKeyEvent);
        int n = KeyCodes.BASE;
        return KeyCodes.matches(key, Keys.directionCenter()) || KeyCodes.matches(key, Keys.enter()) || KeyCodes.matches(key, Keys.numPadEnter()) || KeyCodes.matches(key, Keys.spacebar());
    }
}
