// Stand-ins for the library pieces CoroutineTask's library kinds reach (its app kinds are the account's, the
// packs', the icons' and the admin's): the owners of those kinds' bodies that the tree does not hold (Compose's
// bring-into-view and scrolling, a broadcast receiver's scope, ktor's channel copy, request timeout and logger,
// Android's measurement API, WorkManager's network constraint tracker, Coil's request execution, an earlier
// supabase-kt realtime's listener registry and token refresh, snapshot flows, Glance's session worker), with
// only the members the kinds use, and the coroutine builders they call in compiled form; each builder hands on
// to kotlinx.coroutines, ktor or Compose.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST", "UNUSED_PARAMETER", "ClassName")

package unnamed

import android.content.BroadcastReceiver
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.view.InputEvent
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Rect
import io.github.jan.supabase.logging.LogLevel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.copyTo
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

typealias TaskScope = CoroutineScope
typealias ReceiverScope = CoroutineScope
typealias TransferScope = CoroutineScope
typealias SessionScope = CoroutineScope
typealias TaskContext = CoroutineContext
typealias TaskJob = Job
typealias ProducerChannel = ProducerScope<Any?>
typealias ByteChannelReader = ByteReadChannel
typealias Bounds = Rect
typealias WriterScope = io.ktor.utils.io.WriterScope
typealias MutationPriority = androidx.compose.foundation.MutatePriority
typealias DurationUnitKind = DurationUnit
typealias RequiredNetwork = androidx.work.NetworkType
typealias WorkLog = androidx.work.Logger
typealias RequestTimeoutException = io.ktor.client.plugins.HttpRequestTimeoutException
typealias WidgetContentProvider = androidx.glance.appwidget.GlanceAppWidget
typealias WidgetId = androidx.glance.GlanceId

/** kotlinx.coroutines' builders and helpers in compiled form, on the caller's continuation. */
object Scopes {
    @JvmStatic
    fun coroutineScope(block: Any?, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { coroutineScope(block as suspend CoroutineScope.() -> Any?) }

    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: java.util.concurrent.CancellationException?) = scope.cancel(cause as? kotlinx.coroutines.CancellationException)
}

object Cancellations {
    @JvmStatic
    fun create(message: String, cause: Throwable?): kotlinx.coroutines.CancellationException = kotlinx.coroutines.CancellationException(message, cause)
}

object CoroutineOps {
    @JvmStatic
    fun toDuration(value: Long, unit: DurationUnit): Duration = value.toDuration(unit)

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Any?, block: Any?, mask: Int): Job =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)

    @JvmStatic
    fun async(scope: CoroutineScope, context: CoroutineContext, block: Any?, mask: Int): Deferred<Any?> =
        scope.async(context, block = block as suspend CoroutineScope.() -> Any?)
}

/** kotlinx.coroutines' cancellable continuation of [delegate], in [mode] (its constructor's arguments in compiled order). */
fun CancellableCall(mode: Int, delegate: Continuation<Any?>) = kotlinx.coroutines.CancellableContinuationImpl(delegate, mode)

object ContinuationOps {
    @JvmStatic
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()
}

object Delays {
    @JvmStatic
    fun delay(duration: Duration, continuation: Continuation<*>): Any? = callSuspend(continuation) { kotlinx.coroutines.delay(duration) }
}

