/*
 * Wraps the account's admin backend calls. The session requests go through performRequest, which
 * runs their builder on the given dispatcher and turns a thrown exception into a failed Result
 * instead of letting it escape. callAdmin instead posts an action envelope to the admin-api
 * function, after requireSession checks for both a stored session and the SignedIn state, and
 * throws on failure. reset clears the pending flow and both maps, and auditEvents streams realtime
 * broadcasts for as long as its collector stays active.
 */
package unnamed

import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull
import io.github.jan.supabase.auth.user.UserSession
import io.github.jan.supabase.functions.functions
import io.github.jan.supabase.realtime.broadcastFlow
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CoroutineDispatcher as ke1

/**
 * Runs admin API calls for the signed-in account.
 */
class ApiClient(
    private val transport: Preferences,
    private val session: AccountSessionManager,
    private val scope: ke1,
) {
    /**
     * Backs pendingState; only logout's failure path and reset write it here, both setting it to
     * null.
     */
    internal val pendingRequest = MutableStateFlow<Any?>(null)
    val pendingCalls = LinkedHashMap<String, Any?>()
    private val responseCache = LinkedHashMap<String, Any?>()

    val pendingState: StateFlow<Any?> = pendingRequest.asStateFlow()

    suspend fun fetchUser() = performRequest(false) { session.userRequest() }

    suspend fun fetchSettings() = performRequest(false) { session.settingsRequest() }

    suspend fun fetchFeature(feature: String) = performRequest(false) { session.featureRequest(feature) }

    suspend fun requestSession(
        kind: AdminResource,
        userKey: String? = null,
        challengeId: String? = null,
        challengeValue: String? = null,
    ) = performRequest(false) {
        session.sessionRequest(kind, userKey, challengeId, challengeValue)
    }

    suspend fun callAdmin(
        action: String,
        input: JsonObject = JsonObject(emptyMap()),
        requestId: String? = null,
    ): JsonObject {
        // The envelope always carries action and input; request_id is added only when given, so a
        // null id leaves the key out rather than sending a JSON null, e.g.
        // {"action":"x","input":{}}.
        val payload = mutableMapOf<String, JsonElement>(
            "action" to JsonPrimitive(action),
            "input" to input,
        )
        if (requestId != null) {
            payload["request_id"] = JsonPrimitive(requestId)
        }
        // requireSession runs first, so a signed-out caller gets SIGNED_OUT even when no client is
        // configured; UNAVAILABLE comes only after a session has passed.
        val client = adminClient(requireSession())
        val body = JsonObject(payload)
        val response = client.functions.invoke("admin-api", body)
        // Only the result member of the reply is returned; the reader ignores unknown keys, so
        // extra fields in the reply do not make decoding fail.
        return resultAdapter.decodeFromString(AdminResponse.serializer(), response.bodyAsText()).result
    }

    suspend fun submitSession(sessionId: String?, code: String?) =
        performRequest(true) { session.combineRequest(sessionId, code) }

    suspend fun fetchProfile(kind: AdminResource, key: String) =
        performRequest(false) { session.profileRequest(kind, key) }

    suspend fun sendEvent(name: String, body: JsonObject) =
        performRequest(true) { session.contextRequest(name, body) }

    /** Clears the pending state only when signing out fails. */
    suspend fun logout() =
        performRequest(false) { session.signOutRequest() }
            .also { if (it.exceptionOrNull() != null) pendingRequest.value = null }

    /** Returns the stored session, or throws when the account is signed out. */
    suspend fun requireSession(): UserSession {
        val current = transport.loadSession()
        // Both checks must pass: a session still on disk while the manager's state is not SignedIn
        // is treated as signed out.
        if (current != null && session.state.value is SignedIn) {
            return current
        }
        throw ApiException(ApiError.SIGNED_OUT, null)
    }

    /**
     * Every call returns a Result, so callers branch with onSuccess and onFailure rather than
     * catching exceptions themselves.
     */
    suspend fun <T> performRequest(uncacheable: Boolean, build: suspend () -> T): Result<T> {
        // withContext moves build onto the dispatcher held in scope and resumes the caller on its
        // own context when it finishes.
        return withContext(scope) {
            runCatching { build() }
        }
    }

    fun reset() {
        pendingRequest.value = null
        pendingCalls.clear()
        responseCache.clear()
    }

    /**
     * Lenient readers for reply fields: a missing key, a non-primitive value or an unparsable one
     * falls back to "", false or 0L; for example, getLong on "12.5" gives 0L and getBoolean on
     * "yes" gives false.
     */
    companion object {
        @JvmStatic
        fun getString(key: String, obj: JsonObject): String =
            (obj[key] as? JsonPrimitive)?.contentOrNull ?: ""

        @JvmStatic
        fun getBoolean(key: String, obj: JsonObject): Boolean =
            (obj[key] as? JsonPrimitive)?.booleanOrNull == true

        @JvmStatic
        fun getLong(key: String, obj: JsonObject): Long =
            (obj[key] as? JsonPrimitive)?.longOrNull ?: 0L
    }

    /**
     * Shared by callAdmin's decoding and the json property, so both read replies with the same
     * lenient settings.
     */
    private val resultAdapter: Json = Json { ignoreUnknownKeys = true }

    /** The backend client for a signed-in admin; none configured: unavailable. */
    private fun adminClient(session: UserSession) = transport.client() ?: throw ApiException(ApiError.UNAVAILABLE, null)

    /** AdminDataCoroutine's one-action read. */
    suspend fun fetchJson(action: String): JsonElement = callAdmin(action)

    /** ListPageRequest's page read. */
    suspend fun requestPage(action: String, input: JsonObject): JsonElement = callAdmin(action, input)

    /** The JSON reader of the answers, as ResumableWork reads it. */
    val json: Json get() = resultAdapter

    /** The backend client of the signed-in admin, on the caller's continuation (ResumableWork.runDeleteAccount). */
    fun client(continuation: kotlin.coroutines.Continuation<*>): Any? = callSuspend(continuation) { adminClient(requireSession()) }

    /**
     * Deletes the user [userId] (ResumableWork.runDeleteAccount): the function `admin-delete-account`, with a
     * request id that the retries of the same user reuse; any reply but "deleted" leaves the outcome unknown.
     */
    suspend fun runDeleteAccount(userId: String, reason: String) {
        runTask(ResumableWork(0, null, reason, this, userId))
    }

    /** The admins' changes as the backend broadcasts them (`admin:audit`, each an audit row); none without a client. */
    fun auditEvents(): Flow<JsonObject> = flow {
        // Without a client the flow completes at once without emitting anything.
        val client = transport.client() ?: return@flow
        val channel = client.realtime.channel("admin:audit")
        val events = channel.broadcastFlow<JsonObject>("audit")
        // The connection is opened and the channel subscribed before emitAll starts forwarding the
        // "audit" broadcasts.
        client.realtime.connect()
        channel.subscribe(true)
        try {
            emitAll(events)
        } finally {
            // Removal runs under NonCancellable, because a cancelled collector could not otherwise
            // run this suspending cleanup and the channel would stay registered.
            kotlinx.coroutines.withContext(kotlinx.coroutines.NonCancellable) { client.realtime.removeChannel(channel) }
        }
    }
}
