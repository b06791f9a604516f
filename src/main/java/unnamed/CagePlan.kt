package unnamed

import android.app.Notification
import android.app.NotificationManager
import com.lordalin.netcage.data.db.NetCageDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The packages to cage while the cage is on, and whether a pause holds it off. */
data class CagePlan(val packages: Set<String>, val paused: Boolean) {
    /** What the engines cage now: nothing while paused. */
    val caged: Set<String> get() = if (paused) emptySet() else packages
}

/**
 * The effective cage plan: the manually caged apps without a running day pass, while the master
 * switch is on, with the global pause.
 */
class ObserveEffectiveCagePlan(
    private val settings: SettingsRepository,
    private val database: NetCageDatabase,
    private val time: TimeProvider,
) {
    /** The plan, again after each change of the settings or of the caged apps. */
    fun observe(): Flow<CagePlan> = combine(settings.data, database.cagedAppDao().observeAll(), ::planOf)

    suspend fun current(): CagePlan = planOf(settings.current(), database.cagedAppDao().getAll())

    private fun planOf(current: AppSettings, apps: List<CagedApp>): CagePlan {
        val now = time.currentTimeMillis()
        val pausedUntil = current.pausedUntilUtc
        return CagePlan(if (current.enabled) cagedOf(apps, now) else emptySet(), pausedUntil != null && pausedUntil > now)
    }

    companion object {
        /** The manually caged apps whose day pass, if any, has ended by [now]. */
        fun cagedOf(apps: List<CagedApp>, now: Long): Set<String> = apps
            .filter { it.isManuallyCaged && (it.dayPassUntil ?: 0L) <= now }
            .mapTo(LinkedHashSet()) { it.packageName }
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
