@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import android.content.Context
import io.github.jan.supabase.auth.SignOutScope as SessionScope
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.Google
import io.github.jan.supabase.auth.providers.builtin.IDToken
import io.github.jan.supabase.auth.status.SessionStatus
import io.github.jan.supabase.exceptions.HttpRequestException as NetworkException
import io.github.jan.supabase.exceptions.RestException as ApiException
import io.github.jan.supabase.functions.functions
import io.ktor.http.HttpMethod as RequestMethod
import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Tracks the account session state and runs Google sign-in, sign-out and
 * account deletion against the backend client.
 */
class AccountSessionManager(
    private val preferences: Preferences,
    private val tokenProvider: GoogleIdTokenProvider,
    private val accountRepository: AccountRepository,
    private val config: AppConfig,
    private val deviceTrust: DeviceTrustService,
    private val remoteSignOut: RemoteSignOutService,
    scope: CoroutineScope,
) {
    private val sessionState = MutableStateFlow<SessionState>(
        if (!preferences.isEnabled || !tokenProvider.clientIdValid) Unavailable
        else SignedOut,
    )
    val sessionFlow: StateFlow<SessionState> = sessionState.asStateFlow()
    val state: StateFlow<SessionState> get() = sessionFlow

    init {
        if (preferences.isEnabled) {
            scope.launch { observeSession() }
        }
    }

    /**
     * The collect only returns when the scope is cancelled. Without a client it returns at once
     * and the state keeps its initial value.
     */
    suspend fun observeSession() {
        val client = preferences.clientOrNull() ?: return
        client.auth.sessionStatus.collect { status ->
            sessionState.value = if (status is SessionStatus.Authenticated) SignedIn(status.session.user!!.id, status.session.user?.email) else SignedOut
        }
    }

    suspend fun signOut() {
        val client = preferences.clientOrNull() ?: return
        // Revoke this device's trust before ending the session. Best-effort:
        // even if it fails, sign-out below still happens.
        runCatching { remoteSignOut.forgetThisDevice() }
            .onFailure { cause ->
                AppLogger.warn(cause, "could not revoke device trust before sign-out")
            }
        runCatching { client.auth.signOut(SessionScope.LOCAL) }
            .onFailure { cause ->
                AppLogger.warn(cause, "remote sign-out failed; clearing the local session anyway")
            }
        // This is set even when both remote calls above failed, so the local state always ends
        // SignedOut.
        sessionState.value = SignedOut
    }

    /** One action of the function `admin-api` for the signed-in account (the admin console's requests); its result. */
    suspend fun admin(action: String, input: JsonObject = JsonObject(emptyMap())): JsonObject {
        val client = preferences.clientOrNull() ?: throw AccountException(AccountError.NotConfigured)
        val response = client.functions.invoke("admin-api", JsonObject(mapOf("action" to kotlinx.serialization.json.JsonPrimitive(action), "input" to input)))
        return kotlinx.serialization.json.Json.parseToJsonElement(response.bodyAsText()).let { (it as JsonObject)["result"] as? JsonObject ?: JsonObject(emptyMap()) }
    }

    /**
     * Deletes the signed-in account via the `delete-account` function, then
     * clears the icon markers and signs out. Distinct from [signOut], which
     * only ends the session and leaves the account intact.
     */
    suspend fun deleteAccount(): Result<Unit> = runCatching {
        val client = preferences.clientOrNull() ?: throw AccountException(AccountError.NotConfigured)
        // The backend is only called while the flow reports SignedIn. Otherwise the call fails as
        // Rejected.
        if (sessionState.value !is SignedIn) {
            throw AccountException(AccountError.Rejected)
        }
        try {
            val functions = client.functions
            val headers = functions.config.headers
            val method = RequestMethod.Post
            functions.api.request("delete-account") {
                this.method = method
                applyHeaders(headers)
            }
        } catch (e: ApiException) {
            // API errors become Rejected and network errors become Offline, so callers can tell a
            // refusal from being offline.
            throw AccountException(AccountError.Rejected, e)
        } catch (e: NetworkException) {
            throw AccountException(AccountError.Offline, e)
        }
        // A local cleanup failure should not block signing out of the deleted account.
        runCatching { deviceTrust.clearMarkers() }
            .onFailure { cause ->
                AppLogger.warn(cause, "could not clear deleted account icon markers")
            }
        // signOut catches its own failures, so once the delete request succeeds the Result is a
        // success.
        signOut()
    }

    /**
     * Signs in with the Google ID token fetched for [context].
     */
    suspend fun clearIconMarkers(context: Context): Result<Unit> = runCatching {
        val client = preferences.clientOrNull() ?: throw AccountException(AccountError.NotConfigured)
        // Failures while fetching the token are not mapped to AccountError. runCatching returns
        // them as they are.
        val token = tokenProvider.fetchGoogleIdToken(context)
        try {
            client.auth.signInWith(IDToken) { idToken = token.idToken; provider = Google; nonce = token.nonce }
        } catch (e: ApiException) {
            throw AccountException(AccountError.Rejected, e)
        } catch (e: NetworkException) {
            throw AccountException(AccountError.Offline, e)
        }
    }

    /** The sign-in as SuspendTaskDispatcher case 20 calls it, on its own continuation. */
    fun signIn(context: Context, continuation: kotlin.coroutines.Continuation<*>): Any? =
        callForResult(continuation) { clearIconMarkers(context) }

    companion object {
        /** First non-blank string value among [keys] in [document]. */
        @JvmStatic
        fun findFirstString(document: JsonObject?, manager: AccountSessionManager, vararg keys: String): String? =
            keys.firstNotNullOfOrNull { key ->
                document?.get(key)?.let { element ->
                    val primitive = runCatching { element.jsonPrimitive }.getOrNull()
                    // A key whose value is an object, an array, null or blank is skipped and the
                    // next key is tried. A null document or no match gives null.
                    primitive?.contentOrNull?.takeIf { !it.isBlank() }
                }
            }
    }
}
