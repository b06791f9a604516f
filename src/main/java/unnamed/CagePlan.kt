package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.lordalin.netcage.data.db.NetCageDatabase
import com.lordalin.netcage.domain.model.Schedule
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

/** The packages to cage while the cage is on, and whether a pause holds it off. */
data class CagePlan(val packages: Set<String>, val paused: Boolean) {
    /** What the engines cage now: nothing while paused. */
    val caged: Set<String> get() = if (paused) emptySet() else packages
}

/**
 * The effective cage plan, which the first commit's resolver makes (LogMessage.resolvePlan, with [resolver]'s
 * text the app's own package, which it never cages): the manually caged apps and the apps whose enabled
 * schedule window holds now (the schedule's app and the members of its profile), less those on a running day
 * pass and those whose limits leave the current network open, while the master switch is on, with the
 * global pause.
 */
class ObserveEffectiveCagePlan(
    private val settings: SettingsRepository,
    private val database: NetCageDatabase,
    private val time: TimeProvider,
    private val transports: TransportSource,
    private val resolver: LogMessage,
) {
    /**
     * The plan, again after each change of the settings, the caged apps, the schedules or the network,
     * and when a pause, a day pass or a schedule window ends (or a window starts).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observe(): Flow<CagePlan> {
        val schedules = database.scheduleDao()
        val rows = combine(database.cagedAppDao().observeAll(), schedules.observeAll(), schedules.observeProfileMembers(), ::PlanRows)
        return combine(settings.data, rows, transports.observe(), ::Triple).transformLatest { (current, rows, transport) ->
            while (true) {
                emit(planOf(current, rows, transport))
                val now = time.currentTimeMillis()
                delay((PlatformTypefaceHelper.nextTime(TimeSchedule(now, ZoneId.systemDefault(), rows.schedules, rows.apps, current.pausedUntilUtc)) ?: break) - now)
            }
        }
    }

    suspend fun current(): CagePlan = planOf(settings.current(), rows(database), transports.current())

    /** While a pause holds, the plan keeps the apps that it holds off. */
    private fun planOf(current: AppSettings, rows: PlanRows, transport: TransportMode): CagePlan {
        val now = time.currentTimeMillis()
        val plan = rows.resolve(resolver, current, now, transport)
        if (plan.reason != PlanReason.GLOBAL_PAUSE) return CagePlan(plan.ids, false)
        return CagePlan(rows.resolve(resolver, current.copy(pausedUntilUtc = null), now, transport).ids, true)
    }

    companion object {
        /** The rows the plan is made from, as stored now. */
        suspend fun rows(database: NetCageDatabase): PlanRows {
            val schedules = database.scheduleDao()
            return PlanRows(database.cagedAppDao().getAll(), schedules.getAll(), schedules.getProfileMembers())
        }
    }
}

/** What the plan is made from: the caged_app rows, the schedules and the members of the profiles they name. */
data class PlanRows(val apps: List<CagedApp>, val schedules: List<Schedule>, val members: List<ProfileMember>) {
    /** [resolver]'s plan at [now] on [transport] in [zone] with [settings]. */
    fun resolve(resolver: LogMessage, settings: AppSettings, now: Long, transport: TransportMode = TransportMode.OTHER, zone: ZoneId = ZoneId.systemDefault()): ExcludedIds {
        val groups = members.groupBy({ it.profileId }, { it.packageName }).mapValues { it.value.toSet() }
        return resolver.resolvePlan(PlanRequest(schedules, now, settings, zone, groups, apps, transport))
    }
}

/** A schedule as resolvePlan reads it: the app and the profile it cages ([Schedule] implements it). */
interface Rule {
    fun getTarget(): String?

    fun getGroupId(): Number?
}

/** What resolvePlan resolves: the schedules at [now] in [timeContext], the settings, each profile's members, the caged_app rows and the network. */
class PlanRequest(
    @JvmField val rules: List<Rule>,
    @JvmField val now: Long,
    @JvmField val config: AppSettings,
    @JvmField val timeContext: ZoneId,
    @JvmField val groupMembers: Map<Long, Set<String>>,
    @JvmField val entries: Iterable<CagedApp>,
    @JvmField val transport: TransportMode,
)

/** resolvePlan's answer: the packages to cage, or none and the [reason]. */
class ExcludedIds(@JvmField val ids: Set<String>, @JvmField val reason: PlanReason?)

enum class PlanReason { MASTER_DISABLED, GLOBAL_PAUSE, NO_RULES, ALL_ON_DAY_PASS, TRANSPORT_FILTERED }

