package unnamed

import android.app.Application

import android.content.Context

/** The account session as [AccountSessionManager] publishes it. */
sealed class SessionState

/** No backend or no valid Google client id: sign-in is not offered. */
object Unavailable : SessionState()

object SignedOut : SessionState()

data class SignedIn(val userId: String, val email: String?) : SessionState()

/**
 * Why a sign-in or an account call failed; SuspendTaskDispatcher maps the ordinals to the
 * `account_error_*` texts (0 and 5 both unknown) and does not report [Cancelled].
 */
enum class AccountError { Unknown, NoGoogleAccount, NotConfigured, Rejected, Offline, Cancelled }

typealias FailureType = AccountError

class AccountException(val kind: AccountError, cause: Throwable? = null) : Exception(kind.name, cause)

typealias GoogleIdTokenException = AccountException
typealias SignInException = AccountException

/** A Google ID token and the nonce (before hashing) it was requested with. */
data class GoogleIdTokenResult(val idToken: String, val nonce: String)

/** The account settings AccountSessionManager is built with. */
class AppConfig

/**
 * The analytics account repository (StateMachineContinuation's): its three sinks, of which StateMachineContinuation's
 * default case initializes the enabled ones once the user has consented ([Telemetry.start]); [Analytics] hands
 * each event to them. AccountSessionManager only holds it.
 */
class AccountRepository(
    @JvmField var firstSource: SignInSource? = null,
    @JvmField var secondSource: SignInSource? = null,
    @JvmField var thirdSource: SignInSource? = null,
) {
    @JvmField var sourcesInitialized = false
    @JvmField val deferredInit = DeferredInit()
    @JvmField var initialized = false
}

interface SignInSource {
    fun isEnabled(): Boolean

    fun initialize(application: Application)
}

/** An initialization asked for before the sources were ready (none is, in the tree). */
class DeferredInit {
    @JvmField var requested = false

    fun run(application: Application): Unit = throw UnsupportedOperationException("no deferred initialization in the tree")
}

/** The markers of icons restored from the account's icon sync; cleared when the account is deleted. */
class DeviceTrustService(context: Context) {
    private val markers = context.getSharedPreferences("synced_icon_markers", Context.MODE_PRIVATE)

    fun onIconStored(packageName: String) {
        markers.edit().putBoolean(packageName, true).apply()
    }

    fun clearMarkers() {
        markers.edit().clear().commit()
    }

    /** The packages whose icon this device has (restored or uploaded from here): IconSyncUseCase's `iconCache.markers`. */
    fun marked(): Set<String> = markers.all.keys
}

/** Revokes this device's remembered second step before sign-out: MfaClient.forgetThisDevice (`mfa-trust` "forget-this"). */
typealias RemoteSignOutService = MfaClient
