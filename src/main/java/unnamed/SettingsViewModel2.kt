/*
 * Exposes settings screen state by combining the probe store, local environment flags, root,
 * account and profile sync flows into one shared SettingsUiState. Construction starts the logged
 * engine-switch handler and a first refresh, and one-off messages go out through eventChannel.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel as BaseViewModel
import com.lordalin.netcage.R
import com.lordalin.netcage.data.db.NetCageDatabase
import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow as mutableValueFlow
import kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed as InactivityTimeout
import kotlinx.coroutines.launch as launchJob
import kotlinx.coroutines.withContext as runInContext

class SettingsViewModel2(
    val settingsRepository: EngineProbe,
    val engineSwitcher: SwitchSource,
    @JvmField val dispatcher: CoroutineDispatcher,
    val engineCatalog: DefaultConfig,
    val updateSource: RootConfig,
    val cacheStore: RootEngine,
    val prefsStore: CageEngineSwitcher,
    val eventBus: EventHub,
    val accountStore: SyncParams,
    val profileStore: SyncParams,
    val scope: CoroutineDispatcher,
    val backupManager: BackupManager,
    val fileReader: BackupFiles,
    val configReloader: DefaultConfigReloader,
    val syncTrigger: SyncStartCoroutine,
    val database: NetCageDatabase,
) : BaseViewModel() {

    val eventChannel = newEventChannel(-2)

    val eventFlow = ChannelEventFlow(eventChannel)

    val _environmentState = mutableValueFlow(EnvironmentState(false, false, false, false, null, 0, false))

    /**
     * UiStateCombiner builds each state from the latest values of all five sources, and
     * subscribers see SettingsUiState() until it first runs.
     */
    val uiState = CombinedFlow(
        arrayOf<FlowSource>(
            settingsRepository.data,
            _environmentState,
            cacheStore.rootFlow,
            accountStore.syncState,
            profileStore.syncStateFlow,
        ),
        UiStateCombiner(this, null),
        6,
    ).shareFlow(
        scope = this.scopeFor(),
        launch = InactivityTimeout(5000L),
        initialValue = SettingsUiState(),
    )

    init {
        val launchEngineSwitch = EventLambda(this, null)
        launchLogged(this, scope, "SettingsViewModel", LogLevel.Warn, launchEngineSwitch)
        this.scopeFor().launchJob { refresh() }
    }

    /**
     * Counts the entries of [engineSwitcher] whose package is not among the
     * packages listed by [engineCatalog].
     */
    suspend fun countNewSettings(): Int {
        // Collects installed package names into a set, so the count below does one hash lookup per
        // entry.
        val installed = entriesOf((engineCatalog as DefaultConfig).load())
            .mapTo(LinkedHashSet()) { it.packageName }
        return (engineSwitcher as DefaultSwitchSource).loadEntries().count { it.packageName !in installed }
    }

    suspend fun refresh() {
        // The compare-and-set loop retries when another update lands between the read and the
        // write, so no concurrent change is lost.
        do {
            val prev = _environmentState.value
        } while (!_environmentState.compareAndSet(prev, prev.copy(rootChecking = true)))

        // Root detection runs on the context provided by updateSource.
        val rootCapability =
            runInContext(updateSource.dispatcher) { updateSource.detect() } as RootResult

        val adminAvailable = accountStore.admin?.isAdmin() == true
        // The second loop also clears rootChecking, so the checking flag only stays set while
        // detection is running.
        do {
            val prev = _environmentState.value
        } while (
            !_environmentState.compareAndSet(
                prev,
                prev.copy(
                    rootChecked = true,
                    rootChecking = false,
                    rootAvailable = rootCapability is RootGranted,
                    rootCapabilityDescription = rootCapability.message(),
                    adminAvailable = adminAvailable,
                ),
            )
        )
    }

    /**
     * Logs the refused engine switch and sends a failure message carrying [reason].
     */
    suspend fun refuseEngineSwitch(reason: String) {
        AppLogger.i("Engine switch refused: %s", reason)
        // The reason travels inside the message along with the string resource, so the screen can
        // show why the switch failed.
        eventChannel.send(SwitchFailedMessage(R.string.settings_root_switch_failed, reason))
    }

    /** The one-off messages (CageSuspendLambda's name for [eventChannel]). */
    val events get() = eventChannel

    /** The backup made by CageSuspendLambda body 5 (ReferenceInvoker's export kind), until the screen's document picker gives it a file. */
    @Volatile
    var pendingExport: String? = null

    /** The exporter of ImportExportJob kind 5: [fileReader] writes documents too. */
    val exporter get() = fileReader

    /** Stores the changed settings, reloads the config, asks for a sync (CageSuspendLambda's last body). */
    fun update(transform: (AppSettings) -> AppSettings) {
        scopeFor().launchJob { runBody(CageSuspendLambda(this@SettingsViewModel2, transform, null, 7)) }
    }

    /** Writes the pending backup to the document picked for it (ImportExportJob kind 5). */
    fun onExportDocument(uri: Uri?) {
        val json = pendingExport ?: return
        if (uri == null) return
        scopeFor().launchJob { runBody(ImportExportJob(this@SettingsViewModel2, uri, json, null)) }
    }

    /** Reads the picked document and imports it; each outcome has its snackbar (CageSuspendLambda body 6). */
    fun onImportDocument(uri: Uri?) {
        if (uri == null) return
        scopeFor().launchJob {
            runBody(CageSuspendLambda(this@SettingsViewModel2, uri, null, 6))
            onResume()
        }
    }

    /** Forgets every cage rule. */
    fun clearAllCages() {
        scopeFor().launchJob(dispatcher) {
            database.cagedAppDao().deletePackages(database.cagedAppDao().getAll().map { it.packageName })
            configReloader.reload()
        }
    }

    fun clearEventLog() {
        scopeFor().launchJob(dispatcher) { database.eventLogDao().clear() }
    }

    /** Removes the root engine's firewall rules. */
    fun cleanRootRules() {
        scopeFor().launchJob(dispatcher) { cacheStore.dispatch(SwitchTrigger.USER_REQUESTED) }
    }

    /** The root group's switch: the engine switch runs in [EventLambda], refused without root. */
    fun setRootEngineEnabled(enabled: Boolean) {
        eventBus.requests.trySend(SwitchRequest(if (enabled) Mode.ROOT else Mode.VPN))
    }

    fun checkRoot() {
        scopeFor().launchJob { refresh() }
    }

    /** Applies the cage again, on the root engine when it is enabled. */
    fun retryRoot() {
        scopeFor().launchJob(dispatcher) { if (settingsRepository.current().enabled) prefsStore.start() }
    }

    fun onSignOut() {
        scopeFor().launchJob { accountStore.run("signOut") }
    }

    fun onDeleteAccount() {
        scopeFor().launchJob { accountStore.run("deleteAccount") }
    }

    fun onSyncEnabledChange(enabled: Boolean) = update { it.copy(syncEnabled = enabled) }

    fun onSyncNow() {
        scopeFor().launchJob { accountStore.run("syncNow") }
    }

    fun onSyncChoice(choice: Any?) {
        scopeFor().launchJob { accountStore.run("syncChoice", choice) }
    }

    /** Reads again what may change while the app is away: usage access and the orphan rules. */
    fun onResume() {
        scopeFor().launchJob(dispatcher) {
            val orphans = countNewSettings()
            val granted = engineCatalog.usageAccessGranted()
            do {
                val prev = _environmentState.value
            } while (!_environmentState.compareAndSet(prev, prev.copy(usageAccessGranted = granted, orphanRuleCount = orphans)))
        }
    }
}
