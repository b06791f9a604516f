// Stand-ins for the owners of dd.kt's extension bodies that the tree does not hold (a session monitor's view model,
// a frame-paced item source, a progress pulse, an event stream reader, the plan syncer, a change watcher, Material's
// ripple driver, a device-state tracker with its sync service, a pending effect): each declares only the members
// its body reads or calls.
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.lifecycle.ViewModel
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The auth state a session monitor follows: the app's session state. */
typealias AuthState = SessionState

data class MonitoredSession(val userId: String?)

abstract class SessionMonitor : ViewModel() {
    abstract val _state: MutableStateFlow<MonitoredSession>
    var planJob: Job? = null

    abstract fun clearSession()

    abstract suspend fun load()

    abstract suspend fun refreshEffectiveCage()
}

interface ActionRunner {
    suspend fun handle(item: Any?)
}

interface ItemSource {
    fun items(): Flow<Any?>?
}

/** One event of a stream: its fields, any of which may be missing. */
class Record(val id: String?, val name: String?, val detail: String?, val timestamp: String?, val message: String?)

interface EventCollector {
    val ioContext: CoroutineContext
    val source: Any?
    val emitMessageOnly: Boolean
    val emitTimestampOnly: Boolean
    val reconnect: Boolean

    suspend fun read(source: Any?): Record?

    suspend fun reopen()
}

/** The tunnel endpoint a plan sync reads. */
class TunnelEndpoint(val name: String)

class TunnelInfo(val endpoint: TunnelEndpoint?)

interface TunnelStatusSource {
    suspend fun load(): Result<TunnelInfo>
}

interface ChangeWatcher {
    val source: ChangeSource

    suspend fun onChange(change: Any?)
}

interface ChangeSource {
    suspend fun observe(): Flow<Any?>
}

interface RippleController {
    val requests: ReceiveChannel<Any?>
    val density: Density
    val surface: Any?
    var job: Job?

    suspend fun animate(surface: Any?, request: Any?, radius: Float, stroke: Float)
}

interface SyncService {
    val idle: Flow<Boolean>

    /** The key the service is registered under. */
    companion object Key
}

class ServiceRegistry(val services: Map<Any, Any>)

class TrackerEnvironment(val registry: ServiceRegistry)

interface TrackedSession {
    val pendingJob: AtomicReference<Job?>

    fun close(graceful: Boolean)
}

interface DeviceStateTracker {
    val environment: TrackerEnvironment
    val sessions: Map<Any, TrackedSession>

    suspend fun disconnect(reason: Throwable?)
}

interface PendingEffect {
    suspend fun execute()
}