object Producers {
    @JvmStatic
    fun awaitClose(producer: ProducerScope<*>, block: () -> Unit, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { producer.awaitClose(block) }
}

object JobLookup {
    @JvmStatic
    fun jobOf(context: CoroutineContext): Job = context.job
}

object Ranges {
    @JvmStatic
    fun until(start: Int, end: Int): IntRange = start until end
}

object ChannelCopy {
    @JvmStatic
    fun copyTo(reader: ByteReadChannel, channel: ByteWriteChannel, limit: Long, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { reader.copyTo(channel, limit) }
}

/** The cause the reader was closed with, if any. */
fun ByteReadChannel.closedCause(): Throwable? = closedCause

fun Job.join(continuation: Continuation<*>): Any? = callSuspend(continuation) { join() }

fun Flow<Any?>.collect(collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? = callSuspend(continuation) { collect(collector) }

/** Sets the state flow's value, as its updateState(expected, value) does for a null expectation. */
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.updateState(expect: Any?, update: T) {
    value = update
}

/** GlanceAppWidget.provideGlance on the caller's continuation. */
fun WidgetContentProvider.provideGlance(context: android.content.Context, id: WidgetId, continuation: Continuation<*>): Any? =
    callSuspend(continuation) { provideGlance(context, id) }

// Kind 4: a host's event, run by its block in the host's scope.

interface HostEvent

interface HostNode {
    val scope: CoroutineScope
}

typealias HostBlock = (Any?, Any?, Any?) -> Any?

// Kind 7: Compose's bring-into-view queue.

typealias LayoutHandle = Any

typealias BoundsCallback = () -> Rect?

/** A queued request: its bounds now, and the waiting caller. */
class BringRequest(val currentBounds: () -> Any?, val continuation: kotlinx.coroutines.CancellableContinuation<Unit>)

class BringQueueEntries {
    val content: Array<Any?> = arrayOfNulls(16)
    var size = 0

    fun add(index: Int, request: BringRequest) {
        System.arraycopy(content, index, content, index + 1, size - index)
        content[index] = request
        size++
    }
}

class BringQueue {
    val entries = BringQueueEntries()
}

interface BringScroller {
    val requests: BringQueue
    val animating: Boolean

    fun startAnimation(delayMillis: Long)

    fun isVisible(bounds: Rect): Boolean
}

interface BringIntoViewHandler {
    val scroller: BringScroller
}

/** The bounds of [layout] to bring into view. */
class BoundsProvider(private val handler: BringIntoViewHandler, private val layout: LayoutHandle, private val callback: BoundsCallback) : () -> Any? {
    override fun invoke(): Any? = callback()
}

object ScrollIntoViewNode {
    @JvmStatic
    fun isVisible(scroller: BringScroller, bounds: Rect, offset: Long, size: Long, mask: Int): Boolean = scroller.isVisible(bounds)
}

/** Cancelling a request takes it out of [queue]. */
class ActionLambda(private val queue: BringQueue, private val request: BringRequest, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val entries = queue.entries
        val index = entries.content.indexOf(request)
        if (index >= 0) {
            System.arraycopy(entries.content, index + 1, entries.content, index, entries.size - index - 1)
            entries.size--
            entries.content[entries.size] = null
        }
    }
}

// Kinds 8, 10, 11, 14: scoped blocks.

/** [block] run as a scope's block. */
class ScopedBlock(private val block: Any?, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = (block as suspend (CoroutineScope) -> Any?)(scope)
}

interface ScrollReceiver

interface ScrollController {
    val scrolling: MutableState<Boolean>
    val mutex: Mutex
    val scrollScope: ScrollReceiver
}

/** [body] run on [scrollScope] while holding [mutex]. */
class MutateBlock(private val priority: MutationPriority, private val mutex: Mutex, private val body: Any?, private val scrollScope: ScrollReceiver, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        mutex.lock()
        try {
            return (body as suspend (Any?) -> Any?)(scrollScope)
        } finally {
            mutex.unlock()
        }
    }
}

typealias ScopeBlock = (Any?, Any?, Any?) -> Any?

interface BlockInput

// Kind 16: ktor's request timeout.

interface HttpRequestState {
    val url: io.ktor.http.URLBuilder

