package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The smallest declarations of the plan sync's view model that StateMachineContinuation's case 5 names: its state,
 * a sync request and the forced one.
 */

class PlanSyncState(@JvmField val forced: Boolean) {
    companion object {
        /** copy with its default arguments: only [forced] (bit 2 of [mask] clear) is given. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copy(state: PlanSyncState, a0: Any?, a1: Any?, forced: Boolean, a3: Boolean, a4: Any?, a5: Any?, mask: Int): PlanSyncState =
            PlanSyncState(if (mask and (1 shl 2) != 0) state.forced else forced)
    }
}

open class PlanSyncRequest

class ForcedSync : PlanSyncRequest()

class PlanSyncer : ViewModel() {
    @JvmField
    val state = MutableStateFlow(PlanSyncState(false))
}
