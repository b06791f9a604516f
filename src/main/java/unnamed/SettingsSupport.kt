package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Process
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordalin.netcage.R
import com.lordalin.netcage.data.db.NetCageDatabase
import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The Settings screen's state (SettingsState2 in the compiled screens): the settings and the device, root and account status. */
data class SettingsUiState(
    @JvmField val settings: AppSettings = AppSettings(),
    @JvmField val account: AccountInfo? = null,
    @JvmField val accountDetails: AccountDetails? = null,
    @JvmField val orphanRuleCount: Int = 0,
    @JvmField val adminMode: Boolean = false,
    @JvmField val tileAddAvailable: Boolean = false,
    @JvmField val usageAccessGranted: Boolean = false,
    @JvmField val privacySectionVisible: Boolean = true,
    @JvmField val versionName: String = "",
    @JvmField val rootChecked: Boolean = false,
    @JvmField val rootChecking: Boolean = false,
    @JvmField val rootAvailable: Boolean = false,
    @JvmField val rootCapabilityDescription: String? = null,
    @JvmField val rootStatus: RootStatus = RootStatus.INITIAL,
)

/** The signed-in account as Settings and the account header show it. */
data class AccountInfo(@JvmField val email: String?, @JvmField val displayName: String? = null, @JvmField val photoUrl: String? = null) : AccountResult {
    /** The token ReferenceInvoker kinds 2 and 3 read; Settings' account holds none. */
    @JvmField val token: String? = null
}

/** The cloud sync of the signed-in account: running, and when it last completed. */
data class AccountDetails(val syncing: Boolean, val lastSyncedAt: Long?)

/**
 * The account side as Settings sees it (accountStore and profileStore of [SettingsViewModel2]):
 * the signed-in account of [session] and the state of its cloud [sync], and its actions, handed on to them.
 */
class SyncParams(
    /** Whether the signed-in account has an admin role (Settings' admin row). */
    val admin: AdminGate? = null,
    private val session: AccountSessionManager? = null,
    private val sync: SyncCoordinator? = null,
) {
    val syncState: Flow<AccountInfo?> = session?.state?.map { (it as? SignedIn)?.let { user -> AccountInfo(user.email) } } ?: flowOf(null)
    val syncStateFlow: Flow<AccountDetails?> = sync?.configSync?.state?.map { AccountDetails(it is SyncApplying, (it as? SyncAppliedState)?.timestamp) } ?: flowOf(null)

    suspend fun run(action: String, argument: Any? = null) {
        val user = session?.state?.value as? SignedIn
        if (user == null) {
            AppLogger.i("No account for %s", action)
            return
        }
        when (action) {
            "signOut" -> session.signOut()
            "deleteAccount" -> session.deleteAccount()
            "syncNow" -> sync?.push(SyncRequest(user.userId))
            "syncChoice" -> (argument as? ConflictChoice)?.let { sync?.configSync?.resolveConflict(it) }
        }
    }
}

/** One-off messages of the Settings view model, for its screen. */
class ExportReadyEvent(val json: String?)

class SnackbarEvent(@StringRes val messageRes: Int, val argument: String? = null)

class SwitchFailedMessage(@StringRes val messageRes: Int, val reason: String)

/** A pending request dialog of the Settings screen. */
class DialogRequest(@StringRes val titleRes: Int, @StringRes val bodyRes: Int)

/** The day-pass lengths offered, in minutes. */
object DayPassDurations {
    @JvmField
    val MINUTES: List<Int> = listOf(15, 30, 60, 120, 240)
}

/** The engine-switch requests of the Settings screen, handled in order by [EventLambda]. */
class EventHub(val switcher: ModeSwitcher) {
    val requests = Channel<SwitchRequest>(Channel.UNLIMITED)
}

/** The installed apps (the engine catalog of [SettingsViewModel2]) and what the device grants this app. */
class DefaultConfig(private val context: Context) {
    fun load(): List<ApplicationInfo> = context.packageManager.getInstalledApplications(0)

    fun isInstalled(packageName: String): Boolean =
        runCatching { context.packageManager.getApplicationInfo(packageName, 0) }.isSuccess

    fun versionName(): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""

    @Suppress("DEPRECATION")
    fun usageAccessGranted(): Boolean = (context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
        .checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
}

fun entriesOf(apps: List<ApplicationInfo>): List<ApplicationInfo> = apps

typealias SwitchSource = DefaultSwitchSource

/** The cage rules (the entries whose packages may no longer be installed: the orphan rules). */
class DefaultSwitchSource(val database: NetCageDatabase) {
    suspend fun loadEntries(): List<CagedApp> = database.cagedAppDao().getAll()
}

/** Copies the state; rootChecked and every field not named keep their values. */
fun EnvironmentState.copy(
    usageAccessGranted: Boolean = this.usageAccessGranted,
    rootChecked: Boolean = this.rootChecked,
    rootChecking: Boolean = this.rootChecking,
    rootAvailable: Boolean = this.rootAvailable,
    rootCapabilityDescription: String? = this.rootCapabilityDescription,
    orphanRuleCount: Int = this.orphanRuleCount,
    adminAvailable: Boolean = this.adminAvailable,
) = EnvironmentState(usageAccessGranted, rootChecked, rootChecking, rootAvailable, rootCapabilityDescription, orphanRuleCount, adminAvailable)

/** Launches [block] in [viewModel]'s scope on [dispatcher]; a failure is logged under [tag]. */
fun launchLogged(viewModel: ViewModel, dispatcher: CoroutineDispatcher, tag: String, level: LogLevel, block: suspend CoroutineScope.() -> Unit): Job =
    viewModel.viewModelScope.launch(dispatcher) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.warn(e, "%s (%s): a job failed", tag, level)
        }
    }

