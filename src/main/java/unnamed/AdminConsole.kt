package unnamed

import androidx.lifecycle.viewModelScope
import com.lordalin.netcage.util.AppLogger
import io.github.jan.supabase.exceptions.HttpRequestException
import io.github.jan.supabase.exceptions.RestException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/*
 * The admin console around IconSyncViewModel, the first commit's view model of the console: its state
 * in the 23 positions the compiled copies name (CoroutineTask kinds 1 to 3, DispatchLambda4 cases 6 to 10),
 * the bodies it calls that the tree lacks (its start, refresh and section load, the follow-ups of a failure,
 * the reload on another admin's change), and the console's actions, each handed to the first commit's body
 * that holds it: UserSuspensionPrompt, CoroutineTask kind 2, SessionTask, SessionSuspendLambda variant 0,
 * SuspendTaskDispatcher case 3, DispatchLambda4's cases, FormSubmitAction with JsonFieldSupplier's fields.
 */

typealias SyncException = ApiException
typealias InstallRequest = AdminSection

/** A change an admin made (an audit row), as the backend broadcasts it to the consoles (DispatchLambda4 case 10). */
class AuditEvent(@JvmField val payload: JsonObject)

/** The console's state; the comments give each field's position in the compiled copies. */
data class IconSyncState(
    /** 0: the section shown. */
    @JvmField val request: AdminSection = AdminSection.USERS,
    /** 1: the admin's own record (`capabilities`, through ApiClient.fetchUser). */
    val user: JsonObject? = null,
    /** 2 */
    val capabilities: AdminCapabilities? = null,
    /** 3: the overview, with the team's two-step summary. */
    val stats: AdminStats? = null,
    /** 4: the section's items. */
    val items: List<Any?> = emptyList(),
    /** 5: the cursor of the next page. */
    @JvmField val target: String? = null,
    /** 6 */
    val isLoading: Boolean = false,
    /** 7: the search, at most 100 characters. */
    val searchQuery: String = "",
    /** 8: the users' status filter (null: all). */
    val userFilter: String? = null,
    /** 9: the open support request or report, a promotion's or the settings' row, or the last event of the others. */
    val payload: JsonObject? = null,
    /** 10: the open view session's configuration (SuspendTaskDispatcher case 3). */
    @JvmField val progress: ViewConfig? = null,
    /** 11: the open view session. */
    val session: String? = null,
    /** 12: an action is running. */
    val isSubmitting: Boolean = false,
    /** 13 */
    val isRefreshing: Boolean = false,
    /** 14: a deletion is running (CoroutineTask kind 2). */
    val isRetrying: Boolean = false,
    /** 15: the open user's details (SessionTask mode 0). */
    val config: JsonObject? = null,
    /** 16: the confirmation asked for (UserSuspensionPrompt). */
    val pendingCase: ConfirmRequest? = null,
    /** 17: the last action is done. */
    val done: Boolean = false,
    /** 18: the answer of the last action. */
    val pendingCaseId: JsonObject? = null,
    /** 19 */
    val error: ApiError? = null,
    /** 20: the last action done (CoroutineTask kind 2). */
    val lastAction: String? = null,
    /** 21: an action whose outcome is unknown, until its audit event arrives (DispatchLambda4 case 10). */
    val caseId: String? = null,
    /** 22: its subject. */
    val state: String? = null,
) {
    /** DispatchLambda4's names for 21 and 22, ReferenceInvoker's for 6. */
    @JvmField val action: String? = caseId
    @JvmField val subjectId: String? = state
    @JvmField val loading: Boolean = isLoading

    /** CoroutineTask's names for 0 and 5. */
    val section: AdminSection get() = request
    val nextCursor: String? get() = target

    companion object {
        /** copy by position, as compiled code calls it: the values, then the mask of those kept. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun copy(source: IconSyncState, vararg values: Any?): IconSyncState {
            val args = CopyArguments(values)
            return IconSyncState(args.at(0, source.request), args.at(1, source.user), args.at(2, source.capabilities), args.at(3, source.stats),
                args.at(4, source.items), args.at(5, source.target), args.at(6, source.isLoading), args.at(7, source.searchQuery),
                args.at(8, source.userFilter), args.at(9, source.payload), args.at(10, source.progress), args.at(11, source.session),
                args.at(12, source.isSubmitting), args.at(13, source.isRefreshing), args.at(14, source.isRetrying), args.at(15, source.config),
                args.at(16, source.pendingCase), args.at(17, source.done), args.at(18, source.pendingCaseId), args.at(19, source.error),
                args.at(20, source.lastAction), args.at(21, source.caseId), args.at(22, source.state))
        }
    }
}

/** The kind of a failed admin call, from the `admin-api` answer. */
fun errorOf(e: Throwable): ApiError = when (e) {
    is ApiException -> e.kind
    is RestException -> when {
        e.statusCode == 401 -> ApiError.SIGNED_OUT
        e.error.contains("invalid_code") -> ApiError.INVALID_CODE
        e.statusCode == 403 -> ApiError.FORBIDDEN
        e.statusCode == 409 -> ApiError.STALE
        e.statusCode == 400 || e.statusCode == 404 -> ApiError.INVALID_RESPONSE
        else -> ApiError.UNAVAILABLE
    }
    is HttpRequestException -> ApiError.UNAVAILABLE
    is kotlinx.serialization.SerializationException -> ApiError.INVALID_RESPONSE
    else -> ApiError.UNAVAILABLE
}

fun toApiException(e: Throwable): ApiException = e as? ApiException ?: ApiException(errorOf(e), e)

// ---- The bodies IconSyncViewModel calls ----

/**
 * IconSyncViewModel's start: it follows the account; for a signed-in one, the admin's own record, the role and
 * the overview, the section's first page, then the other admins' changes (DispatchLambda4 case 10).
 */
suspend fun syncStartCoroutine(params: SyncParams, viewModel: IconSyncViewModel) {
    params.syncState.collectLatest { account ->
        if (account == null) return@collectLatest viewModel.onError(ApiException(ApiError.SIGNED_OUT, null))
        var loaded = false
        guarded(viewModel) {
            viewModel.getSessionResult()
            loadOverview(viewModel)
            loadSection(viewModel, viewModel.state.value.request)
            loaded = true
        }
        if (!loaded) return@collectLatest
        // Without the events the console still works: it is read again on Refresh.
        runCatching { viewModel.repository.auditEvents().collect { DispatchLambda4(viewModel, 10.toByte()).invoke(AuditEvent(it)) } }
            .onFailure { if (it is CancellationException) throw it else AppLogger.warn(it, "admin events unavailable") }
    }
}

/** The Refresh button: the overview and the section again. */
suspend fun refreshCoroutine(viewModel: IconSyncViewModel) = guarded(viewModel) {
    viewModel.state.update { it.copy(isRefreshing = true) }
    loadOverview(viewModel)
    loadSection(viewModel, viewModel.state.value.request)
    viewModel.state.update { it.copy(isRefreshing = false) }
}

/** The first page of [request] (IconSyncViewModel.install). */
suspend fun installCoroutine(request: InstallRequest, viewModel: IconSyncViewModel) = guarded(viewModel) { loadSection(viewModel, request) }

/** The section read again after the answer [caseId] of an action (IconSyncViewModel.retry). */
suspend fun retryCoroutine(viewModel: IconSyncViewModel, @Suppress("UNUSED_PARAMETER") caseId: JsonObject) =
    guarded(viewModel) { loadSection(viewModel, viewModel.state.value.request, keepDetail = true) }

/** After an unknown outcome the section is read again; the action stays pending until its audit event arrives. */
suspend fun resolveOutcomeCoroutine(@Suppress("UNUSED_PARAMETER") target: String?, viewModel: IconSyncViewModel) =
    guarded(viewModel) { loadSection(viewModel, viewModel.state.value.request, keepDetail = true) }

/** A view session that went stale is ended, and the request it showed is opened again. */
suspend fun reinstallCoroutine(target: String?, session: String, viewModel: IconSyncViewModel) = guarded(viewModel) {
    viewModel.repository.sendEvent("view.end", buildJsonObject { put("session_id", session) })
    viewModel.state.update { it.copy(progress = null, target = target) }
    viewModel.state.value.payload?.let { viewModel.startViewSession(ApiClient.getString("id", it)) }
}

private suspend fun guarded(viewModel: IconSyncViewModel, block: suspend () -> Unit) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.onError(toApiException(e))
    }
}

