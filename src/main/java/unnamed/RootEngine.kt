package unnamed

import com.lordalin.netcage.data.db.NetCageDatabase
import com.lordalin.netcage.util.AppLogger
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The two tables a cage generation is built in. */
enum class CageJump(@JvmField val iptables: String, @JvmField val rejectWith: String) {
    IPV4("iptables", "icmp-port-unreachable"),
    IPV6("ip6tables", "icmp6-port-unreachable");

    fun label(): String = if (this == IPV4) "IPv4" else "IPv6"
}

/** What NetCageStagingChecker did with a generation. */
sealed interface RootCommandPlan

/** Nothing applied; [message] says why, and nothing staged is left behind. */
data class SingleUidResult(val message: String) : RootCommandPlan

/** The generation at [chainIndex] is attached for [uidCount] uids. */
data class MultipleUidResult(val chainIndex: Int, val uidCount: Int) : RootCommandPlan

/** Nothing applied, and the staged rules may still be in place. */
data class ForcedResult(val message: String) : RootCommandPlan

enum class RootKind { ROOT }

/** The latest status of the root cager: a message, whether it holds, and whether rules may still be attached. */
data class RootStatus(val message: String, val ok: Boolean, val releasePending: Boolean) {
    companion object {
        val INITIAL = RootStatus("", false, false)
    }
}

sealed interface RootOutcome {
    data class AppliedOutcome(val apps: Set<String>) : RootOutcome

    data object NothingToCageOutcome : RootOutcome

    data class EngineFailureOutcome(val problem: String) : RootOutcome
}

/** Root was not granted, so no rule was touched. */
data class RootFailedOutcome(val message: String) : RootOutcome

/** The rules were removed for [trigger]. */
data class CagedOutcome(val trigger: SwitchTrigger) : RootOutcome

/** A way to cage the whole watched set at once. */
interface CageStrategy<T> {
    val isPersistent: Boolean
    val strategyKind: RootKind
    val statusFlow: StateFlow<CageEvent?>

    suspend fun kind(): RootKind?

    suspend fun cage(): T

    suspend fun cageRetry(): T

    suspend fun release(trigger: SwitchTrigger): T
}

/** An entry of the event log. */
sealed class CageEvent(val type: String, val message: String?)

data object RootRemovedEvent : CageEvent("root_removed", "root rules removed")

data object NothingToCageEvent : CageEvent("nothing_to_cage", "nothing to cage; root rules removed")

class RootFailureEvent(message: String) : CageEvent("root_failure", message)

class RootAppliedEvent(count: Int) : CageEvent("root_applied", "caged $count app(s)")

/** The engines' event log: the latest event, and its rows in the event_log table. */
class EventLogger(private val database: NetCageDatabase, private val time: TimeProvider) {
    private val latest = MutableStateFlow<CageEvent?>(null)
    val events: StateFlow<CageEvent?> = latest.asStateFlow()
    private val pending = Channel<Pair<Long, CageEvent>>(Channel.UNLIMITED)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var writer: Job? = null

    /** Starts, once, the writer that appends the logged events to the table in order. */
    @Synchronized
    fun open() {
        if (writer != null) return
        writer = scope.launch {
            for ((at, event) in pending) {
                runCatching { database.eventLogDao().insert(at, event.type, event.message) }
                    .exceptionOrNull()?.let { AppLogger.warn(it, "Could not log %s", event.type) }
            }
        }
    }

    /** Publishes [event] and queues its row; [kind] is the engine an applied cage belongs to, which the table does not keep. */
    fun log(event: CageEvent, kind: RootKind?) {
        latest.value = event
        pending.trySend(time.currentTimeMillis() to event)
        open()
    }
}

/** A query for the packages to keep off the network; it has no options. */
class ExclusionQuery

class ExcludedApps(val ids: Set<String>, private val ok: Boolean) {
    fun isOk(): Boolean = ok
}

/** The packages the root engine cages: the effective plan. */
class RuleSource(private val plans: ObserveEffectiveCagePlan) {
    suspend fun load(query: ExclusionQuery?): ExcludedApps = try {
        ExcludedApps(plans.current().caged, true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.warn(e, "Could not read the cage plan")
        ExcludedApps(emptySet(), false)
    }
}

/** The root engine: the [RootCager]'s iptables rules, through `su`. */
class RootEngine internal constructor(
    private val cager: RootCager,
    val shell: RootShell,
    private val store: SettingsStore,
    private val settings: SettingsRepository,
    private val notifications: NotificationHelper,
    private val eventLog: EventLogger,
) : Engine {
    override val flow: StateFlow<CageState> get() = store.state

    /** The root cager's latest status, for the Settings root group. */
    val rootFlow: StateFlow<RootStatus> get() = cager.status

    override suspend fun start(): EngineResult = when (val outcome = attempt { cager.cage() }) {
        is RootOutcome.AppliedOutcome -> {
            store.publish(Mode.ROOT, outcome.apps)
            val showCount = settings.current().notificationShowsAppCount
            notifications.show(CAGE_NOTIFICATION_ID, notifications.buildNotification(ActiveLimit(outcome.apps.size), showCount))
            AcceptedResult
        }
        RootOutcome.NothingToCageOutcome -> {
            released()
            ConditionalResult("nothing to cage")
        }
        is RootOutcome.EngineFailureOutcome -> RootFailure(outcome.problem)
        is RootFailedOutcome -> FailedResult(outcome.message)
        is CagedOutcome -> AcceptedResult
    }

    override suspend fun stop(): EngineResult = dispatch(SwitchTrigger.USER_REQUESTED)

    override suspend fun dispatch(trigger: SwitchTrigger): EngineResult = when (val outcome = attempt { cager.release(trigger) }) {
        is CagedOutcome -> {
            released()
            AcceptedResult
        }
        is RootOutcome.EngineFailureOutcome -> RootFailure(outcome.problem)
        is RootFailedOutcome -> FailedResult(outcome.message)
        else -> FailedResult(outcome.toString())
    }

    suspend fun checkRoot(): Boolean = cager.checkRoot()

    override fun currentMode(): Mode = Mode.ROOT

    private fun released() {
        store.release(Mode.ROOT)
        notifications.cancel(CAGE_NOTIFICATION_ID)
    }

    /** A root batch that throws counts as an engine failure, logged as one, so the switcher falls back to the VPN. */
    private suspend fun attempt(block: suspend () -> RootOutcome): RootOutcome = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.warn(e, "Root command failed")
        eventLog.log(RootFailureEvent(e.toString()), null)
        RootOutcome.EngineFailureOutcome(e.toString())
    }
}
