/*
 * Moves a Dp Animatable toward a new elevation target. Both functions return early when the target
 * is unchanged and snap when animation is off. Otherwise they hand off to animateElevation along
 * with the interaction that was previously in effect. animateValue infers that interaction from
 * the current target by comparing it against ElevationLevels. animateValueTracked reads it from a
 * MutableState and then records the new interaction there for the next call.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

suspend fun animateValue(
    animatable: Animatable<Dp, *>,
    targetValue: Float,
    animate: Boolean,
    interaction: Interaction,
    info: ElevationLevels
) {
    // An equal target ends the call, so repeating the same request never restarts a running
    // animation.
    if ((animatable.targetValue as Dp) == Dp(targetValue)) {
        return
    }

    if (!animate) {
        animatable.snapTo(Dp(targetValue))
        return
    }

    // Derive the interaction the current target belongs to
    val current = (animatable.targetValue as Dp).value
    // Zero maps to Pressed, the hovered level to Hovered and the focused level to Focused. Any other value gives null.
    var currentValue: Interaction? = if (Dp(current) == Dp(0.0f)) {
        PressInteraction.Press(Offset.Zero)
    } else if (Dp(current) == Dp(info.hovered)) {
        HoverInteraction.Enter()
    } else if (Dp(current) == Dp(info.focused)) {
        FocusInteraction.Focus()
    } else {
        null
    }

    // The inferred previous interaction may be null when the current target matches none of the
    // known levels.
    animateElevation(animatable, targetValue, currentValue, interaction)
}

suspend fun animateValueTracked(
    animatable: Animatable<Dp, *>,
    targetValue: Float,
    animate: Boolean,
    interaction: Interaction,
    lastInteraction: MutableState<Any?>
) {
    if ((animatable.targetValue as Dp) == Dp(targetValue)) {
        return
    }

    // Snapping also falls through to the assignment below, so lastInteraction is updated whether
    // or not the change was animated.
    if (!animate) {
        animatable.snapTo(Dp(targetValue))
    } else {
        // The cast requires lastInteraction to hold an Interaction or null.
        animateElevation(animatable, targetValue, lastInteraction.value as Interaction?, interaction)
    }

    // Remember the interaction for the next change
    lastInteraction.value = interaction
}
