// Stand-in: kotlinx.coroutines, lifecycle and DataStore calls under the names the decompiled SettingsViewModel2,
// TelemetryNoticeViewModel and MainViewModel use (an event channel and its flow, a combined flow shared as state, the view
// model's scope, the sharing policy, a DataStore's data); each hands on to the real library.
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

typealias FlowSource = Flow<*>

fun newEventChannel(capacity: Int): Channel<Any> = Channel(capacity)

fun ChannelEventFlow(channel: Channel<Any>): Flow<Any> = channel.receiveAsFlow()

/** combine over [flows]; [transform] builds each value from the latest of all. */
@Suppress("FunctionName", "UNUSED_PARAMETER", "UNCHECKED_CAST")
fun <R> CombinedFlow(flows: Array<FlowSource>, transform: suspend (Array<Any?>) -> R, sources: Int): Flow<R> =
    combine(flows.map { it as Flow<Any?> }) { transform(it) }

fun <T> Flow<T>.shareFlow(scope: CoroutineScope, launch: SharingStarted, initialValue: T): StateFlow<T> = stateIn(scope, launch, initialValue)

fun ViewModel.scopeFor(): CoroutineScope = viewModelScope

typealias ReadableState = StateFlow<*>

typealias WorkDispatcher = CoroutineDispatcher

/** SharingStarted.WhileSubscribed with the stop delay [millis]. */
@Suppress("FunctionName")
fun StopDelay(millis: Long): SharingStarted = SharingStarted.WhileSubscribed(millis)

val DataStore<Preferences>.preferences: Flow<Preferences> get() = data

/** SharingStarted.WhileSubscribed with the stop delay [millis], under MainViewModel's name. */
@Suppress("FunctionName")
fun TimeoutPolicy(millis: Long): SharingStarted = StopDelay(millis)

/** stateIn's initial value, as MainViewModel hands it over. */
class SharingConfig<T>(val initialValue: T, @Suppress("unused") private val flag: Boolean)

object FlowSharing {
    fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, config: SharingConfig<T>): StateFlow<T> =
        flow.stateIn(scope, started, config.initialValue)
}