    fun timeoutSettings(): Any?
}

class TimeoutSettings(val requestTimeoutMillis: Long?)

object TimeoutLog {
    val logger = io.ktor.util.logging.KtorSimpleLogger("io.ktor.client.plugins.HttpTimeout")
}

object LogChecks {
    @JvmStatic
    fun isTraceEnabled(logger: org.slf4j.Logger): Boolean = logger.isTraceEnabled
}

// Kind 17: Android's measurement API.

interface MeasurementClient {
    fun registerSource(uri: Uri, event: InputEvent, continuation: Continuation<*>): Any?
}

interface MeasurementApi {
    val client: MeasurementClient
}

// Kind 20: WorkManager's network constraint.

class NetworkSpec(val request: NetworkRequest?)

interface WorkConstraints {
    val networkSpec: NetworkSpec
    val requiredNetwork: RequiredNetwork
}

interface ConstraintNetworkMonitor {
    val connectivityManager: ConnectivityManager
}

/** The constraint's state. */
object ConstraintMet {
    val INSTANCE: ConstraintMet get() = this
}

class ConstraintUnmet(val reason: Int)

object ConstraintTags {
    const val TAG = "NetworkRequestConstraintController"
}

/** The network callback all listeners share from API 30, with the capabilities it saw last. */
object SharedNetworkCallback : ConnectivityManager.NetworkCallback() {
    @JvmField
    val lock = Any()
    @JvmField
    val requests = LinkedHashMap<Any?, NetworkRequest>()
    @JvmField
    var capabilitiesKnown = false
    @JvmField
    var blocked: Boolean? = null
    @JvmField
    var capabilities: NetworkCapabilities? = null

    val INSTANCE: SharedNetworkCallback get() = this

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        synchronized(lock) {
            capabilities = networkCapabilities
            capabilitiesKnown = true
            for ((listener, request) in requests) {
                (listener as (Any?) -> Unit)(if (request.canBeSatisfiedBy(networkCapabilities)) ConstraintMet.INSTANCE else ConstraintUnmet(7))
            }
        }
    }

    override fun onBlockedStatusChanged(network: Network, isBlocked: Boolean) {
        synchronized(lock) { blocked = isBlocked }
    }
}

/** After a delay without an answer, the constraint counts as unmet. */
class DelayedCheck(private val monitor: ConstraintNetworkMonitor, private val producer: ProducerChannel, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(1000L)
        producer.trySend(ConstraintUnmet(7))
    }
}

/** A listener (or drag callback): [first] and [second] by kind. */
class ValueCallback(private val first: Any?, private val second: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            (first as Job).cancel()
            (second as ProducerChannel).trySend(value)
        }
    }
}

typealias Disposer = () -> Unit

/** The shared callback's removal of [first] (kind 22), or a realtime listener's (kind 12). */
class CleanupLambda(private val first: Any?, private val second: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 22) {
            synchronized(SharedNetworkCallback.lock) {
                SharedNetworkCallback.requests.remove(first)
                if (SharedNetworkCallback.requests.isEmpty()) (second as ConnectivityManager).unregisterNetworkCallback(SharedNetworkCallback)
            }
        } else {
            (first as LegacyRealtimeChannel).listenerRegistry.remove((second as ListenerId).id)
        }
    }
}

class NetworkCallbackAdapter(private val listener: (Any?) -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) = listener(ConstraintMet.INSTANCE)

    override fun onLost(network: Network) = listener(ConstraintUnmet(7))
}

class FlagRef {
    @JvmField
    var value = false
}

class UnregisterAction(private val registered: FlagRef, private val manager: ConnectivityManager, private val callback: ConnectivityManager.NetworkCallback, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        if (registered.value) manager.unregisterNetworkCallback(callback)
    }
}

class DisposeOnClose(private val disposer: Disposer, private val kind: Int) : () -> Unit {
    override fun invoke() = disposer()
}

// Kind 21: a resource closed once a job ends.

interface ResourceHandle {
    fun close()
}

// Kind 23: Coil's request execution.

interface ViewTarget {
    val view: View
}

interface ImageRequestSpec {
    val target: Any?
}

class LoaderOptions(val mainContext: Lazy<Any?>)

interface ImageLoaderCore {
    val options: LoaderOptions

    suspend fun execute(request: ImageRequestSpec): Any?
}

/** Runs [request] on [loader]. */
class ExecuteBlock(private val loader: ImageLoaderCore, private val request: ImageRequestSpec, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = loader.execute(request)
}

/** A handle whose job is the request's deferred result. */
class OneShotHandle(private val deferred: Deferred<Any?>, private val kind: Int) {
    fun job(): Deferred<Any?> = deferred
}