/** A schedule as nextTime reads it ([Schedule] implements it). */
interface TimeRule

/**
 * What PlatformTypefaceHelper.nextTime finds the next deadline in: the edges of the schedules ([rules]) after [now]
 * in [zone], the day passes of the caged_app rows ([entries]) and the end of the pause ([extraTime]).
 */
class TimeSchedule(
    @JvmField val now: Long,
    @JvmField val zone: ZoneId,
    @JvmField val rules: Iterable<TimeRule>,
    @JvmField val entries: Iterable<CagedApp>,
    @JvmField val extraTime: Number?,
) {
    /** The minute [time] falls in: an edge within the current minute is not a next one. */
    fun dayOf(time: Long): DayKey = DayKey(Math.floorDiv(time, 60_000L))
}

data class DayKey(val minute: Long)

/** A schedule's edges from [date] on (MfaUiHelpers.scheduleBoundaries: a ScheduleStart or a ScheduleEnd each). */
object Occurrences {
    @JvmStatic
    fun forDate(rule: TimeRule, date: LocalDate, zone: ZoneId): List<*> = MfaUiHelpers.scheduleBoundaries(rule as Schedule, date, zone)
}

/** Kind 18: an edge's instant. */
class ValueMappers(@Suppress("unused") private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(edge: Any?): Any? = if (edge is MfaUiHelpersAppParts.ScheduleStart) edge.time else (edge as MfaUiHelpersAppParts.ScheduleEnd).time
}

/** Kind 0: an instant after the schedule's now. */
class SchedulePredicates(private val schedule: TimeSchedule, @Suppress("unused") private val kind: Byte) : (Any?) -> Boolean {
    override fun invoke(time: Any?): Boolean = (time as Number).toLong() > schedule.now
}

/** The network the device uses, in resolvePlan's order: mobile data, Wi-Fi, or another (or none). */
enum class TransportMode { MOBILE, WIFI, OTHER }

/** The transport of the default network, from ConnectivityManager. */
class TransportSource(context: Context) {
    private val manager = context.getSystemService(ConnectivityManager::class.java)

    fun current(): TransportMode = modeOf(manager?.let { it.getNetworkCapabilities(it.activeNetwork) })

    /** The transport, again after each change of the default network. */
    fun observe(): Flow<TransportMode> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(modeOf(capabilities))
            }

            override fun onLost(network: Network) {
                trySend(current())
            }
        }
        trySend(current())
        manager?.registerDefaultNetworkCallback(callback)
        awaitClose { manager?.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    private fun modeOf(capabilities: NetworkCapabilities?): TransportMode = when {
        capabilities == null -> TransportMode.OTHER
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> TransportMode.WIFI
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> TransportMode.MOBILE
        else -> TransportMode.OTHER
    }
}

/** Plans the cage before the user unlocks, from the snapshot in device-protected storage. */
class LockedBootPlanner(private val protectedStore: ProtectedStorageStore, private val time: TimeProvider) {
    suspend fun plan(): CagePlan {
        val snapshot = protectedStore.readSettings() as SettingsChange
        val pausedUntil = snapshot.pausedUntilUtc
        return CagePlan(
            if (snapshot.enabled) snapshot.cagedPackages else emptySet(),
            pausedUntil != null && pausedUntil > time.currentTimeMillis(),
        )
    }
}

/** The state of the cage as the notification and the app list show it (EngineStatus adds the list's other states). */
sealed interface ResultLimit {
    fun count(): Int
}

class ActiveLimit(private val apps: Int) : ResultLimit {
    override fun count() = apps
}

/** Paused until [until] (UTC milliseconds), when the engine status knows it. */
class PausedLimit(private val apps: Int, val until: Long = 0L) : ResultLimit {
    override fun count() = apps
}

/** The ongoing cage notification; the paused one is 1002, the id cancelPausedNotification cancels. */
const val CAGE_NOTIFICATION_ID = 1001
const val PAUSED_NOTIFICATION_ID = 1002

/** Posts [notification] under [id] in the cage channel, creating the channel first. */
fun NotificationHelper.show(id: Int, notification: Notification) {
    createChannel()
    context.getSystemService(NotificationManager::class.java)?.notify(id, notification)
}

fun NotificationHelper.cancel(id: Int) {
    context.getSystemService(NotificationManager::class.java)?.cancel(id)
}

/** An alarm that a schedule may hold (AlarmUtils.isScheduledAt). */
interface Scheduled

class ScheduledImpl(val schedule: Schedule?) : Scheduled