@Suppress("UNCHECKED_CAST")
private suspend fun loadOverview(viewModel: IconSyncViewModel) {
    val api = viewModel.repository
    // A caller without an admin role gets no capabilities: the console shows nothing else.
    val capabilities = AdminDataCoroutine(api, 1).invoke() as AdminCapabilities? ?: throw ApiException(ApiError.FORBIDDEN, null)
    val stats = (AdminDataCoroutine(api, 0).invoke() as AdminStats).copy(team = AdminDataCoroutine(api, 2).invoke() as List<JsonObject>)
    viewModel.state.update { it.copy(capabilities = capabilities, stats = stats, error = null) }
}

private suspend fun loadSection(viewModel: IconSyncViewModel, section: AdminSection, keepDetail: Boolean = false) {
    viewModel.state.update {
        if (keepDetail) it.copy(request = section, isLoading = true)
        else it.copy(request = section, isLoading = true, payload = null, config = null, pendingCase = null, pendingCaseId = null, done = false)
    }
    val current = viewModel.state.value
    // The status filter only applies to the users (as CoroutineTask kind 3 asks for the next page).
    val filter = if (section == AdminSection.USERS) current.userFilter else null
    val page = ListPageRequest(section, viewModel.repository, null, current.searchQuery, filter).invoke()
    viewModel.state.update { it.copy(items = page.items, target = page.nextCursor, isLoading = false, error = null) }
}

