// Stand-ins: Compose animation under the R8 names of the fragment TransitionSpecs (material3's elevation specs):
// the tween spec, the cubic and linear easings, each handing on to androidx.compose.animation.core, and a Dp
// boxed for Java, which can't call the value class's box-impl.
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.ui.unit.Dp

/** TweenSpec(durationMillis, delay, easing). */
class ct8(durationMillis: Int, delay: Int, easing: Easing) : DurationBasedAnimationSpec<Any?> {
    private val tween = TweenSpec<Any?>(durationMillis, delay, easing)

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<Any?, V>): VectorizedDurationBasedAnimationSpec<V> =
        tween.vectorize(converter)
}

/** CubicBezierEasing(a, b, c, d). */
class wg1(a: Float, b: Float, c: Float, d: Float) : Easing by CubicBezierEasing(a, b, c, d)

/** LinearEasing. */
object z42 {
    @JvmField
    val a: Easing = LinearEasing
}

object DpValues {
    /** The boxed Dp of [value]. */
    @JvmStatic
    fun box(value: Float): Any = Dp(value)
}
