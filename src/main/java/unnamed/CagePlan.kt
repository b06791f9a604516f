package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.lordalin.netcage.data.db.NetCageDatabase
import com.lordalin.netcage.domain.model.Schedule
import java.time.Instant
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
 * The effective cage plan (LogMessage.resolvePlan's rules): the manually caged apps and the apps whose
 * enabled schedule window holds now (the schedule's app and the members of its profile), less those on a
 * running day pass, while the master switch is on, with the global pause.
 */
class ObserveEffectiveCagePlan(
    private val settings: SettingsRepository,
    private val database: NetCageDatabase,
    private val time: TimeProvider,
    private val transports: TransportSource,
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
                delay((rows.nextDeadline(current, now) ?: break) - now)
            }
        }
    }

    suspend fun current(): CagePlan = planOf(settings.current(), rows(database), transports.current())

    private fun planOf(current: AppSettings, rows: PlanRows, transport: TransportMode): CagePlan {
        val now = time.currentTimeMillis()
        val pausedUntil = current.pausedUntilUtc
        return CagePlan(if (current.enabled) rows.cagedAt(now, transport) else emptySet(), pausedUntil != null && pausedUntil > now)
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
    /**
     * The apps caged at [now] on [transport]: the manually caged ones and those a schedule window holding
     * in [zone] targets (a targeted app without a row blocks both networks), unless their day pass runs,
     * and only where their limit covers the network: on mobile data blockMobile, on Wi-Fi blockWifi, on
     * another network or none either.
     */
    fun cagedAt(now: Long, transport: TransportMode = TransportMode.OTHER, zone: ZoneId = ZoneId.systemDefault()): Set<String> {
        val targets = LinkedHashSet<String>()
        for (schedule in schedules.filter { it.contains(now, zone) }) {
            schedule.packageName?.takeIf { it.isNotBlank() }?.let { targets += it }
            schedule.profileId?.let { id -> members.filter { it.profileId == id }.mapTo(targets) { it.packageName } }
        }
        val rows = apps.associateBy { it.packageName }
        val added = targets.filter { it !in rows }.map { CagedApp(it, false, true, true, 0L, null, null) }
        return (added + apps.filter { it.isManuallyCaged || it.packageName in targets })
            .filter { (it.dayPassUntil ?: 0L) <= now }
            .filter {
                when (transport) {
                    TransportMode.MOBILE -> it.blockMobile
                    TransportMode.WIFI -> it.blockWifi
                    TransportMode.OTHER -> it.blockMobile || it.blockWifi
                }
            }
            .mapTo(LinkedHashSet()) { it.packageName }
    }

    /** The first time after [now] that the plan changes by itself: the end of [current]'s pause or of a day pass, or a [nextBoundary]. */
    fun nextDeadline(current: AppSettings, now: Long): Long? =
        (apps.mapNotNull { it.dayPassUntil } + listOfNotNull(current.pausedUntilUtc, nextBoundary(now))).filter { it > now }.minOrNull()

    /** The first instant after [now] at which a schedule window starts or ends (MfaUiHelpers.scheduleBoundaries from the day before). */
    fun nextBoundary(now: Long, zone: ZoneId = ZoneId.systemDefault()): Long? {
        val yesterday = Instant.ofEpochMilli(now).atZone(zone).toLocalDate().minusDays(1L)
        return schedules.flatMap { it.boundaries(yesterday, zone) }.filter { it > now }.minOrNull()
    }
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
