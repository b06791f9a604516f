// Stand-in: supabase-kt Auth's session refresh and MFA calls under the names MfaClient calls them
// (the minifier merged the Auth plugin into a "state holder" and its MFA API into that holder's
// "flows"); each hands on to the real io.github.jan.supabase.auth API.
package unnamed

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.mfa.FactorType
import io.github.jan.supabase.auth.mfa.MfaFactor
import io.github.jan.supabase.auth.mfa.MfaLevel
import io.github.jan.supabase.auth.providers.builtin.Phone
import io.github.jan.supabase.auth.status.SessionStatus
import io.github.jan.supabase.auth.user.UserMfaFactor
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.coroutines.flow.StateFlow

/** The code channel of a challenge. */
typealias OtpChannel = Phone.Channel

typealias AssuranceLevel = io.github.jan.supabase.auth.mfa.AuthenticatorAssuranceLevel

/** Where a session refresh starts from; the stored session is refreshed with the backend either way. */
enum class CacheMode { LOCAL }

object StateHolders {
    /** The client's Auth plugin, as its state holder. */
    fun of(client: SupabaseClient): Any = AppStateHolder(client.auth)
}

class AppStateHolder(val auth: Auth) {
    val flows = MfaFlows(auth)

    /** Fetches a new session, so that a second step passed on the backend shows in its assurance level. */
    suspend fun refresh() = auth.refreshCurrentSession()

    suspend fun refreshFrom(@Suppress("UNUSED_PARAMETER") mode: CacheMode) = auth.refreshCurrentSession()
}

class MfaFlows(private val auth: Auth) {
    val combined: StateFlow<SessionStatus> get() = auth.sessionStatus

    suspend fun listFactors(): List<UserMfaFactor> = auth.mfa.retrieveFactorsForCurrentUser()

    suspend fun removeFactor(factorId: String) = auth.mfa.unenroll(factorId)

    suspend fun <C, R> fetchFactor(type: FactorType<C, R>, friendlyName: String, config: C.() -> Unit): MfaFactor<R> =
        auth.mfa.enroll(type, friendlyName, config)

    fun authLevel(): MfaLevel = auth.mfa.getAuthenticatorAssuranceLevel()

    suspend fun verifyOtp(factorId: String, code: String, channel: OtpChannel, trustDevice: Boolean): UserSession =
        auth.mfa.createChallengeAndVerify(factorId, code, channel, trustDevice)
}
