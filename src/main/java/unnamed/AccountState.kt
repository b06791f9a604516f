package unnamed

import android.app.Application

import android.content.Context

/** The account session as [AccountSessionManager] publishes it. */
sealed class SessionState : AccountResult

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
typealias SignInErrorKind = AccountError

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

/**
 * The store of the account's synced icons on this device (SyncedIconDownloader's `iconStore`, CoroutineTask's
 * AvatarStore): the icon files it writes into [icons], and the markers of the icons this device has (restored,
 * or uploaded from here); the markers go when the account is deleted.
 */
class DeviceTrustService(context: Context, private val icons: IconStore) {
    private val prefs = context.getSharedPreferences("synced_icon_markers", Context.MODE_PRIVATE)

    /** Where the icon files are written. */
    val workContext: kotlin.coroutines.CoroutineContext get() = icons.dispatcher

    /** The file of the icon of [key] (a package name). */
    fun fileFor(key: String): java.io.File = icons.iconFile(key).also { it.parentFile?.mkdirs() }

    /** The icon of [key] was written: the icons are read again (CoroutineTask kind 9, on its continuation). */
    fun notifyUpdated(key: String, continuation: kotlin.coroutines.Continuation<*>): Any? {
        icons.refresh()
        return Unit
    }

    fun onIconStored(packageName: String) {
        prefs.edit().putBoolean(packageName, true).apply()
    }

    fun clearMarkers() {
        prefs.edit().clear().commit()
    }

    /** The packages whose icon this device has (restored or uploaded from here). */
    fun marked(): Set<String> = prefs.all.keys

    /** The markers by package, as IconSyncUseCase reads them (`iconCache.markers`). */
    val markers: kotlinx.coroutines.flow.Flow<Map<String, Boolean>>
        get() = kotlinx.coroutines.flow.flow { emit(marked().associateWith { true }) }
}

/** Revokes this device's remembered second step before sign-out: MfaClient.forgetThisDevice (`mfa-trust` "forget-this"). */
typealias RemoteSignOutService = MfaClient

/** The session state as BackgroundTaskCoroutine reads it (`auth.sessionState.status`). */
val AccountSessionManager.sessionState: AccountSessionManager get() = this

val AccountSessionManager.status: kotlinx.coroutines.flow.StateFlow<SessionState> get() = state

/** The session state as RemoteSyncCoroutine reads it (`auth.sessionStatus.flow`). */
class SessionStatusView(val flow: kotlinx.coroutines.flow.StateFlow<SessionState>)

val AccountSessionManager.sessionStatus: SessionStatusView get() = SessionStatusView(state)
