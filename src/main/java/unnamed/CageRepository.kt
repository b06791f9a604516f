package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordalin.netcage.R
import com.lordalin.netcage.data.db.NetCageDatabase
import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The engine is applying the plan: it holds [done] of the [total] apps to cage. */
class ListResultLimit(val done: Set<String>, val total: Set<String>) : ResultLimit {
    override fun count() = total.size
}

/** Caging is on, but the engine waits for the VPN consent. */
data object NoLimit : ResultLimit {
    override fun count() = 0
}

/** The master switch is off. */
data object DisabledLimit : ResultLimit {
    override fun count() = 0
}

/** The engine's last command failed for [reason]. */
class FailedLimit(val reason: String) : ResultLimit {
    override fun count() = 0
}

/** Caging is on with nothing to cage. */
data object ClearedEvent : ResultLimit {
    override fun count() = 0
}

/** The engine's state as the app list shows it, from the settings, the plan, the engines and the last command. */
class EngineStatus(
    private val settings: SettingsRepository,
    private val store: SettingsStore,
    private val plans: ObserveEffectiveCagePlan,
    private val engine: Engine,
) {
    private val failure = MutableStateFlow<String?>(null)

    fun state(): Flow<ResultLimit> = combine(settings.data, plans.observe(), store.state, failure) { current, plan, held, failed ->
        when {
            !current.enabled -> DisabledLimit
            plan.paused -> PausedLimit(plan.packages.size, current.pausedUntilUtc ?: 0L)
            failed != null -> FailedLimit(failed)
            plan.caged.isEmpty() -> ClearedEvent
            held.mode != null -> ActiveLimit(held.caged.size)
            engine.isBlocked() -> NoLimit
            else -> ListResultLimit(held.caged, plan.caged)
        }
    }

    /** Keeps [result]'s failure for the list, or clears the last one. */
    fun record(result: EngineResult): EngineResult {
        failure.value = when (result) {
            is FailedResult -> result.reason
            is RootFailure -> result.reason
            else -> null
        }
        return result
    }

    /** Applies the plan again, while the master switch is on. */
    suspend fun restart() {
        if (settings.current().enabled) record(engine.start())
    }
}

/** Hands rule changes to the engine: applies the plan, or releases the cage. */
class PolicyWriter(private val engine: Engine, private val settings: SettingsRepository, private val status: EngineStatus) {
    /** Applies the current plan, while the master switch is on. */
    suspend fun applyAll() {
        if (settings.current().enabled) status.record(engine.start())
    }

    suspend fun clearAll() {
        status.record(engine.stop())
    }
}

/** The flows the list reads from the cage: the settings and the apps the effective plan cages. */
class CageStore(val settings: Flow<AppSettings>, val cagedApps: Flow<ExcludedApps>)

/**
 * The apps' cage rules as the list changes them, with undo and redo: each change keeps the rules
 * its apps had before it.
 */
