package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The smallest declarations of the two-step screen's handler that StateMachineContinuation's case 10 names (the
 * tree's two-step screen runs in MfaViewModel): its state, the request it sends again once a remembered device's
 * trust has expired, and the task that asks for that.
 */

/** The handler's state: the account's two-step state, and when this device's trust expires (DispatchLambda2 kind 4). */
class UiState(@JvmField val mfaState: MfaState?, @JvmField val expiresAt: String? = null) {
    companion object {
        /** copy with its default arguments: the two-step state (bit 6 of [mask] clear) is given; bits 2 to 4 clear drop the expiry. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copy(
            state: UiState, a0: Boolean, a1: Boolean, a2: Any?, a3: Any?, a4: Any?, a5: Boolean, mfaState: MfaState?, a7: Any?, a8: Boolean,
            a9: Any?, a10: Any?, a11: Any?, a12: Boolean, a13: Any?, a14: Any?, a15: Any?, mask: Int,
        ): UiState = UiState(if (mask and (1 shl 6) != 0) state.mfaState else mfaState, if (mask and (0b111 shl 2) != 0) state.expiresAt else null)
    }
}

abstract class HandlerRef {
    @JvmField
    val state = MutableStateFlow(UiState(null))

    @JvmField
    var pendingRequest: Any? = null

    abstract fun dispatch(request: Any?)

    /** ReferenceInvoker kinds 19 and 21's name for [dispatch]. */
    fun updateState(task: Any?) = dispatch(task)
}

/** The task that reports an expired trust; [handled] once it has been acted on. */
class MfaTask {
    @JvmField
    var handled = false
}
