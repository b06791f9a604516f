package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The smallest declarations of the plan sync's view model that StateMachineContinuation's case 5 and dd.kt's
 * planSync name: its state (the plan, the tunnel's name, whether the sync was forced or runs), a sync request and the
 * forced one, and what planSync reads from.
 */

data class PlanSyncState(val plan: PlanSnapshot? = null, val tunnel: String? = null, @JvmField val forced: Boolean = false, @JvmField val running: Boolean = false) {
    companion object {
        /** copy with its default arguments: only [forced] (bit 2 of [mask] clear) is given. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copy(state: PlanSyncState, a0: Any?, a1: Any?, forced: Boolean, a3: Boolean, a4: Any?, a5: Any?, mask: Int): PlanSyncState =
            state.copy(forced = if (mask and (1 shl 2) != 0) state.forced else forced)
    }
}

open class PlanSyncRequest

class ForcedSync : PlanSyncRequest()

abstract class PlanSyncer : ViewModel() {
    abstract val planRepository: PlanRepository
    abstract val bootstrap: AppBootstrap
    abstract val tunnelStatus: TunnelStatusSource

    @JvmField
    val state = MutableStateFlow(PlanSyncState())

    /** [state] as DispatchLambda4 case 21 reads it. */
    @JvmField
    val stateFlow = state

    /** [state] as planSync writes it. */
    val stateStore: MutableStateFlow<PlanSyncState> get() = state
}