class CageRepository(
    private val database: NetCageDatabase,
    private val settings: SettingsRepository,
    private val apps: AppRepository,
    plans: ObserveEffectiveCagePlan,
    private val policyWriter: PolicyWriter,
    private val time: TimeProvider,
) {
    val store = CageStore(settings.data, plans.observe().map { ExcludedApps(it.caged, true) })

    /** The apps picked on the list. */
    val selection = MutableStateFlow<Set<String>>(emptySet())

    private val mutex = Mutex()
    private val undoStack = ArrayDeque<Map<String, CagedApp?>>()
    private val redoStack = ArrayDeque<Map<String, CagedApp?>>()

    /** Runs [action] on its apps, or on those of [visible] it names, and applies the plan. */
    suspend fun applyBatch(action: BatchAction, visible: Set<String>) {
        val system = apps.installed().filter { it.isSystemApp }.mapTo(HashSet()) { it.packageName }
        when (action) {
            is BatchAction.Cage -> setCaged(action.packages, true)
            is BatchAction.Uncage -> setCaged(action.packages, false)
            is BatchAction.Allow -> remove(action.packages)
            BatchAction.ClearAll -> remove(visible)
            BatchAction.CageEverything -> setCaged(visible, true)
            BatchAction.CageUserApps -> setCaged(visible.filterNot { it in system }, true)
            BatchAction.CageSystemApps -> setCaged(visible.filter { it in system }, true)
            BatchAction.ReleaseEverything -> setCaged(visible, false)
        }
        policyWriter.applyAll()
    }

    /** Sets the override of every stored rule, then [apply]s. */
    suspend fun setAllCaged(caged: Boolean, apply: suspend () -> Unit) {
        val dao = database.cagedAppDao()
        change(dao.getAll().map { it.packageName }) { before ->
            dao.upsertAll(before.values.filterNotNull().map { it.copy(isManuallyCaged = caged) })
        }
        apply()
    }

    /** Cages [packages], or lifts their override; an app without a rule gets one only to be caged. */
    suspend fun setCaged(packages: Collection<String>, caged: Boolean) {
        val now = time.currentTimeMillis()
        change(packages) { before ->
            database.cagedAppDao().upsertAll(packages.mapNotNull { pkg ->
                val rule = before[pkg]
                when {
                    rule != null -> rule.copy(isManuallyCaged = caged, cagedAt = if (caged && !rule.isManuallyCaged) now else rule.cagedAt)
                    caged -> CagedApp(pkg, true, true, true, now, null, null)
                    else -> null
                }
            })
        }
    }

    suspend fun setEnabled(enabled: Boolean) {
        settings.update { it.copy(enabled = enabled, pausedUntilUtc = null) }
    }

    suspend fun updateSelection(event: AppListEvent.SelectionChanged) {
        selection.value = event.packages
    }

    /** Puts back the rules of the last change; false when there is none. */
    suspend fun undo(): Boolean = swap(undoStack, redoStack)

    suspend fun redo(): Boolean = swap(redoStack, undoStack)

    private suspend fun remove(packages: Collection<String>) {
        change(packages) { database.cagedAppDao().deletePackages(packages) }
    }

    private suspend fun change(packages: Collection<String>, write: suspend (Map<String, CagedApp?>) -> Unit) = mutex.withLock {
        if (packages.isEmpty()) return@withLock
        val before = rules(packages)
        write(before)
        undoStack.addLast(before)
        redoStack.clear()
    }

    private suspend fun swap(from: ArrayDeque<Map<String, CagedApp?>>, to: ArrayDeque<Map<String, CagedApp?>>): Boolean = mutex.withLock {
        val snapshot = from.removeLastOrNull() ?: return@withLock false
        to.addLast(rules(snapshot.keys))
        val dao = database.cagedAppDao()
        dao.upsertAll(snapshot.values.filterNotNull())
        snapshot.filterValues { it == null }.keys.takeIf { it.isNotEmpty() }?.let { dao.deletePackages(it) }
        true
    }

    private suspend fun rules(packages: Collection<String>): Map<String, CagedApp?> {
        val dao = database.cagedAppDao()
        return packages.associateWith { dao.get(it) }
    }
}

