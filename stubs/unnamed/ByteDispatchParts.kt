// Stand-in: the library types of the merged ByteDispatchFunction under the names it uses them by: ktor client plugin
// builders, hooks, configs and handlers (HttpPlainText's charsets, timeouts, logging, status checks), Compose's fade
// transitions, kotlinx.serialization's JSON element registry, listener and error-detail types. Calls that hand on to
// a library do so; library bodies the tree does not hold refuse.
package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.graphics.ShaderBrush
import java.nio.charset.Charset

interface ErrorDetail

class TypedErrorDetail : ErrorDetail

interface PagedSource

interface Candidate

interface InstallSummary

enum class PackageState { Installed, Disabled, Archived }

/** Compose's fades with an animation spec (the initial and target alpha at their defaults). */
object Transitions {
    @JvmStatic
    fun enter(spec: FiniteAnimationSpec<Float>, mask: Int): EnterTransition = fadeIn(spec)

    @JvmStatic
    fun exit(spec: FiniteAnimationSpec<Float>, mask: Int): ExitTransition = fadeOut(spec)
}

object CoroutineBuildersKt {
    /** tween of [durationMillis], its delay and easing at their defaults. */
    @JvmStatic
    fun animationSpec(durationMillis: Int, mask: Int, easing: Any?): FiniteAnimationSpec<Float> = tween(durationMillis)

    /** launch in its default-argument form (DispatchLambda4), as CoroutineLaunchers hands it on. */
    @JvmStatic
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?,
               block: Function2<*, *, *>, mask: Int): kotlinx.coroutines.Job = CoroutineLaunchers.launch(scope, context, start, block, mask)

    /** withContext of a block in compiled form (SyncedIconDownloader). */
    suspend fun runIn(context: kotlin.coroutines.CoroutineContext, block: BiHandler): Any? =
        kotlinx.coroutines.withContext(context) { runTask(block, this) }
}

object BrushUtils {
    @JvmStatic
    fun apply(brush: ShaderBrush): Unit = throw UnsupportedOperationException("the brush helper is not in the tree")
}

/** A status check's configuration: its statuses and whether it hides the UI. */
class StatusConfig {
    @JvmField
    var hideUI = true

    @JvmField
    val statuses: MutableList<Any?> = ArrayList()

    @JvmField
    val authStatuses: MutableList<Any?> = ArrayList()
}

class StatusOp(@JvmField val code: Int, @JvmField val extra: Any?)

/** kotlinx.serialization's Json builder flags. */
class ParamsBuilder {
    @JvmField
    var ignoreUnknown = false

    @JvmField
    var lenient = false
}

interface ConfigBuilder {
    fun applyDefaults()
}

interface DispatchScope {
    fun register(dispatcher: Any?, function: Any?)
}

/** A registry of listeners: the shared one ByteDispatchFunction locks, and a realtime channel's (CoroutineTask). */
class ListenerRegistry {
    val nextId = java.util.concurrent.atomic.AtomicInteger(0)
    val listenersByEvent = java.util.concurrent.atomic.AtomicReference<Any?>(null)
    val eventsById = java.util.concurrent.atomic.AtomicReference<Any?>(null)

    fun remove(id: Int) = Unit

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        val listeners: MutableList<Any?> = ArrayList()
    }
}

/** A ktor client plugin being built: its client, configuration and hooks. */
class PluginBuilder(@JvmField val client: PluginClient, @JvmField val config: Any?) {
    private val hooks = ArrayList<Pair<Any?, Any?>>()

    fun on(hook: Any?, handler: Any?) {
        hooks += hook to handler
    }
}

class PluginClient(@JvmField val requestPipeline: Pipeline)

/** A ktor pipeline: its interceptors by phase. */
class Pipeline {
    private val interceptors = ArrayList<Pair<Any?, Any?>>()

    fun intercept(phase: Any?, interceptor: Any?) {
        interceptors += phase to interceptor
    }
}

