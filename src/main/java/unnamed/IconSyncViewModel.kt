/*
 * Keeps the icon sync screen's state in one MutableStateFlow and launches coroutines that update
 * it. Installs are held in syncJob and retries in retryJob, so a new request of either kind
 * cancels the previous one. Failures go through onFailure and onError, which either wipe the state
 * or keep it and clear the busy flags.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IconSyncViewModel(
    val repository: ApiClient,
    private val dispatcher: AppDispatchers,
    params: SyncParams
) : ViewModel() {
    /**
     * Holds the running install or page load, and each install cancels it before starting a new
     * one.
     */
    @JvmField var syncJob: Job? = null
    private var retryJob: Job? = null
    private val _state get() = state
    @JvmField val state = MutableStateFlow(IconSyncState())

    init {
        viewModelScope.launch { syncStartCoroutine(params, this@IconSyncViewModel) }
    }

    fun reset() {
        syncJob?.cancel(); retryJob?.cancel(); repository.reset()
        _state.value = IconSyncState()
    }

    fun retry() {
        // Without a pending case id there is nothing to retry, so the call does nothing.
        val caseId = _state.value.pendingCaseId ?: return
        retryJob?.cancel()
        // Clearing the pending case before the relaunch makes a second retry call do nothing until
        // a new case id is stored.
        _state.update { it.copy(pendingCase = null, pendingCaseId = null) }
        retryJob = viewModelScope.launch { retryCoroutine(this@IconSyncViewModel, caseId) }
    }

    fun refresh() {
        viewModelScope.launch { refreshCoroutine(this@IconSyncViewModel) }
    }

    fun install(request: InstallRequest) {
        syncJob?.cancel()
        syncJob = viewModelScope.launch { installCoroutine(request, this@IconSyncViewModel) }
    }

    fun onFailure(caseId: String?, state: String?, error: Throwable) {
        // A throwable that is not a SyncException counts as UNAVAILABLE.
        val kind = (error as? SyncException)?.kind ?: ErrorKind.UNAVAILABLE
        // The session and target are read before onError runs, because for an unknown outcome
        // onError clears the session.
        val current = _state.value
        val session = current.session
        val target = current.target
        onError(error)
        // An unknown outcome stores the case id and state and then resolves against the captured
        // target, while a STALE error with a session drops the session and reinstalls with it.
        if (kind == ErrorKind.OUTCOME_UNKNOWN) {
            _state.update { it.copy(caseId = caseId, state = state) }
            viewModelScope.launch { resolveOutcomeCoroutine(target, this@IconSyncViewModel) }
        } else if (kind == ErrorKind.STALE && session != null) {
            _state.update { it.copy(session = null) }
            viewModelScope.launch { reinstallCoroutine(target, session, this@IconSyncViewModel) }
        }
    }

    fun onError(error: Throwable) {
        val kind = (error as? SyncException)?.kind ?: ErrorKind.UNAVAILABLE
        // Signed-out and forbidden errors cancel both jobs, reset the repository and replace the
        // whole state with one that holds only the error kind.
        if (kind == ErrorKind.SIGNED_OUT || kind == ErrorKind.FORBIDDEN) {
            syncJob?.cancel(); retryJob?.cancel(); repository.reset()
            _state.value = IconSyncState(error = kind)
        } else _state.update {
            // An unknown outcome also drops the session and the pending case
            if (kind == ErrorKind.OUTCOME_UNKNOWN) it.copy(isLoading = false, session = null, pendingCase = null, pendingCaseId = null, isSubmitting = false, isRefreshing = false, isRetrying = false, error = kind)
            else it.copy(isLoading = false, isSubmitting = false, isRefreshing = false, isRetrying = false, error = kind)
        }
    }

    /**
     * Stores the fetched user, or resets when the fetch fails or returns no user, and returns Unit
     * in every case.
     */
    suspend fun getSessionResult(): Unit? {
        val result = repository.fetchUser()
        result.onSuccess { user -> if (user != null) _state.update { it.copy(user = user) } else reset() }
        result.onFailure { reset() }
        return Unit
    }

    /** A section chosen (DispatchLambda4 cases 7 and 9): its first page, as [install]. */
    fun handleRequest(request: InstallRequest) = install(request)

    /** The admin client, as SessionTask calls it. */
    val client: ApiClient get() = repository

    /** SessionTask's failure: [onError]. */
    fun fail(error: Throwable) = onError(toApiException(error))

    /** A section's first page (ReferenceInvoker kind 7), as [install]. */
    fun loadSection(section: AdminSection) = install(section)

    /** Stops the running install or page load (ReferenceInvoker kinds 4 and 9). */
    fun cancelSync() {
        syncJob?.cancel()
    }
}