/** The list's cage actions: one app's override, the master switch, undo and redo, and each app's rule. */
class CageActionHandler(
    private val installedApps: InstalledAppsSource,
    private val cageRepository: CageRepository,
    private val engineStatus: EngineStatus,
    private val policyWriter: PolicyWriter,
    private val permissions: PermissionManager,
    val dispatchers: DispatcherProvider,
    val scope: CoroutineScope,
    /** Overrides shown before they are stored, by package. */
    val overrides: MutableStateFlow<Map<String, Boolean>>,
    private val batch: (BatchAction) -> Unit,
) {
    /** The note save still waiting, which a newer edit replaces. */
    var pendingJob: Job? = null

    suspend fun setOverride(packageName: String, enabled: Boolean) {
        cageRepository.setCaged(listOf(packageName), enabled)
        // Stored: the rule shows from now on, unless a newer override is waiting.
        overrides.update { if (it[packageName] == enabled) it - packageName else it }
        policyWriter.applyAll()
    }

    /** The master switch. Turning it on without the VPN consent leaves the engine waiting for it. */
    suspend fun setGlobal(enabled: Boolean) {
        cageRepository.setEnabled(enabled)
        when {
            !enabled -> policyWriter.clearAll()
            permissions.vpnConsentMissing() -> engineStatus.record(AcceptedResult)
            else -> policyWriter.applyAll()
        }
    }

    fun onBatchAction(action: BatchAction) = batch(action)

    suspend fun undo() {
        if (cageRepository.undo()) policyWriter.applyAll()
    }

    suspend fun redo() {
        if (cageRepository.redo()) policyWriter.applyAll()
    }

    suspend fun updateSchedule(event: AppListEvent.ScheduleChanged) {
        installedApps.setSchedule(event)
        policyWriter.applyAll()
    }

    /** Lets [packageName] through for [minutes]; the engine's deadline cages it again after. */
    suspend fun grantDayPass(minutes: Int, packageName: String) {
        val until = System.currentTimeMillis() + minutes * 60_000L
        installedApps.update(packageName) { it.copy(dayPassUntil = until) }
        policyWriter.applyAll()
    }

    suspend fun updateLimit(event: AppListEvent.LimitChanged) {
        installedApps.update(event.packageName) { it.copy(blockWifi = event.blockWifi, blockMobile = event.blockMobile) }
        policyWriter.applyAll()
    }

    /** Saves an edit once typing pauses. */
    suspend fun saveNote(packageName: String, text: String) {
        delay(NOTE_SAVE_DELAY_MILLIS)
        commitNote(packageName, text)
    }

    suspend fun commitNote(packageName: String, text: String) {
        installedApps.update(packageName) { it.copy(note = text.ifBlank { null }) }
    }

    suspend fun clearNote(packageName: String) {
        installedApps.update(packageName) { it.copy(note = null) }
    }

    private companion object {
        const val NOTE_SAVE_DELAY_MILLIS = 500L
    }
}

/** The permissions caging and the list depend on. */
class PermissionManager(private val context: Context) : PermissionSource {
    fun vpnConsentMissing(): Boolean = VpnService.prepare(context) != null

    /** The notification permission (push's). */
    override fun isGranted() = !notificationsMissing()

    fun notificationsMissing(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
}

/** A setup step, the action that does it and its [label]; the first two are the ones caging needs. */
enum class SetupStep(val action: UiAction, val label: Int) {
    VPN_PERMISSION(RequestVpnPermission, R.string.setup_step_vpn_permission),
    NOTIFICATIONS(NotificationPermission, R.string.setup_step_notifications),
    BATTERY_OPTIMIZATION(BatteryOptimizationSettings, R.string.setup_step_battery),
    USAGE_ACCESS(UsageAccessSettings, R.string.setup_step_usage_access),
    VPN_SETTINGS(VpnSettings, R.string.setup_step_vpn_settings),
}

/** What the device still lacks for caging: [steps], the first of them the [requirement]. */
class DeviceStatus(val steps: List<SetupStep>) {
    val requirement: SetupStep? get() = steps.firstOrNull()

    fun pendingSteps(): Set<String> = steps.mapTo(LinkedHashSet()) { it.name }
}

class StatusProvider(private val permissions: PermissionManager) {
    fun current() = DeviceStatus(
        listOfNotNull(
            SetupStep.VPN_PERMISSION.takeIf { permissions.vpnConsentMissing() },
            SetupStep.NOTIFICATIONS.takeIf { permissions.notificationsMissing() },
        ),
    )

