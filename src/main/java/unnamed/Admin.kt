package unnamed

import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/*
 * The admin console's own types, written from their callers: ApiClient, AdminDataCoroutine,
 * ListPageRequest, SessionSuspendLambda variant 0 and UserSuspensionPrompt (the console's view model and state:
 * AdminConsole.kt).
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
enum class ApiError { SIGNED_OUT, FORBIDDEN, STALE, INVALID_RESPONSE, OUTCOME_UNKNOWN, UNAVAILABLE, INVALID_CODE }

class ApiException(val kind: ApiError, cause: Throwable?) : Exception(kind.name, cause)

/** The overview, and the team's accounts for the two-step summary (AdminDataCoroutine's other case). */
data class AdminStats(val usersCount: Int, val openSupport: Int, val openReports: Int, val activePacks: Int, val failedJobs: Int,
    val team: List<JsonObject> = emptyList())

data class AdminCapabilities(val role: AdminRole, val canManageRoles: Boolean, val canManageSettings: Boolean, val canViewBackups: Boolean) {
    /** The role, as Mapper's compiled two-step details read it. */
    @JvmField val a: AdminRole = role
}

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
