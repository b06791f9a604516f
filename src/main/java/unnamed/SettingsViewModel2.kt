/*
 * Exposes settings screen state by combining the probe store, local environment flags, root,
 * account and profile sync flows into one shared SettingsUiState. Construction starts the logged
 * engine-switch handler and a first refresh, and one-off messages go out through eventChannel.
 */
package unnamed

import com.lordalin.netcage.R

class SettingsViewModel2(
    val settingsRepository: EngineProbe,
    val engineSwitcher: SwitchSource,
    val dispatcher: ScopedCallHelper,
    val engineCatalog: Config,
    val engineLoader: CountsLoader,
    val updateSource: RootConfig,
    val cacheStore: RootEngine,
    val prefsStore: CageEngineSwitcher,
    val eventBus: EventHub,
    val refreshSignal: RefreshSignal,
    val statsStore: Session2,
    val accountStore: SyncParams,
    val analytics: AppRepository,
    val profileStore: ConfigSyncManager,
    val themeStore: ThemeStore,
    val logger: LogSink,
    val scope: WorkDispatcher,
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
            (settingsRepository as Probe).store.data,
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
        launchLogged(this, scope, "SettingsViewModel", LogLevel(3), launchEngineSwitch)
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

        // The second loop also clears rootChecking, so the checking flag only stays set while
        // detection is running.
        do {
            val prev = _environmentState.value
        } while (
            !_environmentState.compareAndSet(
                prev,
                prev.copy(
                    rootChecked = false,
                    rootChecking = false,
                    rootAvailable = rootCapability is RootGranted,
                    rootCapabilityDescription = rootCapability.message(),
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
}
