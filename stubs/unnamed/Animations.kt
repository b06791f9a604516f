// Stand-in: androidx.compose.animation's specs and animated values under the names R8 left in the
// compiled screens (tween, spring and infinite repeat specs, animateColorAsState with its State and
// Color boxes as Java reads them, Modifier.alpha); each hands on to the real library.
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color

object AnimationSpecs {
    /** tween(durationMillis) with the default delay and easing, as the mask 6 callers ask. */
    @JvmStatic
    fun <T> tween(durationMillis: Int, @Suppress("UNUSED_PARAMETER") mask: Int, easing: Easing?): TweenSpec<T> = androidx.compose.animation.core.tween(durationMillis, 0, easing ?: FastOutSlowInEasing)

    @JvmStatic
    fun <T> spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, @Suppress("UNUSED_PARAMETER") mask: Int): SpringSpec<T> =
        androidx.compose.animation.core.spring(dampingRatio, stiffness, visibilityThreshold)

    /** An infinite repeat of [animation], with no start offset (mask 4). */
    @JvmStatic
    fun <T> repeatable(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode, @Suppress("UNUSED_PARAMETER") mask: Int): InfiniteRepeatableSpec<T> =
        androidx.compose.animation.core.infiniteRepeatable(animation, repeatMode)
}

object AnimationRepeatMode {
    @JvmField
    val Reverse = RepeatMode.Reverse

    @JvmField
    val Restart = RepeatMode.Restart
}

/** A Color as Java reads it: its raw value. */
class ColorHolder(@JvmField val value: Long)

/** An animated value; a colour is read as a [ColorHolder]. */
class AnimatedState(private val state: State<*>) {
    fun getValue(): Any? = state.value.let { if (it is Color) ColorHolder(it.value.toLong()) else it }
}

object AnimationHelpers {
    @JvmStatic
    @Composable
    fun animateColorAsState(targetValue: Long, animationSpec: AnimationSpec<Color>? = null, label: String = "ColorAnimation"): AnimatedState {
        val state = animateColorAsState(Color(targetValue.toULong()), animationSpec ?: spring(), label)
        return remember(state) { AnimatedState(state) }
    }
}

object AlphaModifiers {
    @JvmStatic
    fun alpha(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}