/** launchLogged as DispatchLambda2's launches (kinds 19 and 25) call it: [task] run on [dispatcher], a failure logged under [tag]. */
object ViewModelLauncher {
    @JvmStatic
    fun launch(viewModel: ViewModel, dispatcher: CoroutineDispatcher, tag: String, level: LogLevel, task: CommandAction): Job =
        launchLogged(viewModel, dispatcher, tag, level) { runTask(task) }
}

/** The logged engine-switch handler: runs each requested switch; a refused one is reported. */
class EventLambda(private val viewModel: SettingsViewModel2, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (request in viewModel.eventBus.requests) {
            when (val result = viewModel.eventBus.switcher.switch(request)) {
                is SwitchFailed -> viewModel.refuseEngineSwitch(result.reason)
                else -> AppLogger.i("Engine switch to %s: %s", request.mode, result)
            }
        }
    }
}

/** Builds the screen state from the latest settings, environment, root status, account and sync state. */
class UiStateCombiner(private val viewModel: SettingsViewModel2, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Array<Any?>) -> SettingsUiState {
    override suspend fun invoke(values: Array<Any?>): SettingsUiState {
        val environment = values[1] as EnvironmentState
        return SettingsUiState(
            settings = values[0] as AppSettings,
            account = values[3] as AccountInfo?,
            accountDetails = values[4] as AccountDetails?,
            orphanRuleCount = environment.orphanRuleCount,
            adminMode = environment.adminAvailable,
            usageAccessGranted = environment.usageAccessGranted,
            versionName = viewModel.engineCatalog.versionName(),
            rootChecked = environment.rootChecked,
            rootChecking = environment.rootChecking,
            rootAvailable = environment.rootAvailable,
            rootCapabilityDescription = environment.rootCapabilityDescription,
            rootStatus = values[2] as RootStatus,
        )
    }
}

/** The engine a switch asks for (ImportExportJob kinds 3 and 4). */
typealias TargetMode = Mode

class SwitchRequest(val mode: TargetMode)

/** A command for the root shell: kind 2 checks that it runs as root. */
class ShellCommand(val kind: Int, val script: String?, val attempts: Int)

sealed class SwitchResult

object SwitchApplied : SwitchResult()

object SwitchUnchanged : SwitchResult()

open class SwitchFailed(val reason: String) : SwitchResult()

/** The switch was refused before anything ran: the device has no root. */
class SwitchUnavailable(reason: String) : SwitchFailed(reason)

fun interface SwitchPerformer {
    suspend fun perform(request: SwitchRequest?): SwitchResult?
}

/** The settings change of a switch: the root engine is enabled for [mode] ROOT. */
class ModeUpdate(private val mode: TargetMode?) : (AppSettings) -> AppSettings {
    /** The form ImportExportJob kind 3 builds it in. */
    constructor(mode: TargetMode?, @Suppress("UNUSED_PARAMETER") mask: Int) : this(mode)

    override fun invoke(settings: AppSettings) = settings.copy(rootEngineEnabled = mode == Mode.ROOT)
}

/**
 * Switches the cage engine: the primary step checks root through the root shell and stores the
 * engine (ImportExportJob kind 3), the secondary moves a running cage to it through
 * [CageEngineSwitcher], which falls back to the VPN when root fails.
 */
class ModeSwitcher(val settings: SettingsRepository, private val shell: RootShell, private val config: RootConfig, engines: CageEngineSwitcher) {
    val primary = SwitchPerformer { applyMode(it?.mode) }

    val secondary = SwitchPerformer {
        if (!settings.current().enabled) return@SwitchPerformer SwitchUnchanged
        when (val result = engines.start()) {
            is AcceptedResult, is ConditionalResult -> SwitchApplied
            is IdleResult -> SwitchUnchanged
            else -> SwitchFailed(result.toString())
        }
    }

    suspend fun openRootShell(@Suppress("UNUSED_PARAMETER") mode: TargetMode?): RootShell? = if (shell.isAvailable()) shell else null

    suspend fun runInShell(@Suppress("UNUSED_PARAMETER") shell: RootShell, command: ShellCommand): SwitchResult {
        val result = kotlinx.coroutines.withContext(config.dispatcher) { config.detect() }
        return if (command.kind == 2 && result is RootGranted) SwitchApplied else SwitchFailed(result.message())
    }

    /** Refused without root; an applied or unchanged switch is stored (ImportExportJob kind 3). */
    suspend fun applyMode(mode: TargetMode?): SwitchResult = runBody(ImportExportJob(this, mode, null, 3)) as SwitchResult

    /** Both steps run; the first failure, else the secondary's outcome (ImportExportJob kind 4). */
    suspend fun switch(request: SwitchRequest?): SwitchResult? = runBody(ImportExportJob(this, request, null, 4)) as SwitchResult?
}
