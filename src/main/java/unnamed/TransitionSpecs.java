/*
 * Chooses how an Animatable moves to a new value when an interaction changes. The interaction
 * being left takes priority: if initialState is non-null, fastSpec is used for press, hover enter,
 * focus or drag start, and targetState is not checked. If only targetState is given, press, hover
 * enter and drag start use slowEasedSpec and focus uses fastEasedSpec. Any other case snaps to the
 * value at once.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import kotlin.coroutines.Continuation;

public abstract class TransitionSpecs {

    public static final ct8 fastSpec;
    public static final ct8 slowEasedSpec;
    public static final ct8 fastEasedSpec;

    static {
        wg1 cubicBezierEasing = new wg1(0.4f, 0.0f, 0.6f, 1.0f);
        fastSpec = new ct8(120, 0, z42.a);
        slowEasedSpec = new ct8(150, 0, cubicBezierEasing);
        fastEasedSpec = new ct8(120, 0, cubicBezierEasing);
    }

    public static final Object animateTransition(Animatable transitionState, float widthSize, Interaction targetState, Interaction initialState, Continuation continuation) {
        ct8 spec = null;
        ct8 defaultSpec;
        // Example: leaving a PressInteraction.Release snaps even when the target is a press,
        // because a non-null initialState bypasses the targetState checks.
        if (initialState != null) {
            defaultSpec = TransitionSpecs.fastSpec;
            if (initialState instanceof PressInteraction.Press || initialState instanceof HoverInteraction.Enter || initialState instanceof FocusInteraction.Focus
                    || initialState instanceof DragInteraction.Start) {
                spec = defaultSpec;
            }
        } else if (targetState != null) {
            defaultSpec = TransitionSpecs.slowEasedSpec;
            if (targetState instanceof PressInteraction.Press || targetState instanceof HoverInteraction.Enter) {
                spec = defaultSpec;
            } else if (targetState instanceof FocusInteraction.Focus) {
                spec = TransitionSpecs.fastEasedSpec;
            } else if (targetState instanceof DragInteraction.Start) {
                spec = defaultSpec;
            }
        }
        // Either call may suspend; the suspended marker is returned as is so the caller suspends
        // too, and otherwise ay8.a signals completion.
        Object coroutineSingletons = se1.COROUTINE_SUSPENDED;
        if (spec != null) {
            Object result = transitionState.animateTo(DpValues.box(widthSize), spec, transitionState.getVelocity(), null, continuation);
            return result == coroutineSingletons ? result : ay8.a;
        }
        Object result = transitionState.snapTo(DpValues.box(widthSize), continuation);
        return result == coroutineSingletons ? result : ay8.a;
    }
}
