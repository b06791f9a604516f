// Stand-ins: Compose foundation types under the made-up names of the library fragments, with only the members
// those fragments call. FloatStepCoroutine (an anchored-draggable animation step): the drag scope it moves
// (foundation's AnchoredDragScope.dragTo), the anchors it reads a target's position from
// (DraggableAnchors.positionOf) and the host's animation settings.
package unnamed

import androidx.compose.animation.core.AnimationSpec

interface FloatSink {
    fun moveTo(value: Float, velocity: Float)
}

interface Animator {
    operator fun get(target: Any?): Float
}

interface FloatConfig {
    val spec: AnimationSpec<Float>
}

// AnimatedValueContinuation (material3's elevation animation): the levels it reads, and animateElevation, handed on
// to the first commit's TransitionSpecs.animateTransition (the specs of material3's internal animateElevation).
interface ElevationLevels {
    val hovered: Float
    val focused: Float
}

suspend fun animateElevation(
    animatable: androidx.compose.animation.core.Animatable<androidx.compose.ui.unit.Dp, *>,
    target: Float,
    from: androidx.compose.foundation.interaction.Interaction?,
    to: androidx.compose.foundation.interaction.Interaction?,
) {
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        TransitionSpecs.animateTransition(animatable, target, from, to, continuation)
    }
}
