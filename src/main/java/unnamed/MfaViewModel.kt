package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordalin.netcage.R
import com.lordalin.netcage.util.AppLogger
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A TOTP factor being set up: its id, the otpauth URL for the QR code and the secret to type instead. */
data class MfaStatus(val factorId: String, val qrUrl: String, val secretCode: String)

/** How a second-step code or a recovery code was taken (MfaClient.verifySmsCode, useRecoveryCode). */
sealed class MfaAlternativeVerifyResult

typealias AuthResult = MfaAlternativeVerifyResult

object MfaAlternativeVerifySuccess : MfaAlternativeVerifyResult()

/** A refused code: the tries left before a wait, and when the wait ends. */
data class MfaAlternativeVerifyFailure(val triesLeft: Int?, val waitUntil: String?) : MfaAlternativeVerifyResult()

/** A recovery code was used; this many are left. */
data class MfaRecoveryCodesLeft(val codesLeft: Int) : MfaAlternativeVerifyResult()

/** A sign-in of the account (`netcage_recent_sign_ins`). */
data class RecentSignIn(
    val sessionId: String,
    val client: String,
    val system: String,
    val signedInAt: String,
    val secondStep: String?,
    val active: Boolean,
    val current: Boolean,
)

/** A device that skips the second step until [expiresAt]. */
data class TrustedDevice(val id: String, val label: String, val expiresAt: String, val createdAt: String)

/** In the order of MfaUiHelpers.errorMessage's texts: setup, challenge, recovery, reset code, too many, network. */
enum class MfaError { WRONG_SETUP, WRONG_CHALLENGE, WRONG_RECOVERY, WRONG_RESET_CODE, WAIT, NETWORK }

typealias VerifyError = MfaError

/** FactorRefreshCoroutine's name for the two-step view model. */
typealias ConfigWriter = MfaViewModel

/**
 * The two-step screen's state: the account's [requirement] (null while loading or when it could not be
 * read), the factor being set up ([mfaState]), an open [challenge], new recovery codes, the
 * remembered devices and recent sign-ins, and the last refused code.
 */
data class MfaUiState(
    val loading: Boolean = true,
    val requirement: MfaState? = null,
    val mfaState: MfaStatus? = null,
    val challenge: MfaState? = null,
    val recoveryCodes: List<String>? = null,
    val trustedDevices: List<TrustedDevice> = emptyList(),
    val signIns: List<RecentSignIn> = emptyList(),
    val rememberDevice: Boolean = true,
    val error: MfaError? = null,
    val attemptsLeft: Int? = null,
    val waitUntil: String? = null,
    val trustFailed: Boolean = false,
    val message: Int? = null,
)

/**
 * Two-step sign-in (J35 set up, J36 the challenge and recovery codes, J37 remembered devices and
 * sign-ins) over [client]. The bodies of the merged ResumableWork.runMfa and FactorRefreshCoroutine
 * (which stay out) are [submitChallenge] and [confirmSetup].
 */
class MfaViewModel(val client: MfaClient) : ViewModel() {
    val state = MutableStateFlow(MfaUiState())

    val mfaClient: MfaClient get() = client

    init {
        load()
    }

    /** Reads the requirement; a due second step is skipped on a remembered device, else it is the open challenge. */
    fun load() {
        viewModelScope.launch {
            state.update { it.copy(loading = true) }
            try {
                var requirement = client.getMfaRequirement()
                if (requirement.enabled && !requirement.active && client.isDeviceTrusted()) requirement = client.getMfaRequirement()
                val due = requirement.enabled && !requirement.active
                val devices = if (requirement.active) client.listTrustedDevices() else emptyList()
                val signIns = if (requirement.active) client.getRecentSignIns() else emptyList()
                state.update { it.copy(loading = false, requirement = requirement, challenge = requirement.takeIf { due }, trustedDevices = devices, signIns = signIns) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.warn(e, "two-step status unavailable")
                state.update { it.copy(loading = false, requirement = null) }
            }
        }
    }

    /** J35: a new TOTP factor (unverified ones go first). */
    fun startSetup() = guarded { state.update { it.copy(mfaState = client.getMfaStatus(), error = null) } }

    /** FactorRefreshCoroutine.refreshFactor: checks the first code of the new factor, then makes the recovery codes. */
    fun confirmSetup(code: String) = guarded { refreshFactor(this, code) }

    /**
     * ResumableWork.runMfa: six digits are checked against the factor, anything else is tried as a
     * recovery code; then the challenge is finished (a device passed with a code may be remembered).
     */
    fun submitChallenge(input: String?) = guarded {
        val challenge = state.value.challenge ?: error("status_missing")
        val code = input?.trim() ?: ""
        var withCode = true
        if (challenge.recovered) {
            withCode = false
        } else if (!SIX_DIGITS.matcher(code).matches()) {
            if (!handleResult(client.useRecoveryCode(code), MfaError.WRONG_RECOVERY)) return@guarded
            withCode = false
        } else {
            val factor = challenge.factorId ?: error("factor_missing")
            if (!handleResult(client.verifySmsCode(factor, code), MfaError.WRONG_CHALLENGE)) return@guarded
        }
        finishChallenge(withCode)
        state.update { it.copy(error = null) }
    }

    private suspend fun finishChallenge(withCode: Boolean) {
        if (withCode && state.value.rememberDevice) {
            val remembered = runCatching { client.rememberDevice() }.getOrDefault(false)
            if (!remembered) state.update { it.copy(trustFailed = true) }
        }
        state.update { it.copy(challenge = null) }
        load()
    }

    /** True when [result] took the code; otherwise the refusal (or the wait, with no tries left) is kept in the state. */
    fun checkResult(result: MfaAlternativeVerifyResult, error: MfaError): Boolean {
        if (result !is MfaAlternativeVerifyFailure) {
            state.update { it.copy(error = null, attemptsLeft = null, waitUntil = null) }
            return true
        }
        val wait = result.triesLeft == 0
        state.update { it.copy(error = if (wait) MfaError.WAIT else error, attemptsLeft = result.triesLeft, waitUntil = result.waitUntil) }
        return false
    }

    fun handleResult(result: AuthResult, error: MfaError) = checkResult(result, error)

    fun setRememberDevice(remember: Boolean) = state.update { it.copy(rememberDevice = remember) }

    /** New recovery codes in place of the old ones (which stop working, as do remembered devices). */
    fun replaceCodes() = guarded {
        client.replaceRecoveryCodes(true)
        state.update { it.copy(recoveryCodes = client.createRecoveryCodes()) }
    }

    fun doneWithCodes() {
        state.update { it.copy(recoveryCodes = null, mfaState = null) }
        load()
    }

    fun forgetDevice(id: String) = guarded {
        client.forgetDevice(id)
        state.update { it.copy(message = R.string.mfa_trust_removed) }
        load()
    }

    fun forgetAllDevices() = guarded {
        client.forgetAllDevices()
        state.update { it.copy(message = R.string.mfa_forgot_all) }
        load()
    }

    fun signOutOthers() = guarded {
        client.signOutOthers()
        load()
    }

    fun clearTrustError() = state.update { it.copy(trustFailed = false) }

    /** Runs [block]; a failed request is shown as a network failure. */
    private fun guarded(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.warn(e, "two-step request failed")
                state.update { it.copy(error = MfaError.NETWORK) }
            }
        }
    }

    companion object {
        private val SIX_DIGITS = Pattern.compile("[0-9]{6}")
    }
}