/** Another admin's change in a list section: the page, and the open detail, read again (DispatchLambda4 case 10). */
class AdminEventTask(private val viewModel: IconSyncViewModel, private val event: AuditEvent, @Suppress("UNUSED_PARAMETER") continuation: Any?,
                     @Suppress("UNUSED_PARAMETER") kind: Byte) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = guarded(viewModel) {
        val current = viewModel.state.value
        loadSection(viewModel, current.request, keepDetail = true)
        val subject = ApiClient.getString("subject_id", event.payload)
        if (current.config != null && ApiClient.getString("user_id", current.config) == subject) DispatchLambda4(viewModel, 6.toByte()).invoke(subject)
    }
}

// ---- CoroutineTask kinds 1 to 3 in their compiled form ----

fun IconSyncViewModel.clearSelection() = state.update { it.copy(config = null, payload = null, pendingCase = null) }

fun IconSyncViewModel.showSection(section: AdminSection) {
    state.update { it.copy(request = section) }
    refresh()
}

fun IconSyncViewModel.reportActionError(action: String, subject: String, error: Throwable) = onFailure(action, subject, toApiException(error))

fun IconSyncViewModel.reportError(error: Throwable) = onError(toApiException(error))

/** A user's deletion (ResumableWork's runDeleteAccount) as CoroutineTask kind 2 awaits it: its result. */
fun ApiClient.deleteUser(userId: String, reason: String, continuation: kotlin.coroutines.Continuation<*>): Any? =
    callForResult(continuation) { runCatching { runDeleteAccount(userId, reason) } }

/** A page of [section] from [cursor] (ListPageRequest) as CoroutineTask kind 3 awaits it: its result. */
fun ApiClient.loadPage(section: AdminSection, cursor: String, userFilter: String?, query: String?, continuation: kotlin.coroutines.Continuation<*>): Any? =
    callForResult(continuation) { runCatching { ListPageRequest(section, this, cursor, query, userFilter).invoke() } }

// ---- The console's actions ----

