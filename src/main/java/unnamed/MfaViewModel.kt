package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordalin.netcage.R
import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A key to copy (DispatchLambda2 kind 3): the setup's secret. */
open class SetupKeyState(@JvmField val setupKey: String)

/** A TOTP factor being set up (MfaClient.getMfaStatus): its id, the otpauth URL for the QR code and the secret to type instead. */
class MfaSetupInfo(val factorId: String, val qrUrl: String, val secretCode: String) : SetupKeyState(secretCode)

/**
 * The account's two-step status as the compiled screen (MiscHelpers.MfaScreenContent, MfaScreenRouter) reads it, from
 * the requirement: [allowed] a factor is set up, [enabled] this session passed the second step, [trusted] this device
 * skips it, [keptCodes] this sign-in used a recovery code, [replace] the account needs a new factor (support reset).
 */
class MfaStatus(
    @JvmField val trusted: Boolean, @JvmField val enabled: Boolean, @JvmField val keptCodes: Boolean, @JvmField val replace: Boolean, @JvmField val allowed: Boolean,
    /** Recovery codes are left (MfaUiHelpers.codesSection's hasCodes). */
    @JvmField val hasCodes: Boolean = false,
)

/** A second-step method of the account, as the status card labels it: the authenticator app, the default. */
class MfaMethod(@JvmField val label: String, @JvmField val isDefault: Boolean)

/** The step the status card opens in place (FunctionRefImpl kind 28, openStep): new recovery codes, or (MfaUiHelpers.codesSection) replacing them. */
enum class MfaMode { NEW_CODES, REPLACE }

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
    @JvmField val client: String,
    @JvmField val system: String,
    val signedInAt: String,
    val secondStep: String?,
    @JvmField val active: Boolean,
    val current: Boolean,
) {
    /** MfaUiHelpers' names: when ([signedInAt]), how ([secondStep]), and this session, which signing the others out leaves ([current]). */
    @JvmField val time: String = signedInAt

    @JvmField val method: String? = secondStep

    @JvmField val dismissed: Boolean = current
}

/** A device that skips the second step until [expiresAt]. */
data class TrustedDevice(val id: String, val label: String, @JvmField val expiresAt: String, val createdAt: String) {
    /** The device's "client:system" label and when it was first remembered, under MfaUiHelpers.trustedDeviceRow's names. */
    @JvmField val clientSystem: String = label

    @JvmField val firstSeen: String = createdAt
}

/** In the order of MfaUiHelpers.errorMessage's texts: setup, challenge, recovery, reset code, too many, network. */
enum class MfaError { WRONG_SETUP, WRONG_CHALLENGE, WRONG_RECOVERY, WRONG_RESET_CODE, WAIT, NETWORK }

typealias VerifyError = MfaError

/** FactorRefreshCoroutine's name for the two-step view model, and SuspendTaskDispatcher's (cases 17 and 18). */
typealias ConfigWriter = MfaViewModel
typealias SecurityViewModel = MfaViewModel
typealias SecurityUiState = MfaUiState
typealias TrustedDevices = List<TrustedDevice>

/** MfaClient.listTrustedDevices as SuspendTaskDispatcher case 17 calls it, on its own continuation. */
fun MfaClient.loadTrustedDevices(continuation: kotlin.coroutines.Continuation<*>): Any? = callSuspend(continuation) { listTrustedDevices() }

/** MfaClient.forgetDevice as SuspendTaskDispatcher case 18 calls it. */
fun MfaClient.removeTrust(id: String, continuation: kotlin.coroutines.Continuation<*>): Any? = callSuspend(continuation) { forgetDevice(id) }

/** The second step's calls as ResumableWork.runMfa makes them on the view model's `client`, each on its own continuation. */
class MfaChallengeClient(private val viewModel: MfaViewModel, private val mfa: MfaClient) {
    fun useRecoveryCode(code: String, continuation: kotlin.coroutines.Continuation<*>): Any? = callSuspend(continuation) { mfa.useRecoveryCode(code) }

