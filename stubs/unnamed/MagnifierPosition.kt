// Stand-in: the types of foundation's animated magnifier position (derivedStateOf's state, a packed
// Offset, Animatable with its converter, the effect that follows the target, the reader) under
// the names R8 left in ContentSwitchLambda case 9, which no job composes: the value moves to each
// new target at once, with no spring.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** An Offset, its x and y as two floats in one long. */
class PackedOffset(@JvmField val packedValue: Long)

/** A state read through a snapshot (the magnifier's derived state; a realtime channel's observed state in CoroutineTask). */
class ObservedState(private val state: State<*>) {
    val value: Any? get() = state.value
}

object StateFactory {
    @JvmStatic
    fun derivedState(calculation: Function0<*>): ObservedState = ObservedState(derivedStateOf { calculation.invoke() })

    /** mutableStateOf with the structural policy (the compiled two-step and schedules screens' remembered states). */
    @JvmStatic
    fun mutableStateOf(value: Any?): MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)
}

/** How an animated type converts to and from its vector form. */
interface TwoWayConverter

/** Offset's converter (Converters.OFFSET). */
object OffsetConverter : TwoWayConverter

class AnimatedValue(initial: PackedOffset, @Suppress("unused") val converter: TwoWayConverter, @Suppress("unused") val threshold: PackedOffset, @Suppress("UNUSED_PARAMETER") mask: Int) {
    internal val value = mutableStateOf(initial)

    @JvmField
    val state = AnimatedState(value)
}

class AnimateToTargetLambda(
    private val target: ObservedState, private val animation: AnimatedValue, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = suspend { follow() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun follow() {
        snapshotFlow { target.value }.collect { if (it is PackedOffset) animation.value.value = it }
    }
}

class ValueReader(private val state: AnimatedState, @Suppress("UNUSED_PARAMETER") kind: Byte) : () -> Any? {
    override fun invoke(): Any? = state.getValue()
}
