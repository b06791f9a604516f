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

/**
 * The account screen's view model (SuspendTaskDispatcher's AccountViewModel and SyncViewModel, which
 * stays out: its cases are written here as members). It follows the account session; for a signed-in
 * user it loads the plan (and reloads it on the plan channel), the config versions and the device
 * names into [state], an [AccountCloudState].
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

    /** SuspendTaskDispatcher case 20: signs in with Google; a failure other than a cancel becomes its account_error_* text. */
    fun signIn(context: Context) {
        viewModelScope.launch {
            val error = signInClient.clearIconMarkers(context).exceptionOrNull() ?: return@launch
            val kind = if (error is SignInException) error.kind else AccountError.Unknown
            if (kind == AccountError.Cancelled) return@launch
            AppLogger.error(error, "sign-in failed: %s", kind)
            messages.trySend(UiMessage(errorText(kind), null))
        }
    }

    fun signOut() {
        viewModelScope.launch { signInClient.signOut() }
    }

    /** J29: deletes the account; a refusal or a lost network is told. */
    fun deleteAccount() {
        viewModelScope.launch {
            val error = signInClient.deleteAccount().exceptionOrNull() ?: return@launch
            messages.trySend(UiMessage(errorText((error as? AccountException)?.kind ?: AccountError.Unknown), null))
        }
    }

    fun setSyncEnabled(enabled: Boolean) {
        viewModelScope.launch { settings.update { it.copy(syncEnabled = enabled) } }
    }

    /** SuspendTaskDispatcher case 21: uploads this device's configuration now. */
    fun syncNow() {
        val session = signInClient.state.value as? SignedIn ?: return
        viewModelScope.launch { syncRepository.push(SyncRequest(session.userId)) }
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

    /** SuspendTaskDispatcher case 2: restores a version; confirmed, or pending or unverified here. */
    fun restore(versionId: String) {
        viewModelScope.launch {
            state.update { it.with(busy = true, result = null) }
            val outcome = runCatching { backupStore.restore(versionId) }
                .onFailure { AppLogger.warn(it, "could not restore config version %s", versionId) }
                .getOrNull()
            state.update {
                it.with(busy = false, error = outcome == null, result = when (outcome) {
                    null -> null
                    RestoreConfirmed -> ActionResult.RESTORED
                    RestorePending, RestoreUnverified -> ActionResult.RESTORE_UNCONFIRMED
                })
            }
            reload()
        }
    }

    override fun onChanged() {
        viewModelScope.launch { refreshPlan() }
    }

    /** J34: DispatchLambda4 case 3, inviting [email] (or inviting again: a resend); the offer shows. */
    fun invite(email: String) = runGuarded(ActionResult.FAMILY_FAILED) { FamilyUpdateCoroutine(this, email, 0).run() }

    /** DispatchLambda4 case 5, as SuspendTaskDispatcher case 1 runs it: cancels the invitation, then reads the family again. */
    fun cancelInvitation(invitationId: String) = runGuarded(ActionResult.FAMILY_FAILED) {
        FamilyUpdateCoroutine(this, invitationId, 1).run()
        refreshFamily()
    }

    /** DispatchLambda4 case 4: removes the member [userId]. */
    fun removeMember(userId: String) = runGuarded(ActionResult.FAMILY_FAILED) {
        FamilyUpdateCoroutine(this, userId, 2).run()
        refreshFamily()
    }

    /** ReferenceInvoker kind 0: leaves the family. */
    fun leaveFamily() = runGuarded(ActionResult.FAMILY_FAILED) {
        stage.leave().getOrThrow()
        refreshFamily()
    }

    private suspend fun refreshFamily(): ActionResult {
        state.update { it.copy(familyOffer = null) }
        refreshPlan()
        return ActionResult.FAMILY_CHANGED
    }

    /** Runs [block] while busy; its result, or [failure] when it throws, becomes the state's result. */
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

    /** SuspendTaskDispatcher case 0: deletes an own pack; only a deleted one has the packs read again. */
    fun deletePack(ref: PackRef) {
        viewModelScope.launch {
            val deleted = packRepository.delete(ref.id).getOrDefault(false)
            if (deleted) refreshPacks()
            state.update { it.with(result = if (deleted) ActionResult.PACK_DELETED else ActionResult.PACK_DELETE_FAILED) }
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

    private suspend fun refreshPacks() {
        packRepository.fetchPacks(null).getOrNull()?.let { page -> state.update { it.with(packs = page.items, packCursor = page.nextCursor) } }
        refreshPlan()
    }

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