    fun verifySmsCode(factorId: String, code: String, continuation: kotlin.coroutines.Continuation<*>): Any? =
        callSuspend(continuation) { mfa.verifySmsCode(factorId, code) }

    fun finishChallenge(withCode: Boolean, continuation: kotlin.coroutines.Continuation<*>): Any? =
        callSuspend(continuation) { viewModel.finishChallenge(withCode) }
}

/** The account's remembered-device setting as SuspendTaskDispatcher case 17 reads it: on, and how many devices. */
data class TrustInfo(val enabled: Boolean, val deviceCount: Int)

/**
 * The two-step screen's state: the account's [requirement] (null while loading or when it could not be
 * read), the factor being set up ([mfaState]), an open [challenge], new recovery codes, the
 * remembered devices and recent sign-ins, and the last refused code.
 */
data class MfaUiState(
    @JvmField val loading: Boolean = true,
    val requirement: MfaState? = null,
    val mfaState: MfaSetupInfo? = null,
    @JvmField val challenge: MfaState? = null,
    @JvmField val recoveryCodes: List<String>? = null,
    val trustedDevices: List<TrustedDevice> = emptyList(),
    @JvmField val signIns: List<RecentSignIn> = emptyList(),
    val rememberDevice: Boolean = true,
    @JvmField val error: MfaError? = null,
    @JvmField val attemptsLeft: Int? = null,
    val waitUntil: String? = null,
    @JvmField val trustFailed: Boolean = false,
    val message: Int? = null,
    val trust: TrustInfo? = null,
    val deviceTrusted: Boolean = false,
    val busy: Boolean = false,
    @JvmField val recoveryRequested: Boolean = false,
    @JvmField val mode: MfaMode? = null,
    @JvmField val completed: Boolean? = null,
) {
    /** The factor being set up, under the compiled screen's name. */
    @JvmField
    val setup: MfaSetupInfo? = mfaState

    @JvmField
    val status: MfaStatus? = requirement?.let { MfaStatus(it.trusted, it.active, it.recovered, it.required && !it.enabled, it.enabled, it.codesLeft > 0) }

    /** After a sign-in with a recovery code: the codes left, which the screen offers to replace. */
    @JvmField
    val replaceCount: Int? = requirement?.takeIf { it.recovered && it.active }?.codesLeft

    @JvmField
    val factors: List<MfaMethod> = requirement?.factorAddedAt?.let { listOf(MfaMethod(formatTime(it), true)) }.orEmpty()

    @JvmField
    val pending: Boolean = busy

    /** The message the screen shows once (a snackbar). */
    @JvmField
    val errorMessageRes: Int? = message

    companion object {
        /**
         * SuspendTaskDispatcher's copy of the state (cases 17 and 18) by the first commit's positions: 7 the
         * remembered devices, 8 whether this device is one, 16 the message; its other positions are not kept here.
         */
        @Suppress("UNCHECKED_CAST")
        fun copy(source: MfaUiState, vararg values: Any?): MfaUiState {
            val args = CopyArguments(values)
            return source.copy(trustedDevices = args.at(7, source.trustedDevices), deviceTrusted = args.at(8, source.deviceTrusted),
                message = args.at(16, source.message))
        }
    }
}

/**
 * Two-step sign-in (set up, the challenge and recovery codes, remembered devices and
 * sign-ins) over [mfaClient]; the challenge is ResumableWork.runMfa, the setup FactorRefreshCoroutine.
 */
class MfaViewModel(val mfaClient: MfaClient) : ViewModel() {
    val state = MutableStateFlow(MfaUiState())

    /** The state as the compiled screen collects it. */
    @JvmField
    val uiState: StateFlow<MfaUiState> = state

    /** The second step's calls, as ResumableWork.runMfa makes them. */
    val client = MfaChallengeClient(this, mfaClient)

