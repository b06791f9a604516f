package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState

/**
 * Returns early when the target is unchanged and snaps when not animating. Otherwise the previous
 * interaction is inferred from the current target.
 */
suspend fun animateValue(
    animatable: Animatable<Elevation, *>,
    targetValue: Float,
    animate: Boolean,
    animationSpec: InteractionEvent,
    info: ElevationLevels
) {
    if ((animatable.targetValue as Elevation) == Elevation(targetValue)) {
        return
    }

    if (!animate) {
        animatable.snapTo(Elevation(targetValue))
        return
    }

    // Derive the interaction the current target belongs to
    val current = (animatable.targetValue as Elevation).value
    // Zero maps to Pressed, the hovered level to Hovered and the focused level to Focused. Any other value gives null.
    var currentValue: InteractionEvent? = if (Elevation(current) == Elevation(0.0f)) {
        Pressed(0L)
    } else if (Elevation(current) == Elevation(info.hovered)) {
        Hovered()
    } else if (Elevation(current) == Elevation(info.focused)) {
        Focused()
    } else {
        null
    }

    animateElevation(animatable, targetValue, currentValue, animationSpec)
}

suspend fun animateValueTracked(
    animatable: Animatable<Elevation, *>,
    targetValue: Float,
    animate: Boolean,
    interaction: InteractionEvent,
    lastInteraction: MutableState<Any?>
) {
    if ((animatable.targetValue as Elevation) == Elevation(targetValue)) {
        return
    }

    if (!animate) {
        animatable.snapTo(Elevation(targetValue))
    } else {
        animateElevation(animatable, targetValue, lastInteraction.value as InteractionEvent?, interaction)
    }

    // Remember the interaction for the next change
    lastInteraction.value = interaction
}
