// Stand-in for the internal state of Compose animation's SeekableTransitionState that BackgroundTaskCoroutine's
// kind 4 (its animateTo body) reads and drives: the target and current states, the seek fraction, the running
// seek animation and the frame and composition waits; AnimationVector1D under its name Vector1D.
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex

typealias Vector1D = AnimationVector1D

/** The transition a seekable state drives. */
interface SeekTransition {
    fun updateTargetState(target: Any?)

    fun setPlayTimeNanos(playTimeNanos: Long)

    fun onTransitionEnd()
}

/** A running seek animation. */
class SeekAnimation {
    var spec: VectorizedAnimationSpec<AnimationVector1D>? = null
    var isComplete = false
    var start = 0f
    val startVector = AnimationVector1D(0f)
    var durationNanos = 0L
    var progressNanos = 0L
    var initialVelocity: AnimationVector1D? = null
    var remainingNanos = 0L
}

abstract class SeekState {
    val targetStateHolder = mutableStateOf<Any?>(null)
    val currentStateHolder = mutableStateOf<Any?>(null)
    val fractionState = mutableFloatStateOf(0f)
    val compositionMutex = Mutex()
    var composedTargetState: Any? = null
    var lastFrameTimeNanos = Long.MIN_VALUE
    var currentAnimation: SeekAnimation? = null
    var totalDurationNanos = 0L

    /** Called with the time of the first frame. */
    abstract val firstFrameCallback: (Long) -> Unit

    abstract fun endAllAnimations()

    abstract fun setFraction(fraction: Float)

    abstract fun updateCurrentState(state: Any?)

    abstract suspend fun advanceFrame()

    abstract suspend fun waitForComposition()

    abstract suspend fun runAnimations()

    abstract fun settle()

    companion object {
        val defaultVelocity = AnimationVector1D(0f)
        val targetVector = AnimationVector1D(1f)
    }
}

/** The spec's velocity at [playTimeNanos]. */
fun VectorizedAnimationSpec<AnimationVector1D>.velocityAt(
    playTimeNanos: Long,
    initialValue: AnimationVector1D,
    targetValue: AnimationVector1D,
    initialVelocity: AnimationVector1D,
): AnimationVector1D = getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

/** The frame clock of [context]. */
fun frameClockOf(context: CoroutineContext): FrameClock = FrameClock(context[MonotonicFrameClock])

class FrameClock(private val clock: MonotonicFrameClock?) {
    suspend fun awaitFrame(callback: (Long) -> Unit) {
        if (clock != null) clock.withFrameNanos(callback) else withFrameNanos(callback)
    }
}
