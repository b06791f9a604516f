package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserSession
import io.github.jan.supabase.exceptions.HttpRequestException
import io.github.jan.supabase.exceptions.RestException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/*
 * The admin console's own types (J39), written from their callers: ApiClient, AdminDataCoroutine,
 * ListPageRequest, SessionSuspendLambda variant 0 and UserSuspensionPrompt.
 */

/** What an admin looks at in detail; each with its `admin-api` detail action and key. */
enum class AdminResource(val detailAction: String, val key: String) {
    USERS("users.detail", "user_id"), SUPPORT("support.detail", "id"), MODERATION("moderation.detail", "id")
}

/** The paged lists of the console (ListPageRequest). */
enum class AdminSection { USERS, SUPPORT, MODERATION, AUDIT, JOBS, PROMOTIONS, SETTINGS }

enum class AdminRole { ADMIN, SUPERADMIN }

/** The `admin-api` answer: only its result is read. */
@Serializable
class AdminResponse(val result: JsonObject = JsonObject(emptyMap()))

/** Why an admin call failed. */
enum class ApiError { SIGNED_OUT, FORBIDDEN, STALE, INVALID_RESPONSE, OUTCOME_UNKNOWN, UNAVAILABLE }

class ApiException(val kind: ApiError, cause: Throwable?) : Exception(kind.name, cause)

data class AdminStats(val usersCount: Int, val openSupport: Int, val openReports: Int, val activePacks: Int, val failedJobs: Int)

data class AdminCapabilities(val role: AdminRole, val canManageRoles: Boolean, val canManageSettings: Boolean, val canViewBackups: Boolean)

data class ListItem(val id: String, val primary: String, val secondary: String?, val status: String?, val revision: Long, val raw: JsonObject)

data class ListPage(val items: List<ListItem>, val nextCursor: String?)

/** AdminDataCoroutine reads the fields of a result through the client. */
fun ApiClient.getString(key: String, obj: JsonObject) = ApiClient.getString(key, obj)
fun ApiClient.getBoolean(key: String, obj: JsonObject) = ApiClient.getBoolean(key, obj)
fun ApiClient.getLong(key: String, obj: JsonObject) = ApiClient.getLong(key, obj)

/** The client's stored session (ApiClient.requireSession). */
suspend fun Preferences.loadSession(): UserSession? = client()?.auth?.currentSessionOrNull()

/** The admin requests ApiClient runs for the signed-in account, each one `admin-api` action. */
suspend fun AccountSessionManager.userRequest() = admin("capabilities")
suspend fun AccountSessionManager.settingsRequest() = admin("settings.get")
suspend fun AccountSessionManager.featureRequest(feature: String) = admin(feature)
suspend fun AccountSessionManager.sessionRequest(kind: AdminResource, userKey: String?, challengeId: String?, challengeValue: String?) =
    admin("view.start", buildJsonObject {
        put("kind", kind.name.lowercase()); userKey?.let { put(kind.key, it) }
        challengeId?.let { put("challenge_id", it) }; challengeValue?.let { put("code", it) }
    })
suspend fun AccountSessionManager.combineRequest(sessionId: String?, code: String?) =
    admin("view.config", buildJsonObject { sessionId?.let { put("session_id", it) }; code?.let { put("code", it) } })
suspend fun AccountSessionManager.profileRequest(kind: AdminResource, key: String) =
    admin(kind.detailAction, buildJsonObject { put(kind.key, key) })
suspend fun AccountSessionManager.contextRequest(name: String, body: JsonObject) = admin(name, body)
suspend fun AccountSessionManager.signOutRequest() = signOut()

/** What the console shows. */
data class AdminState(
    val loading: Boolean = true,
    val capabilities: AdminCapabilities? = null,
    val stats: AdminStats? = null,
    val section: AdminSection = AdminSection.USERS,
    val search: String = "",
    val items: List<ListItem> = emptyList(),
    val detail: JsonObject? = null,
    val confirm: ConfirmRequest? = null,
    val error: ApiError? = null,
    val done: Boolean = false,
)

/**
 * The admin console's view model (the first commit's `AdminViewModel`, whose state the merged files
 * read): the role check and overview (AdminDataCoroutine), the lists (ListPageRequest), a user's
 * details (SessionSuspendLambda variant 0), delete (ResumableWork.runDeleteAccount), suspend and
 * reinstate (UserSuspensionPrompt) and the support team's reply.
 */
class AdminViewModel(private val api: ApiClient) : ViewModel() {
    private val _state = MutableStateFlow(AdminState())
    val state: StateFlow<AdminState> = _state.asStateFlow()

    init { refresh() }

    private var searchJob: Job? = null

    private fun run(block: suspend () -> Unit): Job =
        viewModelScope.launch {
            try {
                block()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                // As IconSyncViewModel.onError: sign-out and FORBIDDEN discard everything but the error kind.
                val kind = errorOf(e)
                if (kind == ApiError.SIGNED_OUT || kind == ApiError.FORBIDDEN) _state.value = AdminState(loading = false, error = kind)
                else _state.update { it.copy(loading = false, error = kind) }
            }
        }

    fun refresh() = run {
        // A caller without an admin role gets no capabilities: the console shows nothing else.
        val capabilities = AdminDataCoroutine(api, 1).invoke() as AdminCapabilities?
            ?: throw ApiException(ApiError.FORBIDDEN, null)
        val stats = AdminDataCoroutine(api, 0).invoke() as AdminStats
        _state.update { it.copy(capabilities = capabilities, stats = stats, error = null) }
        loadPage(_state.value.section)
    }

    private suspend fun loadPage(section: AdminSection) {
        val page = ListPageRequest(section, api, null, _state.value.search, null).invoke()
        _state.update { it.copy(loading = false, section = section, items = page.items, error = null) }
    }