class EngineScope(@JvmField val sendPipeline: Pipeline, @JvmField val receivePipeline: Pipeline) {
    /** The client's attributes, its config's plugin blocks and its job (LambdaDispatcher's plugin install, engine close). */
    @JvmField val stores = StoreMap()
    @JvmField val registry = PluginRegistry()
    @JvmField val job: JobHandle = JobImpl()
}

/** ktor's pipeline phases, as the decompiled code names them (a phase prints as Phase('name')). */
object Phases {
    @JvmField
    val before = LogMessage("Before", 2.toByte(), true)

    @JvmField
    val state = LogMessage("State", 2.toByte(), true)

    @JvmField
    val monitoring = LogMessage("Monitoring", 2.toByte(), true)
}

object RequestHooks {
    @JvmField
    val onRequest = Any()
}

object ResponseHooks {
    @JvmField
    val onResponse = Any()

    @JvmField
    val afterResponse = Any()

    @JvmField
    val transformBody = Any()

    @JvmField
    val onSend = Any()
}

class LogConfig @JvmOverloads constructor(val writer: Any? = null, val tag: Any? = null)

object LoggingDefaults {
    @JvmField
    val config = LogConfig()
}

/** The plugins' handlers (suspend lambdas of the library, which the tree does not hold). */
class PluginHandler private constructor(@JvmField val target: Any?) {
    constructor(arity: Int, completion: Any?) : this(null)

    constructor(graph: PluginBuilder, completion: Any?, kind: Byte) : this(graph)
}

class FlagHandler(@JvmField val flag: Boolean, completion: Any?)

class ListHandler(@JvmField val items: List<*>, completion: Any?, kind: Byte)

class ResponseHandler(@JvmField val items: List<*>, completion: Any?, kind: Byte)

class SendHandler(@JvmField val graph: PluginBuilder, completion: Any?)

class LogStepHandler(arity: Int, completion: Any?, kind: Byte)

class LogRequestHandler(@JvmField val scope: EngineScope, completion: Any?)

class TimeoutHandler(@JvmField val requestTimeout: Long?, @JvmField val connectTimeout: Long?, @JvmField val socketTimeout: Long?, completion: Any?)

class CharsetRequestHandler(@JvmField val acceptCharset: String?, @JvmField val requestCharset: Charset, completion: Any?)

class CharsetResponseHandler(@JvmField val fallback: Charset, completion: Any?)

class PluginConfig

class TimeoutConfig {
    @JvmField
    var requestTimeout: Long? = null

    @JvmField
    var connectTimeout: Long? = null

    @JvmField
    var socketTimeout: Long? = null
}

/** HttpPlainText's configuration: the charsets, their weights and the response fallback. */
class CharsetConfig {
    @JvmField
    val charsets = LinkedHashSet<Charset>()

    @JvmField
    val charsetQuality = LinkedHashMap<Charset, Float>()

    @JvmField
    var responseCharsetFallback: Charset = Charsets.UTF_8
}

object CharsetDefaults {
    @JvmField
    val utf8: Charset = Charsets.UTF_8
}

object MapUtils {
    /** The pairs as a map (Iterable<Pair>.toMap). */
    @JvmStatic
    fun toMap(pairs: List<Pair<Any?, Any?>>): Map<Any?, Any?> = pairs.toMap()

    /** A map's entries as pairs (ListEntry), in order. */
    @JvmStatic
    fun toPairList(map: Map<*, *>): List<ListEntry> = map.map { ListEntry(it.key, it.value) }

}

/** HttpPlainText's orders: kind 5 charsets by name, kind 6 weighted charsets by weight, highest first. */
class KeyComparator(private val kind: Byte) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind.toInt()) {
        5 -> (first as Charset).name().compareTo((second as Charset).name())
        6 -> ((second as ListEntry).second as Float).compareTo((first as ListEntry).second as Float)
        else -> throw UnsupportedOperationException("KeyComparator kind $kind")
    }
}

/** kotlinx.serialization's registry of the JSON element serializers, each made lazily. */
interface ClassBuilder {
    fun register(name: String, serializer: LazySerializer)
}

class LayoutNodeKey(@JvmField val kind: Byte)

class LazySerializer(@JvmField val factory: LayoutNodeKey)
