/*
 * Exposes a state built from stored preferences in the view-model scope, with false as its first
 * value and a 5000 ms stop delay. It also launches a named action on the given dispatcher when a
 * notice is requested.
 */
package unnamed

import androidx.lifecycle.ViewModel

class TelemetryNoticeViewModel(
    val repository: EngineProbe,
    val scope: WorkDispatcher
) : ViewModel() {

    private val noticeState: ReadableState = FlowUtilsKt.stateOf(
        Timeout((repository as Probe).store.preferences, 6),
        ViewModelScopes.scopeOf(this),
        StopDelay(5000L),
        false
    )

    fun getNoticeState(): ReadableState = noticeState

    fun requestNotice() {
        val lambda = StartAction(this, null, 7)
        val cancellationToken = FailureHandler(3)
        StringResources.launch(this, scope, "TelemetryNoticeViewModel", cancellationToken, lambda)
    }
}
