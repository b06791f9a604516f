package unnamed

import android.content.Context
import android.os.UserManager
import java.time.ZoneId
import androidx.core.content.ContextCompat
import com.lordalin.netcage.data.db.NetCageDatabase
import com.lordalin.netcage.engine.vpn.NetCageVpnService
import com.lordalin.netcage.util.AppLogger
import com.lordalin.netcage.widget.CageReason
import com.lordalin.netcage.widget.CageSnapshot

/** The master switch: turns the cage on or off through the engine. */
class CageCoordinator(
    private val settings: SettingsRepository,
    private val engine: Engine,
    private val plans: ObserveEffectiveCagePlan,
    private val validator: ConfigValidator,
) {
    suspend fun toggle(): EngineResult {
        val updated = settings.update { it.copy(enabled = !it.enabled, pausedUntilUtc = null) }
        return if (updated.enabled) engine.start() else engine.stop()
    }

    /** The widget's master row; none while an interrupted config import waits for recovery (the engines refuse commands then). */
    suspend fun snapshot(): CageSnapshot? {
        if (!validator.validate()) return null
        val enabled = settings.current().enabled
        val plan = plans.current()
        val reason = when {
            !enabled -> CageReason.NONE
            engine.isBlocked() -> CageReason.GRANT_CONSENT
            plan.packages.isEmpty() -> CageReason.NOTHING_TO_CAGE
            else -> CageReason.NONE
        }
        return CageSnapshot(enabled && !plan.paused && reason == CageReason.NONE, plan.caged.size, reason)
    }
}

/** The plan changes of the notification actions: pause, resume and stop. */
class PlanMutations(
    private val settings: SettingsRepository,
    private val engine: Engine,
    private val plans: ObserveEffectiveCagePlan,
    private val notifications: NotificationHelper,
) {
    /** Lifts the cage for the stored pause and shows the paused notification, with Resume and Stop. */
    suspend fun applyPause(): EngineResult {
        val result = engine.start()
        val plan = plans.current()
        if (plan.paused) {
            val showCount = settings.current().notificationShowsAppCount
            notifications.show(PAUSED_NOTIFICATION_ID, notifications.buildNotification(PausedLimit(plan.packages.size), showCount))
        }
        return result
    }

    suspend fun applyResume(): EngineResult = engine.start()

    /** Turns the cage off for [trigger], which is kept as the last stop reason. */
    suspend fun stopCage(trigger: SwitchTrigger): EngineResult {
        settings.update { it.copy(enabled = false, pausedUntilUtc = null, lastStopReason = trigger.name) }
        return engine.dispatch(trigger)
    }
}

/**
 * Runs after every engine command: keeps the device-protected snapshot that a locked boot plans
 * from, and arms the next deadline (the end of the pause or of a day pass, or a schedule window's start or end).
 */
class RecoveryRunner(
    private val settings: SettingsRepository,
    private val database: NetCageDatabase,
    private val protectedStore: ProtectedStorageStore,
    private val scheduler: DeadlineScheduler,
    private val time: TimeProvider,
    private val resolver: LogMessage,
) {
    suspend fun recover() {
        val current = settings.current()
        val rows = ObserveEffectiveCagePlan.rows(database)
        val now = time.currentTimeMillis()
        protectedStore.writeSettings(
            SettingsChange(
                current.enabled,
                current.pausedUntilUtc,
                current.rootEngineEnabled,
                current.autoStartOnBoot,
                rows.resolve(resolver, current.copy(enabled = true, pausedUntilUtc = null), now).ids,
            ),
        )
        if (!current.enabled) return
        val next = PlatformTypefaceHelper.nextTime(TimeSchedule(now, ZoneId.systemDefault(), rows.schedules, rows.apps, current.pausedUntilUtc)) ?: return
        val outcome = scheduler.armDeadline(next, true)
        AppLogger.i("Deadline at %d armed: %s", next, outcome)
    }
}

/**
 * Re-applies the cage after a boot, a locked boot or an update of this app, and when a deadline
 * ends. Before the user unlocks, the plan comes from the device-protected snapshot.
 */
class DeadlineCoordinator internal constructor(
    private val context: Context,
    private val settings: SettingsRepository,
    private val protectedStore: ProtectedStorageStore,
    private val engine: Engine,
    private val lockedBootPlanner: LockedBootPlanner,
    private val ruleCageApplier: RuleCageApplier,
    private val notifications: NotificationHelper,
) {
    /** After a boot: runs only when the cage is on and starting on boot is allowed. */
    suspend fun coordinate() = reapply(afterBoot = true)

    /** At a deadline: a pause that has ended takes its notification along; the cage is applied again whenever it is on. */
    suspend fun onDeadline() {
        if (settings.current().pausedUntilUtc.let { it == null || it <= System.currentTimeMillis() }) notifications.cancelPausedNotification()
        reapply(afterBoot = false)
    }

    private suspend fun reapply(afterBoot: Boolean) {
        val unlocked = context.getSystemService(UserManager::class.java)?.isUserUnlocked != false
        if (!unlocked) {
            val snapshot = protectedStore.readSettings() as SettingsChange
            if (!snapshot.enabled || afterBoot && !snapshot.autoStartOnBoot) return
            if (snapshot.rootEngineEnabled) {
                AppLogger.i("Locked root apply: %s", ruleCageApplier.cageRoot(lockedBootPlanner.plan().caged))
            } else {
                ContextCompat.startForegroundService(context, NetCageVpnService.lockedIntent(context))
            }
            return
        }
        val current = settings.current()
        if (!current.enabled || afterBoot && !current.autoStartOnBoot) return
        AppLogger.i("Cage re-applied: %s", engine.start())
    }
}