class ViewRequestManager {
    fun disposableFor(deferred: Deferred<Any?>) = OneShotHandle(deferred, 0)
}

object RequestManagers {
    @JvmStatic
    fun forView(view: View) = ViewRequestManager()
}

// Kinds 24 and 25: an earlier supabase-kt realtime's channel internals.

class ListenerId(val id: Int)

/** A listener of [event] with its sink. */
class Listener(val sink: Any?, val event: String, val id: Int)

/** A sink sending each value to [producer]. */
class EventSink(private val producer: ProducerChannel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        producer.trySend(value)
    }
}

interface PersistentListView {
    fun add(element: Any?): PersistentListView
}

interface PersistentMapView {
    operator fun get(key: Any?): Any?
}

interface PersistentMapImpl : PersistentMapView {
    fun put(key: Any?, value: Any?): PersistentMapImpl
}

object PersistentLists {
    @JvmField
    val EMPTY: PersistentListView = ListView(emptyList())

    private class ListView(val items: List<Any?>) : PersistentListView {
        override fun add(element: Any?): PersistentListView = ListView(items + element)
    }
}


class ChannelStateView(val status: kotlinx.coroutines.flow.StateFlow<ChannelStatus>)

interface LogWriter {
    fun isEnabled(level: LogLevel): Boolean

    fun log(level: LogLevel, tag: String, error: Throwable?, message: String)
}


interface TransportSession {
    fun makeRef(): String
}

class ChannelTransport(val session: AtomicReference<Any?>)

class OutgoingMessage(val topic: String, val event: String, val payload: kotlinx.serialization.json.JsonObject, val ref: String?, val joinRef: String?)

interface RealtimeSender {
    fun send(message: OutgoingMessage, continuation: Continuation<*>): Any?
}

interface LegacyRealtimeChannel {
    val listenerRegistry: ListenerRegistry
    val state: ChannelStateView
    val topic: String
    val logConfig: LogConfig
    val transport: ChannelTransport
    val client: RealtimeSender
    val joinRef: AtomicReference<Any?>

    fun reportIfUnavailable(session: TransportSession, message: String): Boolean
}

interface RealtimeClient {
    val channels: Map<String, Any?>
    val accessToken: AtomicReference<Any?>
}

// Kinds 26 to 28: drag and scroll logic, snapshot flows.

interface DragDispatcher

interface ScrollLogic {
    var activeScope: ScrollReceiver?
    val dispatcher: Any?
}

/** The observed state's value. */
class SnapshotRead(private val state: ObservedState, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}

object SnapshotFlows {
    @JvmStatic
    fun of(read: () -> Any?): Flow<Any?> = snapshotFlow(read)
}

interface AnimationTarget {
    suspend fun animateTo(value: Any?)
}

/** Each value animated to on [target], in [scope]. */
class FlowSink(private val target: AnimationTarget, private val scope: CoroutineScope, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.launch { target.animateTo(value) }
    }
}

// The default kind: Glance's session worker.

/** What the worker's session does: the session itself, and the work it was started for. */
interface SessionAction {
    suspend fun runSession(scope: CoroutineScope)

    suspend fun runWork(scope: CoroutineScope): Any?
}

/** The session's block and its work block, run together in one scope (GlanceSessionBlock, SessionBlock, WorkBlock). */
class GlanceSessionBlock(private val context: android.content.Context, private val work: Any?, private val session: Any?, completion: Continuation<*>?, private val kind: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        callSuspend(continuation as Continuation<*>) {
            coroutineScope {
                val running = launch { (session as suspend (CoroutineScope) -> Any?)(this) }
                val result = (work as suspend (CoroutineScope) -> Any?)(this)
                running.cancel()
                result
            }
        }
}

/** The worker's session, kept until the work ends. */
class SessionBlock(private val scope: CoroutineScope, private val worker: Any?, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = (worker as? SessionAction)?.runSession(scope)
}

class WorkBlock(private val scope: CoroutineScope, private val worker: Any?, private val action: SessionAction, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = action.runWork(scope)
}