    /** The screen action that does [requirement]. */
    fun resolve(requirement: SetupStep?): UiAction? = requirement?.action
}

/** Day passes: the ended ones are cleared from the rules. */
class DayPassRepository(private val database: NetCageDatabase, private val time: TimeProvider) {
    suspend fun sync() = clearEnded { true }

    suspend fun loadDetail(packageName: String) = clearEnded { it.packageName == packageName }

    private suspend fun clearEnded(which: (CagedApp) -> Boolean) {
        val now = time.currentTimeMillis()
        val dao = database.cagedAppDao()
        val ended = dao.getAll().filter { which(it) && (it.dayPassUntil ?: Long.MAX_VALUE) <= now }
        if (ended.isNotEmpty()) dao.upsertAll(ended.map { it.copy(dayPassUntil = null) })
    }
}

/** The list's preferences: its sort order, kept in the settings; profile names. */
class PreferencesStore(private val settings: SettingsRepository, private val database: NetCageDatabase) {
    suspend fun export(event: AppListEvent.ExportRequested) {
        settings.update { it.copy(sortOrder = event.sortOrder.name) }
    }

    suspend fun togglePinned(packageName: String) = settings.update {
        it.copy(pinnedPackages = if (packageName in it.pinnedPackages) it.pinnedPackages - packageName else it.pinnedPackages + packageName)
    }

    suspend fun hide(packageName: String) = settings.update { it.copy(hiddenPackages = it.hiddenPackages + packageName) }

    suspend fun rename(event: AppListEvent.RenameRequested) {
        database.profileDao().updateProfile(event.profileId, event.name, event.description)
    }
}

/** Whether the user gave this app usage access (read again by [recheck]), and the usage [counts] it allows. */
class UsageStatsSource(context: Context, apps: AppRepository) {
    val reader = NetworkUsageReader(context)
    val counts = CountsLoader(reader, apps)
    private val checks = MutableStateFlow(0)

    fun observe(): Flow<Boolean> = checks.map { reader.hasUsageStatsPermission() }.distinctUntilChanged()

    fun recheck() = checks.update { it + 1 }
}

/**
 * The 7-day data usage per package for the list's data-usage sort: loaded while that sort is chosen
 * (SuspendTaskDispatcher case 7 refreshes it when it is), again when the apps or the usage access change.
 */
class ProgressTracker(settings: SettingsRepository, usage: UsageStatsSource, apps: AppRepository) {
    @OptIn(ExperimentalCoroutinesApi::class)
    val progress: Flow<Map<String, Long>> = combine(
        settings.data.map { it.sortOrder == SortOrder.DATA_USAGE_7_DAYS.name }.distinctUntilChanged(), usage.observe(), apps.apps,
    ) { sorted, granted, _ -> sorted && granted }
        .mapLatest { if (it) usage.counts.loadCountsByPackage() else emptyMap() }
        .onStart { emit(emptyMap()) }
}

/** The home-screen widget's refresher, which the widget issue brings; the list holds none yet. */
class WidgetUpdater

data class IntValue(val value: Int)

/** The dispatcher the view models' background work runs on. */
class DispatcherProvider(val io: CoroutineDispatcher) {
    companion object {
        /** The library's current dispatcher, which ByteDispatchFunction's case 16 registers against; not in the tree. */
        @JvmStatic
        fun current(): Any = throw UnsupportedOperationException("the current dispatcher is not in the tree")
    }
}

/** Launches [block] on the view model's scope on [dispatchers]' IO dispatcher; a failure is logged with [tag]. */
fun ViewModel.launchLogged(dispatchers: DispatcherProvider, tag: String, block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launchOn(dispatchers, tag, block)

fun CoroutineScope.launchOn(dispatchers: DispatcherProvider, tag: String = "CageActionHandler", block: suspend CoroutineScope.() -> Unit): Job =
    launch(dispatchers.io + CoroutineExceptionHandler { _, e -> AppLogger.error(e, "%s failed", tag) }, block = block)