    /** The client as SuspendTaskDispatcher names it. */
    val repository: MfaClient get() = mfaClient

    init {
        load()
    }

    /** Reads the requirement; a due second step is skipped on a remembered device, else it is the open challenge. */
    fun load() {
        viewModelScope.launch {
            state.update { it.copy(loading = true) }
            try {
                var requirement = mfaClient.getMfaRequirement()
                if (requirement.enabled && !requirement.active && mfaClient.isDeviceTrusted()) requirement = mfaClient.getMfaRequirement()
                val due = requirement.enabled && !requirement.active
                val signIns = if (requirement.active) mfaClient.getRecentSignIns() else emptyList()
                state.update { it.copy(loading = false, requirement = requirement, challenge = requirement.takeIf { due }, trustedDevices = emptyList(), signIns = signIns) }
                // The remembered devices: SuspendTaskDispatcher case 17.
                if (requirement.active) runTask(SuspendTaskDispatcher(this@MfaViewModel, null))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.warn(e, "two-step status unavailable")
                state.update { it.copy(loading = false, requirement = null) }
            }
        }
    }

    /** A new TOTP factor (unverified ones go first). */
    fun startSetup() = guarded { state.update { it.copy(mfaState = mfaClient.getMfaStatus(), error = null) } }

    /** FactorRefreshCoroutine.refreshFactor: checks the first code of the new factor, then makes the recovery codes. */
    fun confirmSetup(code: String) = guarded { refreshFactor(this, code) }

    /**
     * The second step (ResumableWork.runMfa): six digits are checked against the factor, anything else is
     * tried as a recovery code; then the challenge is finished.
     */
    fun submitChallenge(input: String?) = guarded { runTask(ResumableWork(this, input, null)) }

    /** The challenge finished: a device passed with a code is remembered when the user asked. */
    suspend fun finishChallenge(withCode: Boolean) {
        if (withCode && state.value.rememberDevice) {
            val remembered = runCatching { mfaClient.rememberDevice() }.getOrDefault(false)
            if (!remembered) state.update { it.copy(trustFailed = true) }
        }
        state.update { it.copy(challenge = null, completed = true) }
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
        mfaClient.replaceRecoveryCodes(true)
        state.update { it.copy(recoveryCodes = mfaClient.createRecoveryCodes(), mode = null) }
    }

    fun doneWithCodes() {
        state.update { it.copy(recoveryCodes = null, mfaState = null) }
        load()
    }

    fun setBusy(busy: Boolean) = state.update { it.copy(busy = busy) }

    fun forgetAllDevices() = guarded {
        mfaClient.forgetAllDevices()
        state.update { it.copy(message = R.string.mfa_forgot_all) }
        load()
    }

    fun signOutOthers() = guarded {
        mfaClient.signOutOthers()
        load()
    }

    fun clearTrustError() = state.update { it.copy(trustFailed = false) }

    /** The status card's step (FunctionRefImpl kind 28), and its way out. */
    fun openStep(mode: MfaMode) = state.update { it.copy(mode = mode) }

    fun closeStep() = state.update { it.copy(mode = null) }

    /** The challenge takes a recovery code instead of a code (or again a code). */
    fun requestRecovery(recovery: Boolean) = state.update { it.copy(recoveryRequested = recovery) }

    /** The message was shown. */
    fun clearMessage() = state.update { it.copy(message = null) }

    /** The screen was left: a finished challenge no longer closes it, and a setup not confirmed is dropped. */
    fun onLeave() = state.update { it.copy(completed = null, mfaState = null, mode = null) }

    /**
     * Runs [task] (a SuspendTaskDispatcher, as DispatchLambda2 kind 5 hands it: case 18 forgets a remembered device)
     * in this view model's scope, then reads the state again.
     */
    fun dispatch(task: Any?) = guarded {
        runTask(task as CommandAction)
        load()
    }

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
}