/** Runs an action on [subject]; a failure goes to IconSyncViewModel.onFailure, which keeps an unknown outcome pending. */
private fun IconSyncViewModel.act(action: String, subject: String, block: suspend () -> Unit) = viewModelScope.launch {
    state.update { it.copy(isSubmitting = true, done = false, error = null) }
    try {
        block()
        state.update { it.copy(isSubmitting = false, done = true, lastAction = action) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onFailure(action, subject, toApiException(e))
    }
}

/** A row of the list opened: a user's details (DispatchLambda4 case 6), a request's or a report's (SessionSuspendLambda variant 0). */
fun IconSyncViewModel.open(item: ListItem) {
    val section = state.value.request
    if (section == AdminSection.USERS) {
        DispatchLambda4(this, 6.toByte()).invoke(item.id)
        return
    }
    viewModelScope.launch {
        guarded(this@open) {
            val detail = if (section == AdminSection.SUPPORT || section == AdminSection.MODERATION) {
                runTask(SessionSuspendLambda(section, repository, item.id, null, 0)) as JsonObject
            } else item.raw
            state.update { it.copy(payload = detail, done = false, error = null) }
        }
    }
}

/** Suspends a user, or reinstates a suspended one, after the confirmation UserSuspensionPrompt builds. */
fun IconSyncViewModel.askSuspension(user: JsonObject) {
    val suspended = ApiClient.getString("status", user) == "suspended"
    UserSuspensionPrompt({ request: ConfirmRequest -> state.update { it.copy(pendingCase = request) }; Unit },
        if (suspended) "users.reinstate" else "users.suspend", suspended, ApiClient.getString("email", user),
        ApiClient.getString("user_id", user), ApiClient.getLong("revision", user)).invoke()
}

fun IconSyncViewModel.cancelConfirm() = state.update { it.copy(pendingCase = null) }

/** The confirmation's operation, with the reason where it asks for one. */
fun IconSyncViewModel.confirm(reason: String) {
    val request = state.value.pendingCase ?: return
    act(request.operation, request.subjectId) {
        val input = request.reasonField?.let { JsonObject(request.input + (it to JsonPrimitive(reason.trim()))) } ?: request.input
        repository.callAdmin(request.operation, input)
        DispatchLambda4(this, 6.toByte()).invoke(request.subjectId)
    }
}

/** Deletes a user (CoroutineTask kind 2: ResumableWork's runDeleteAccount). */
fun IconSyncViewModel.deleteUser(userId: String, reason: String) {
    viewModelScope.launch { runTask(CoroutineTask(this@deleteUser, userId, reason.trim(), null, 2), this) }
}

/** The support team's answer to a request, which the user's support screen shows. */
fun IconSyncViewModel.reply(requestId: String, text: String) = act("support.reply", requestId) {
    repository.callAdmin("support.reply", buildJsonObject { put("id", requestId); put("reply", text.trim()) })
    val detail = runTask(SessionSuspendLambda(AdminSection.SUPPORT, repository, requestId, null, 0)) as JsonObject
    state.update { it.copy(payload = detail) }
    loadSection(this, AdminSection.SUPPORT, keepDetail = true)
}

/** Resets a user's two-step sign-in (AdminResetContent's action): the support reference, the checks, the admin's own code. */
fun IconSyncViewModel.resetTwoStep(userId: String, reference: String, checks: String, code: String) = act("two_step.reset", userId) {
    val answer = repository.callAdmin("two_step.reset", buildJsonObject {
        put("user_id", userId); put("reference", reference.trim()); put("checks", checks.trim()); put("code", code.trim())
    })
    state.update { it.copy(pendingCaseId = answer) }
}

/** Saves a promotion as FormSubmitAction kind 0 built it. */
fun IconSyncViewModel.savePromotion(promotion: JsonObject) = act("promotions.save", ApiClient.getString("product_id", promotion)) {
    repository.callAdmin("promotions.save", promotion)
    loadSection(this, AdminSection.PROMOTIONS)
}

/** Saves the console's settings: the switches of JsonFieldSupplier's fields 6 to 8, at the revision shown. */
fun IconSyncViewModel.saveSettings(current: JsonObject, packPublishing: Boolean, supportIntake: Boolean, promotions: Boolean) =
    act("settings.save", "settings") {
        repository.callAdmin("settings.save", buildJsonObject {
            put("pack_publishing_enabled", packPublishing); put("support_intake_enabled", supportIntake); put("promotions_enabled", promotions)
            put("expected_revision", ApiClient.getLong("revision", current))
        })
        loadSection(this, AdminSection.SETTINGS)
    }

/** A support request's view session: started (`view.start`), then its configuration read (SuspendTaskDispatcher case 3). */
fun IconSyncViewModel.startViewSession(requestId: String) = act("view.start", requestId) {
    val started = repository.requestSession(AdminResource.SUPPORT, requestId).getOrThrow()
    val session = ApiClient.getString("session_id", started)
    state.update { it.copy(session = session) }
    val config = runTask(SuspendTaskDispatcher(repository, session, null, 3)) as ViewConfig
    state.update { it.copy(progress = config) }
}

/** Ends the view session (SessionTask's `view.end`). */
fun IconSyncViewModel.endViewSession() {
    val session = state.value.session ?: return
    state.update { it.copy(session = null, progress = null) }
    viewModelScope.launch { SessionTask(this@endViewSession, session, 1).invoke(this) }
}

fun IconSyncViewModel.closeDetail() = state.update { it.copy(config = null, payload = null, pendingCase = null, pendingCaseId = null, done = false) }
