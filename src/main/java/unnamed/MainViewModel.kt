package unnamed

class MainViewModel(
    probe: EngineProbe,
    val repository: Config,
    val dispatcher: RecoveryRunner,
    val navigator: SessionNavigator,
    val sessionStore: ConfigValidator,
    syncManager: ConfigSyncManager,
    val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * uiState holds ConfigState(false, null, 8388607) until the probe's engine results emit;
     * sharing runs in this view model's scope.
     */
    val uiState = FlowSharing.stateIn(
        ConfigFlow((probe as Probe).engine.results, 1.toByte()),
        ViewModelScopes.scopeOf(this),
        TimeoutPolicy(5000L),
        SharingConfig(ConfigState(false, null, 8388607), false)
    )

    val sessionFlow = sessionStore.state

    init {
        val stopAction = StopAction(this, null, 0.toByte())
        SafeLauncher.launch(this, analytics, "MainViewModel", ErrorPolicy(3.toByte()), stopAction)
        // Start the sync only once
        if (!syncManager.syncInProgress) {
            // The flag is set before launching, so a later view model using this sync manager
            // skips the launch.
            syncManager.syncInProgress = true
            CoroutineBuildersKt.launch(
                syncManager.deviceInfo, null, null,
                IconFetchFn(syncManager, null, 13.toByte()), 3
            )
        }
    }
}
