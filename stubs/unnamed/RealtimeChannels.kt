// Stand-in for the parts of supabase-kt's Realtime that RemoteSyncCoroutine reaches in compiled form (its inlined
// `channel`, `broadcastFlow` and `postgresChangeFlow`, in an earlier form of the library): the client's realtime
// with its channels by topic, a channel made from a topic and its join configs, its postgres_changes bindings and
// pending join, the flows of its broadcasts and changes, and the flow steps around them. Each hands on to the
// real supabase-kt Realtime (the channel builder and channel registration are its internal API, as the compiled
// form reached them).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(io.github.jan.supabase.annotations.SupabaseInternal::class)

package unnamed

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.query.filter.FilterOperation
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.realtime.RealtimeChannelBuilder
import io.github.jan.supabase.realtime.broadcastFlow
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.serialization.json.JsonObject

typealias ChannelStatus = io.github.jan.supabase.realtime.RealtimeChannel.Status
typealias PendingJob = Job
typealias ChangeStream = Flow<Any?>
typealias FilterOperator = io.github.jan.supabase.postgrest.query.filter.FilterOperator
typealias Filter = FilterOperation
typealias AnyChange = PostgresAction
typealias InsertChange = PostgresAction.Insert
typealias UpdateChange = PostgresAction.Update
typealias DeleteChange = PostgresAction.Delete
typealias SelectChange = PostgresAction.Select

/** The client's realtime with the channels made through it, by topic. */
class RealtimeView(val real: Realtime) {
    val subscriptions: MutableMap<String, RealtimeChannel> = LinkedHashMap()

    fun addChannel(channel: RealtimeChannel) {
        subscriptions[channel.topic] = channel
        real.addChannel(channel.real)
    }

    suspend fun connect(@Suppress("UNUSED_PARAMETER") reconnect: Boolean) = real.connect()

    suspend fun removeChannel(channel: RealtimeChannel) {
        subscriptions.remove(channel.topic)
        real.removeChannel(channel.real)
    }
}

private val views = WeakHashMap<Realtime, RealtimeView>()

fun realtimeOf(client: SupabaseClient): RealtimeView = synchronized(views) { views.getOrPut(client.realtime) { RealtimeView(client.realtime) } }

class BroadcastConfig {
    var acknowledge = false
    var receiveOwn = false
    var replay = false
}

class PresenceConfig {
    var key = ""
    var enabled = false
}

/** A postgres_changes binding of a channel: its filter ("column=op.value") and event ("*" for any). */
class ChangeBinding(val filter: String, val event: String)

class ChannelStatusView(val flow: kotlinx.coroutines.flow.StateFlow<ChannelStatus>)

/** A channel of [topic] ("realtime:" and the channel's name), made with its broadcast and presence configs. */
class RealtimeChannel(realtime: RealtimeView, val topic: String, broadcast: BroadcastConfig, presence: PresenceConfig, isPrivate: Boolean) {
    val real: io.github.jan.supabase.realtime.RealtimeChannel = RealtimeChannelBuilder(topic).apply {
        broadcast {
            acknowledgeBroadcasts = broadcast.acknowledge
            receiveOwnBroadcasts = broadcast.receiveOwn
        }
        presence { key = presence.key }
        this.isPrivate = isPrivate
    }.build(realtime.real)

    val status = ChannelStatusView(real.status)
    val pendingJoin = AtomicReference<Job?>(null)
    val bindings: MutableList<ChangeBinding> = ArrayList()

    suspend fun join(blockUntilJoined: Boolean) = real.subscribe(blockUntilJoined)
}

/** The flow of a block's emissions. */
fun flowFrom(block: suspend (FlowCollector<Any?>) -> Unit): Flow<Any?> = flow { block(this) }

/** The broadcasts of [event] on [channel]. */
class BroadcastFlowBlock(channel: RealtimeChannel, event: String, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
    suspend (FlowCollector<Any?>) -> Unit {
    private val broadcasts: Flow<JsonObject> = channel.real.broadcastFlow(event)

    override suspend fun invoke(collector: FlowCollector<Any?>) = broadcasts.collect { collector.emit(it) }
}

/** The changes of [binding] on [channel]; the binding is made with the channel, before it is joined. */
class RealtimeFlowBlock(channel: RealtimeChannel, binding: ChangeBinding, eventType: KClass<*>, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
    suspend (FlowCollector<Any?>) -> Unit {
    private val changes: Flow<PostgresAction> = channel.real.postgresChangeFlow<PostgresAction>("public") {
        val column = binding.filter.substringBefore('=')
        val condition = binding.filter.substringAfter('=')
        filter(column, FilterOperator.valueOf(condition.substringBefore('.').uppercase()), condition.substringAfter('.'))
    }

    override suspend fun invoke(collector: FlowCollector<Any?>) = changes.collect { collector.emit(it) }
}

/** A filter's value as the channel's binding writes it: a list in parentheses, anything else as text. */
fun formatFilterValue(filter: Filter): String = when (val value = filter.value) {
    is List<*> -> value.joinToString(",", "(", ")")
    else -> value.toString()
}

/** The plan's changes: one value for each broadcast. */
class PlanChangeFlow(source: Flow<Any?>, @Suppress("UNUSED_PARAMETER") channel: RealtimeChannel, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Flow<Any?> by source.map({ Unit })

/** A collector that emits Unit to [collector] for each value. */
class EmittingCollector(private val collector: FlowCollector<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(Unit)
}

/** The config's changes, one value each. */
class ChangeEventMapper(source: Flow<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) : Flow<Any?> by source.map({ Unit })

/** Removes [channel] from [client]'s realtime. */
class ChannelCleanupBlock(private val client: SupabaseClient, private val channel: RealtimeChannel, completion: kotlin.coroutines.Continuation<*>?, kind: Int) {
    suspend fun run() = realtimeOf(client).removeChannel(channel)
}

/** [source], then [cleanup] when it completes in any way. */
class CompletingStream(source: Flow<Any?>, cleanup: ChannelCleanupBlock, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Flow<Any?> by source.onCompletion({ cleanup.run() })

/** kotlinx.coroutines' collector that carries an earlier failure. */
class ThrowingCollector(val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw error
}
