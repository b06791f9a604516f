/*
 * Holds the support screen's state. At creation it restores the saved draft and phone, then loads
 * the signed-in account's requests. Each change goes through stateFlow.update. updateDraft and
 * updatePhone write to storage before updating the state, so typed text is kept. submit sends a
 * snapshot of the draft and skips blank drafts or a send already in flight.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SupportViewModel(
    private val router: SupportRepository,
    private val session: AccountSessionManager,
    private val settings: SupportSettings,
    @JvmField val dispatcher: AppDispatchers,
    private val storage: DraftStorage,
) : ViewModel() {
    /**
     * The screen starts on the Issue kind with empty text, no requests, every flag false and no
     * error; init then fills in the stored values.
     */
    private val stateFlow = MutableStateFlow(
        SupportUiState(
            SupportKind.Issue,
            "",
            "",
            emptyList(),
            false,
            false,
            false,
            false,
            null
        )
    )
    val state = stateFlow.asStateFlow()

    init {
        // A missing stored value becomes an empty string, so the first state never holds null
        // text.
        stateFlow.update { current ->
            current.copy(
                draft = (storage.get("support_draft") as String?).orEmpty(),
                phone = (storage.get("support_phone") as String?).orEmpty(),
                signedIn = session.state.value is SignedIn
            )
        }
        // Called after the restore, so the request list loads with the signed-in flag already set.
        refresh()
    }

    fun refresh() {
        // The session state is read once here, so the flag and the early return agree. When signed
        // out, the list is emptied and loading is cleared without launching a load.
        val signedIn = session.state.value is SignedIn
        stateFlow.update { it.copy(signedIn = signedIn) }
        if (!signedIn) {
            stateFlow.update { it.copy(requests = emptyList(), loading = false) }
            return
        }
        viewModelScope.launch {
            // A successful load replaces the list and also clears any earlier error.
            stateFlow.update {
                it.copy(
                    requests = router.loadRequests(),
                    loading = false,
                    error = null
                )
            }
        }
    }

    /**
     * Switching kind clears sent, so the confirmation from an earlier send is not shown for the
     * new kind.
     */
    fun selectKind(kind: SupportKind) = stateFlow.update { it.copy(kind = kind, sent = false) }

    /** The draft and the phone are kept as they are typed, so they outlive the view model. */
    fun updateDraft(text: String) {
        storage["support_draft"] = text
        stateFlow.update { it.copy(draft = text, sent = false, error = null) }
    }

    fun updatePhone(text: String) {
        storage["support_phone"] = text
        stateFlow.update { it.copy(phone = text) }
    }

    /** This device's own number for "use mine", when it can be read. */
    val myPhone: String? get() = settings.ownPhone()

    /** Sends the draft with the settings' diagnostics; once it is sent the draft is cleared and the list read again. */
    fun submit() {
        // The snapshot taken here is what gets sent, so text typed while the request is running
        // does not change the submitted draft.
        val current = stateFlow.value
        if (current.draft.isBlank() || current.sending) return
        stateFlow.update { it.copy(sending = true, sent = false, error = null) }
        launchLogged(dispatcher, "SupportViewModel") {
            try {
                // The draft is trimmed, and a phone that is blank after trimming is sent as null;
                // for example, "  " becomes null.
                router.submit(current.kind, current.draft.trim(), current.phone.trim().ifEmpty { null }, settings.diagnostics())
                // Going through updateDraft also clears the stored draft and the error.
                updateDraft("")
                stateFlow.update { it.copy(sending = false, sent = true) }
                refresh()
            } catch (e: SupportException) {
                // A SupportException's own error is shown, and it is not rethrown.
                stateFlow.update { it.copy(sending = false, error = e.error) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown unchanged so the coroutine can end normally.
                throw e
            } catch (e: Exception) {
                // Any other failure is shown as Unknown and then rethrown to launchLogged.
                stateFlow.update { it.copy(sending = false, error = SupportError.Unknown) }
                throw e
            }
        }
    }
}
