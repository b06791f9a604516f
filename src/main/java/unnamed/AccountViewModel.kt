package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordalin.netcage.R
import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** SuspendTaskDispatcher's name for the account view model in its cases 0 to 2 (DispatchLambda4's StatusRunner). */
typealias CommandFailure = AccountViewModel

/** The account view model's state as SuspendTaskDispatcher case 0 copies it. */
typealias PackUiState = AccountCloudState

/**
 * The account screen's view model. It follows the account session; for a signed-in user it loads the
 * plan (and reloads it on the plan channel), the config versions and the device names into [state], an
 * [AccountCloudState]. Its tasks are SuspendTaskDispatcher's cases.
 */
class AccountViewModel(
    val signInClient: AccountSessionManager,
    val syncRepository: SyncCoordinator,
    val backupStore: ConfigVersionStore,
    val holder: AccountHolder,
    val plans: PlanRepository,
    val settings: SettingsRepository,
    val packRepository: PackRepository,
) : ViewModel(), FamilyStore {
    override val state = MutableStateFlow(AccountCloudState(signInClient.state.value, 0))

    override val stage = FamilyStage(InviteService(plans.sessions))

    /** Failures to tell the user about, one at a time. */
    val messages = Channel<UiMessage>(Channel.BUFFERED)

    val sync: StateFlow<SyncState> get() = syncRepository.configSync.state

    val syncEnabled: StateFlow<Boolean> = settings.data.map { it.syncEnabled }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        viewModelScope.launch {
            signInClient.state.collectLatest { session ->
                state.value = AccountCloudState(session, 0)
                if (session is SignedIn) coroutineScope {
                    reload()
                    // Each applied sync may have added a version.
                    launch { sync.drop(1).filterIsInstance<SyncAppliedState>().collect { reload() } }
                    try {
                        plans.watchPlan(session.userId).drop(1).collect { refreshPlan() }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        AppLogger.warn(e, "plan changes unavailable")
                    }
                }
            }
        }
    }

    private fun AccountCloudState.with(
        plan: PlanSnapshot? = this.plan,
        versions: List<ConfigVersion> = @Suppress("UNCHECKED_CAST") (this.versions as List<ConfigVersion>),
        versionCursor: String? = this.versionCursor,
        deviceModels: Map<String, String> = @Suppress("UNCHECKED_CAST") (this.deviceModels as Map<String, String>),
        packs: List<PackEntry> = @Suppress("UNCHECKED_CAST") (this.packs as List<PackEntry>),
        packCursor: String? = this.packCursor,
        loading: Boolean = this.loading,
        busy: Boolean = this.busy,
        error: Boolean = this.error,
        result: ActionResult? = this.result,
    ) = AccountCloudState.copy(this, plan, versions, versionCursor, deviceModels, holder.deviceIds.deviceId(), packs, packCursor,
        loading, busy, error, lastInvite, result, resultArg, 0)

    /** Signs in with Google (SuspendTaskDispatcher case 20: a failure other than a cancel becomes its account_error_* text). */
    fun signIn(context: Context) {
        viewModelScope.launch { runTask(SuspendTaskDispatcher(this@AccountViewModel, context, null, 20)) }
    }

    fun signOut() {
        viewModelScope.launch { signInClient.signOut() }
    }

    /** Deletes the account; a refusal or a lost network is told. */
    fun deleteAccount() {
        viewModelScope.launch {
            val error = signInClient.deleteAccount().exceptionOrNull() ?: return@launch
            messages.trySend(UiMessage(errorText((error as? AccountException)?.kind ?: AccountError.Unknown), null))
        }
    }

    fun setSyncEnabled(enabled: Boolean) {
        viewModelScope.launch { settings.update { it.copy(syncEnabled = enabled) } }
    }

    /** Uploads this device's configuration now (SuspendTaskDispatcher case 21). */
    fun syncNow() {
        val session = signInClient.state.value as? SignedIn ?: return
        viewModelScope.launch { runTask(SuspendTaskDispatcher(this@AccountViewModel, SyncRequest(session.userId), null, 21)) }
    }

    /** The user's answer to a sync conflict. */
    fun chooseSync(choice: ConflictChoice) {
        viewModelScope.launch { syncRepository.configSync.resolveConflict(choice) }
    }

    /** ReferenceInvoker kind 1: loads the plan, the first page of versions and the device names again. */
    fun reload() {
        viewModelScope.launch {
            state.update { it.with(loading = true, error = false) }
            val plan = plans.fetchPlan().getOrNull()
            val page = runCatching { holder.loadConfigVersions(null) }
            val models = runCatching { holder.loadDeviceModels() }
            val packs = packRepository.fetchPacks(null).getOrNull()
            state.update {
                it.with(plan = plan, versions = page.getOrNull()?.versions.orEmpty(), versionCursor = page.getOrNull()?.nextCursor,
                    deviceModels = models.getOrDefault(emptyMap()), packs = packs?.items.orEmpty(), packCursor = packs?.nextCursor,
                    loading = false, error = plan == null || page.isFailure)
            }
        }
    }

    private suspend fun refreshPlan() {
        plans.fetchPlan().getOrNull()?.let { plan -> state.update { it.with(plan = plan) } }
    }

    /** The next page of versions. */
    fun loadMoreVersions() {
        val cursor = state.value.versionCursor ?: return
        viewModelScope.launch {
            val page = runCatching { holder.loadConfigVersions(cursor) }.getOrNull()
            state.update {
                @Suppress("UNCHECKED_CAST")
                if (page == null) it.with(error = true) else it.with(versions = (it.versions as List<ConfigVersion>) + page.versions, versionCursor = page.nextCursor)
            }
        }
    }

    override fun onChanged() {
        viewModelScope.launch { refreshPlan() }
    }

    /** The family read again (SuspendTaskDispatcher case 1, after a change): the last offer goes, the plan snapshot is read. */
    fun refreshFamily() {
        state.update { it.copy(familyOffer = null) }
        viewModelScope.launch { refreshPlan() }
    }

    /**
     * Runs [task], a suspend lambda of the first commit, while busy: its result, or [failure] (DispatchLambda4's `launch`:
     * its cases 1 to 5 restore a version, delete a pack and run the family's FamilyUpdateCoroutine modes).
     */
    @Suppress("UNCHECKED_CAST")
    fun launch(failure: ActionResult, task: CommandAction) = runGuarded(failure, task as suspend () -> Any)

    /** Runs [block] while busy (ReferenceInvoker kind 0: the family leave); its result, or [failure] when it throws, becomes the state's result. */
    fun runGuarded(failure: ActionResult, block: suspend () -> Any) {
        viewModelScope.launch {
            state.update { it.with(busy = true, result = null) }
            val result = try {
                block() as? ActionResult
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.warn(e, "family action failed")
                failure
            }
            state.update { it.with(busy = false, result = result) }
        }
    }

    /** The next page of the user's packs. */
    fun loadMorePacks() {
        val cursor = state.value.packCursor ?: return
        viewModelScope.launch {
            val page = packRepository.fetchPacks(cursor).getOrNull()
            state.update {
                @Suppress("UNCHECKED_CAST")
                if (page == null) it.with(error = true) else it.with(packs = (it.packs as List<PackEntry>) + page.items, packCursor = page.nextCursor)
            }
        }
    }

    /** The account read again after a pack or a version changed (SuspendTaskDispatcher cases 0 and 2). */
    fun refreshPacks() = reload()

    /** The state under the name SuspendTaskDispatcher reads it by. */
    val uiState: MutableStateFlow<AccountCloudState> get() = state

    companion object {
        /** Ordinals 0 and 5 both give the unknown text. */
        fun errorText(kind: AccountError): Int = when (kind.ordinal) {
            1 -> R.string.account_error_no_google
            2 -> R.string.account_error_not_configured
            3 -> R.string.account_error_rejected
            4 -> R.string.account_error_offline
            else -> R.string.account_error_unknown
        }
    }
}
