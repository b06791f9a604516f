/*
 * Holds the main screen's state. uiState shares results from the probe's engine as a StateFlow
 * scoped to this view model, starting from a default ConfigState, and sessionFlow exposes the
 * session store's state. Construction launches a stop action on the analytics dispatcher and
 * starts the sync coordinator's fetch unless its flag says one is already running.
 */
package unnamed

import androidx.lifecycle.ViewModel as BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.DefaultConfig as Config

class MainViewModel(
    probe: EngineProbe,
    val repository: Config,
    @JvmField val dispatcher: CoroutineDispatcher,
    val navigator: SessionNavigator,
    val sessionStore: AccountSessionManager,
    syncManager: SyncCoordinator,
    val analytics: CoroutineDispatcher
) : BaseViewModel() {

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
            // The flag is set before launching, so a view model created while this sync is running
            // skips the branch.
            syncManager.syncInProgress = true
            CoroutineBuildersKt.launch(
                syncManager.deviceInfo, null, null,
                IconFetchFn(syncManager, null, 13.toByte()), 3
            )
        }
    }
}
