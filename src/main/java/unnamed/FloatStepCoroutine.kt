/*
 * Animates the host's float position from its current value to the value the animator gives for
 * target, passing each frame's value and velocity to the sink and using step as the initial
 * velocity.
 */
package unnamed

import androidx.compose.animation.core.animate as animateFloat

class FloatStepCoroutine(private val host: FloatHost, private val step: Float) {
    suspend operator fun invoke(sink: FloatSink, spring: Animator, target: Any?) {
        val targetValue = spring[target]
        if (targetValue.isNaN()) return
        // A NaN current position makes the animation start from 0f.
        var previous = if (host.position.value.isNaN()) 0f else host.position.value
        val spec = host.config.value.spec
        animateFloat(previous, targetValue, step, spec) { value, velocity ->
            sink.moveTo(value, velocity)
            previous = value
        }
    }
}