    /** The users' search (ListPageRequest trims it and sends at most 100 characters). */
    fun search(text: String) {
        _state.update { it.copy(search = text) }
        // Only the page of the latest text shows.
        searchJob?.cancel()
        searchJob = run { loadPage(AdminSection.USERS) }
    }

    fun open(section: AdminSection) = run { _state.update { it.copy(detail = null, confirm = null) }; loadPage(section) }

    fun openDetail(item: ListItem) = run {
        val resource = AdminResource.entries.firstOrNull { it.name == _state.value.section.name }
        // The details of users, support requests and reports: SessionSuspendLambda variant 0.
        val detail = if (resource == null) item.raw else runTask(SessionSuspendLambda(_state.value.section, api, item.id, null, 0)) as JsonObject
        _state.update { it.copy(detail = detail, confirm = null, done = false, error = null) }
    }

    fun closeDetail() = _state.update { it.copy(detail = null, confirm = null, done = false) }

    /** Suspends a user, or reinstates a suspended one, after the confirmation UserSuspensionPrompt builds. */
    fun askSuspension(user: JsonObject) {
        val suspended = ApiClient.getString("status", user) == "suspended"
        UserSuspensionPrompt({ request: ConfirmRequest -> _state.update { it.copy(confirm = request) }; Unit },
            if (suspended) "users.reinstate" else "users.suspend", suspended, ApiClient.getString("email", user),
            ApiClient.getString("user_id", user), ApiClient.getLong("revision", user)).invoke()
    }

    fun cancelConfirm() = _state.update { it.copy(confirm = null) }

    fun confirm(reason: String) = run {
        val request = _state.value.confirm ?: return@run
        val input = request.reasonField?.let { JsonObject(request.input + (it to JsonPrimitive(reason.trim()))) } ?: request.input
        api.callAdmin(request.operation, input)
        _state.update { it.copy(confirm = null) }
        reloadDetail(AdminResource.USERS, request.subjectId)
    }

    fun deleteUser(userId: String, reason: String) = run {
        api.runDeleteAccount(userId, reason.trim())
        _state.update { it.copy(detail = null, done = true) }
        refresh()
    }

    /** The support team's answer to a request, which the user's support screen shows. */
    fun reply(requestId: String, text: String) = run {
        api.callAdmin("support.reply", buildJsonObject { put("id", requestId); put("reply", text.trim()) })
        reloadDetail(AdminResource.SUPPORT, requestId)
        loadPage(AdminSection.SUPPORT)
    }

    private suspend fun reloadDetail(resource: AdminResource, id: String) {
        val detail = runTask(SessionSuspendLambda(AdminSection.valueOf(resource.name), api, id, null, 0)) as JsonObject
        _state.update { it.copy(detail = detail, error = null) }
    }

    companion object {
        fun errorOf(e: Throwable): ApiError = when (e) {
            is ApiException -> e.kind
            is RestException -> when (e.statusCode) {
                401 -> ApiError.SIGNED_OUT
                403 -> ApiError.FORBIDDEN
                409 -> ApiError.STALE
                else -> ApiError.UNAVAILABLE
            }
            is HttpRequestException -> ApiError.UNAVAILABLE
            is kotlinx.serialization.SerializationException -> ApiError.INVALID_RESPONSE
            else -> ApiError.UNAVAILABLE
        }
    }
}

/** Settings' admin row shows for an admin or superadmin (AdminDataCoroutine's capabilities). */
class AdminGate(private val api: ApiClient) {
    suspend fun isAdmin(): Boolean = runCatching { AdminDataCoroutine(api, 1).invoke() != null }.getOrDefault(false)
}


/** The support session's configuration (`view.config`, SuspendTaskDispatcher case 3): the target, the expiry, the saved backup. */
class ViewConfig(val targetId: String, val expiresAt: String, val savedBackup: JsonObject?)

/** SuspendTaskDispatcher's name for the admin client. */
typealias RpcClient = ApiClient

/** ApiClient.callAdmin in compiled form, as SuspendTaskDispatcher case 3 calls it (its request id left out: mask 4). */
@Suppress("UNUSED_PARAMETER")
fun ApiClient.Companion.call(client: ApiClient, action: String, input: JsonObject, continuation: kotlin.coroutines.Continuation<*>, mask: Int): Any? =
    callSuspend(continuation) { client.callAdmin(action, input) }

/** ApiClient.getString under SuspendTaskDispatcher's name. */
fun ApiClient.Companion.stringField(key: String, obj: JsonObject): String = ApiClient.getString(key, obj)

/** ResumableWork's names for the admin failure (IconSyncViewModel's too). */
typealias ActionFailedException = ApiException
typealias ErrorKind = ApiError

/** SessionSuspendLambda's names for the admin failure kinds. */
typealias ApiErrorCode = ApiError

/** ApiClient.callAdmin in compiled form, as SessionSuspendLambda variant 0 calls it (its request id left out: mask 4). */
@Suppress("UNUSED_PARAMETER")
fun ApiClient.Companion.request(client: ApiClient, action: String, input: JsonObject, continuation: kotlin.coroutines.Continuation<*>, mask: Int): Any? =
    call(client, action, input, continuation, mask)

/** The JSON helpers SessionSuspendLambda variant 0 calls: a primitive of a text, an element as the object it is. */
object JsonSupport {
    @JvmStatic
    fun primitive(value: String?): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun unwrap(element: kotlinx.serialization.json.JsonElement): JsonObject = element as JsonObject
}

/** Whether two answers are equal (ResumableWork.runDeleteAccount's check of the reply). */
fun ApiClient.Companion.sameValue(expected: Any?, actual: Any?): Boolean = expected == actual
