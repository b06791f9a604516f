/*
 * Supplies the pieces the compiled two-step sign-in screen calls into: section wrappers that
 * forward to MfaUiHelpers, content classes, effect blocks, remembered callbacks and member
 * references, and restart lambdas. Each content class stores an @Composable body built from its
 * constructor's values. When invoked with a Composer and flags, it hands both to runComposable.
 * The LaunchedEffect blocks extend EffectBlock, which starts their suspend run() on the effect's
 * continuation. Restart lambdas call the same MiscHelpers function again with
 * updateChangedFlags(changed or 1). Code entry shares MutableState values between fields and
 * buttons: a field writes code, and a submit button sets submitting before passing code.value to
 * the view model.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.lordalin.netcage.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// What the compiled two-step screen (MiscHelpers.MfaCallbackScreen, MfaScreenRouter, MfaScreenWithAction,
// MfaScreenContent and its sections) names and the first commit doesn't hold: its sections' cards and
// contents, its effects, the small lambdas it remembers and its restart lambdas. The buttons' labels are
// MfaActionLambda's kinds. The sections hand on to MfaUiHelpers' (sectionCard, mfaEnabledSection, codesSection,
// trustedDevicesSection, signInsSection).

/** A code field ([MfaUiHelpers.codeField]) that writes [code]; a recovery code ([textMode]) keeps what is typed. */
@Composable
private fun codeField(code: MutableState<String>, label: Int, state: MfaUiState, textMode: Boolean = false) = MfaUiHelpers.codeField(
    code.value, CodeSetter(code), label, textMode, MfaUiHelpers.errorMessage(state, currentComposer), null, currentComposer, 0, 0x20,
)

/** The typed code into its state. */
private class CodeSetter(private val code: MutableState<String>) : MfaUiHelpersLibraryParts.Callback1 {
    // The field passes the new text as Any?; the cast expects a String and throws
    // ClassCastException otherwise. Writing the state lets every composable that reads code
    // recompose with the new text.
    override fun invoke(value: Any?): Any {
        code.value = value as String
        return Unit
    }
}

/** The status card's step ([MfaViewModel.openStep]) as MfaUiHelpers.mfaEnabledSection takes it. */
private class StepCallback(private val openStep: Function1<MfaMode, *>) : MfaUiHelpersLibraryParts.Callback1 {
    /**
     * Casts to MfaMode and forwards the call, returning whatever openStep returns.
     */
    override fun invoke(mode: Any?): Any? = openStep.invoke(mode as MfaMode)
}

object MfaSections {
    /** A section: its heading, its note, then its content ([MfaUiHelpers.sectionCard]). */
    @JvmStatic
    @Composable
    fun MfaHeadingNote(title: Int, note: Int?, content: Function2<*, *, *>) =
        MfaUiHelpers.sectionCard(title, note, content as? ComposableBlock ?: ComposableBlock(title, true, content), currentComposer, 0)

    /** Two-step sign-in is on: since when, and the step the card offers (new recovery codes). */
    @JvmStatic
    @Composable
    fun MfaStatusCard(status: MfaStatus, label: String?, pending: Boolean, openStep: Function1<MfaMode, *>) =
        MfaUiHelpers.mfaEnabledSection(status, label, pending, StepCallback(openStep), currentComposer, 0)

    /** The open step in place of the status card: new recovery codes, or a new authenticator. */
    @JvmStatic
    @Composable
    fun MfaModePanel(state: MfaUiState, mode: MfaMode, viewModel: MfaViewModel) = MfaUiHelpers.codesSection(state, mode, viewModel, currentComposer, 0)

    /** The recovery codes left and the remembered devices. */
    @JvmStatic
    @Composable
    fun MfaDetails(state: MfaUiState, viewModel: MfaViewModel) {
        // Without a requirement, the whole details block is left out, including the trusted
        // devices section.
        val requirement = state.requirement ?: return
        // codesLeft fills the string's one argument; for example, 4 gives the text for four codes
        // left.
        Text(stringResource(R.string.mfa_codes_left, requirement.codesLeft))
        MfaUiHelpers.trustedDevicesSection(state, viewModel, currentComposer, 0)
    }

    /** The account's recent sign-ins, and signing the others out. */
    @JvmStatic
    @Composable
    fun MfaFooter(state: MfaUiState, viewModel: MfaViewModel) {
        MfaUiHelpers.signInsSection(state, viewModel, currentComposer, 0)
        // The plain message shows only while errorMessageRes is null, so a message and an error
        // never show together here. message holds a string resource id, since it goes straight to
        // stringResource.
        state.message?.takeIf { state.errorMessageRes == null }?.let { Text(stringResource(it)) }
    }
}

/** The second step before a challenge is open: a code, or a recovery code when asked for. */
class ChallengeContent(
    private val admin: Boolean, private val state: MfaUiState, private val recovery: Boolean, private val viewModel: MfaViewModel,
    private val code: MutableState<String>, private val submitting: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    /**
     * Built once for each ChallengeContent, so admin, recovery and state are fixed for this
     * instance. code.value is read at each composition, which is how the button's enabled state
     * follows typing: a blank code disables it.
     */
    private val body: @Composable () -> Unit = {
        codeField(code, if (recovery) R.string.mfa_recovery_heading else R.string.mfa_challenge_heading, state, recovery)
        Button({
            // The submitting state is marked before the code is handed over; the code is read at
            // click time, not when the body was built.
            submitting.value = true
            viewModel.submitChallenge(code.value)
        }, enabled = code.value.isNotBlank(), content = actionLabel(5))
        if (!admin) {
            // Asks the view model for the opposite of the current mode, switching between code and
            // recovery-code entry. Admins see no switch.
            TextButton({ viewModel.requestRecovery(!recovery) }) {
                Text(stringResource(if (recovery) R.string.mfa_use_code else R.string.mfa_use_recovery))
            }
        }
    }

    /**
     * Runs the stored body with the composer and flags through runComposable, as the other content
     * classes do.
     */
    override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
}

/** The open challenge: remember this device, the code or a recovery code (as typed), Continue. */
class CodeEntryContent(private val state: MfaUiState, private val viewModel: MfaViewModel, private val submitting: MutableState<Boolean>, @Suppress("unused") private val kind: Byte) :
    (Composer, Int) -> Unit {
    /**
     * The code state is remembered inside this body, so it belongs to this content's place in the
     * composition and is separate from any code state ChallengeContent is given.
     */
    private val body: @Composable () -> Unit = {
        val code = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
        Text(stringResource(R.string.mfa_challenge_body))
        LabeledSwitch(stringResource(R.string.mfa_remember_device), state.rememberDevice, viewModel::setRememberDevice)
        codeField(code, R.string.mfa_challenge_heading, state, textMode = true)
        Button({
            // Unlike the challenge form's button, this one has no enabled condition, so a blank
            // code can be submitted.
            submitting.value = true
            viewModel.submitChallenge(code.value)
        }, content = actionLabel(5))
    }

    override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
}

/** The recovery codes with Copy (DispatchLambda2 kind 2), Save to a file and Done; or the new factor's key and its first code. */
class MfaSectionContent private constructor(
    private val codes: List<*>?, private val context: Context, private val share: ManagedActivityResultLauncher<String, Uri?>?,
    private val viewModel: MfaViewModel, private val shown: MutableState<Boolean>?, private val copied: MutableState<Boolean>?,
    private val setup: MfaSetupInfo?, private val loader: ImageLoader?, private val state: MfaUiState?, private val code: MutableState<String>?,
) : (Composer, Int) -> Unit {
    /**
     * Recovery-codes form. The setup fields stay null, and the body's codes != null test depends
     * on that to pick this branch.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        codes: java.util.ArrayList<*>, context: Context, share: ManagedActivityResultLauncher<String, Uri?>, viewModel: MfaViewModel, admin: Boolean,
        shown: MutableState<Boolean>, copied: MutableState<Boolean>,
    ) : this(codes, context, share, viewModel, shown, copied, null, null, null, null)

    /**
     * Setup form. codes is null, so the body takes the key branch; share, shown and copied stay
     * null, and that branch never reads them.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(setup: MfaSetupInfo, loader: ImageLoader, context: Context, state: MfaUiState, viewModel: MfaViewModel, admin: Boolean, code: MutableState<String>) :
        this(null, context, null, viewModel, null, null, setup, loader, state, code)

    private val body: @Composable () -> Unit = {
        if (codes != null) {
            // One Text per entry, in list order, each shown through toString.
            for (line in codes) Text(line.toString(), style = MaterialTheme.typography.bodyLarge)
            Row {
                TextButton({
                    // The copy call through DispatchLambda2 kind 2 runs first; copied is set only
                    // after it returns, so a throwing copy leaves the note hidden.
                    DispatchLambda2(context, codes, 2).invoke()
                    copied!!.value = true
                }, content = actionLabel(0))
                // Launches the picker with a fixed file name as its input. The !! holds because
                // this branch only exists when the recovery-codes constructor supplied a launcher.
                TextButton({ share!!.launch("netcage-recovery-codes.txt") }) { Text(stringResource(R.string.mfa_save_codes)) }
            }
            // copied and shown are read independently, so both notes can show at once: one after a
            // copy, one after saving.
            if (copied!!.value) Text(stringResource(R.string.mfa_codes_copied), style = MaterialTheme.typography.bodySmall)
            if (shown!!.value) Text(stringResource(R.string.mfa_codes_saved), style = MaterialTheme.typography.bodySmall)
            Button(viewModel::doneWithCodes, content = actionLabel(1))
        } else {
            // The image loads asynchronously through the given loader, with no content
            // description.
            AsyncImage(setup!!.qrUrl, null, loader!!)
            Text(setup.secretCode, style = MaterialTheme.typography.bodyLarge)
            // Copies with DispatchLambda2 kind 3 and the setup, where the recovery Copy uses kind
            // 2 and the codes.
            TextButton(DispatchLambda2(context, setup, 3)::invoke) { Text(stringResource(R.string.mfa_copy_key)) }
            // codeField's default textMode of false applies here, unlike the challenge's recovery
            // entry.
            codeField(code!!, R.string.mfa_check_code, state!!)
            // The button has no enabled condition; confirmSetup receives whatever is typed at
            // click time, blank included.
            Button({ viewModel.confirmSetup(code.value) }, content = actionLabel(13))
        }
    }

    override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
}

/** The status could not be read: try again. */
class NetworkFailureContent(@Suppress("unused") private val kind: Byte, private val viewModel: MfaViewModel, @Suppress("unused") private val admin: Boolean) :
    (Composer, Int) -> Unit {
    /**
     * The retry reads the status again through load.
     */
    private val body: @Composable () -> Unit = { Button(viewModel::load, content = actionLabel(2)) }

    override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
}

/** Kind 0: set up an authenticator (with the refused request's text); kind 1: new recovery codes after a sign-in with one. */
class EnrollContent(private val state: MfaUiState, private val viewModel: MfaViewModel, private val kind: Byte) : (Composer, Int) -> Unit {
    /**
     * Any kind other than 0 shows the replace-codes button. The error line appears only when
     * MfaUiHelpers.errorMessage returns non-null text.
     */
    private val body: @Composable () -> Unit = {
        MfaUiHelpers.errorMessage(state, currentComposer)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (kind.toInt() == 0) Button(viewModel::startSetup, content = actionLabel(3)) else Button(viewModel::replaceCodes, content = actionLabel(7))
    }

    override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
}

/** After a sign-in with a recovery code: how many are left, and new ones. */
class ReplaceContent(@Suppress("unused") private val kind: Byte, private val poolSize: Int, private val onReplace: Action0) : (Composer, Int) -> Unit {
    /**
     * poolSize is the count captured when this content was built, not read from state, so it shows
     * exactly what the caller passed.
     */
    private val body: @Composable () -> Unit = {
        Text(stringResource(R.string.mfa_codes_left, poolSize))
        Button({ onReplace.invoke() }, content = actionLabel(7))
    }

    override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
}

/** The screen's top bar: its title and back. */
class BackNavIcon(private val onBack: Action0, @Suppress("unused") private val kind: Byte) : (Composer, Int) -> Unit {
    /**
     * TopAppBar is experimental in Material3, which is why the body carries the opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    private val body: @Composable () -> Unit = {
        TopAppBar(title = { Text(stringResource(R.string.mfa_heading)) }, navigationIcon = {
            TextButton({ onBack.invoke() }) { Text(stringResource(R.string.schedules_back)) }
        })
    }

    override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
}

/**
 * Draws the snackbar host for the given state; snackbars posted to that state with showSnackbar
 * appear here.
 */
class SnackbarHostContent(private val snackbar: SnackbarHostState, @Suppress("unused") private val kind: Byte) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = { SnackbarHost(snackbar) }

    override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
}

/** The Scaffold's content: the screen's sections (MiscHelpers.MfaScreenContent), scrolled. */
class MfaBodyContent(@Suppress("unused") private val kind: Byte, private val state: MfaUiState, private val viewModel: MfaViewModel, private val admin: Boolean) :
    (PaddingValues, Composer, Int) -> Unit {
    /**
     * The Scaffold padding comes first, then the scroll, then a 16 dp inset. Because the inset
     * sits inside the scroll, it scrolls with the content. Sections are spaced 8 dp apart.
     */
    private val body: @Composable (PaddingValues) -> Unit = { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Passes 0 flags, so MfaScreenContent decides skipping from its own comparisons.
            MiscHelpers.MfaScreenContent(state, admin, viewModel, currentComposer, 0)
        }
    }

    /**
     * The padding reaches the body through runComposable as its single argument.
     */
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = runComposable(body, padding, composer, changed)
}

/** The trust failure's Dismiss (MfaActionLambda kind 1). */
object PresetContents {
    /**
     * Created once, when the object is first used, and the same instance is handed out for every
     * dismissal.
     */
    @JvmField
    val dismissContent: Function3<*, *, *, *> = MfaActionLambda(1)
}

/** A LaunchedEffect's block, as compiled: its suspend body run on the effect's continuation. */
abstract class EffectBlock : Action2 {
    /**
     * Subclasses put the effect's work here; invoke wraps it in a suspend lambda.
     */
    abstract suspend fun run()

    /**
     * Starts run() directly on the continuation LaunchedEffect passes. If run suspends, this
     * returns COROUTINE_SUSPENDED; otherwise it returns run's result. The cast throws if the
     * second argument is not a Continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = suspend { run() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/** The message shows once as a snackbar, then is cleared. */
class ErrorSnackbarEffect(
    private val message: String?, private val snackbar: SnackbarHostState, private val viewModel: MfaViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : EffectBlock() {
    override suspend fun run() {
        // With no message, there is neither a clear nor a snackbar.
        if (message == null) return
        // The message is cleared before the snackbar suspends, so the view model's state drops it
        // while it is still on screen. showSnackbar suspends until the snackbar is dismissed or
        // times out.
        viewModel.clearMessage()
        snackbar.showSnackbar(message)
    }
}

/** The status is read when the screen opens. */
class LoadStatusEffect(private val viewModel: MfaViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("unused") private val kind: Byte) :
    EffectBlock() {
    override suspend fun run() = viewModel.load()
}

/** A finished second step closes the screen. */
class CompletionEffect(private val onBack: Action0, private val uiState: State<MfaUiState>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Byte) : EffectBlock() {
    override suspend fun run() {
        // The check runs once per effect run, on the state's value at that moment; a later
        // completion closes the screen only if the effect runs again.
        if (uiState.value.completed == true) onBack.invoke()
    }
}

/** The screen is opened as the admin console's or as the account's: the status is read again. */
class AdminFlagEffect(private val viewModel: MfaViewModel, @Suppress("unused") private val admin: Boolean, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    EffectBlock() {
    /**
     * Performs the same load as LoadStatusEffect.
     */
    override suspend fun run() = viewModel.load()
}

/** Leaving the screen: [MfaViewModel.onLeave]. */
class DisposeEffect(private val viewModel: MfaViewModel, @Suppress("unused") private val kind: Byte) : Action1 {
    /**
     * The returned result calls onLeave when disposed. The cast on scope throws ClassCastException
     * if anything other than a DisposableEffectScope is passed.
     */
    override fun invoke(scope: Any?): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() = viewModel.onLeave()
    }.also { scope as DisposableEffectScope }
}

/** New recovery codes. */
class ResendAction(private val viewModel: MfaViewModel, @Suppress("unused") private val kind: Byte) : Action0 {
    /**
     * Returns what replaceCodes returns, typed as Any.
     */
    override fun invoke(): Any = viewModel.replaceCodes()
}

/** The recovery codes written to the document the user picked, one a line. */
class SaveCodesCallback(
    private val scope: CoroutineScopeRef, private val context: Context, private val codes: List<*>, private val saved: MutableState<Boolean>,
    @Suppress("unused") private val kind: Byte,
) : Action1 {
    override fun invoke(uri: Any?): Any {
        // A null or non-Uri result, such as a cancelled picker, writes nothing and leaves saved as
        // it was.
        if (uri !is Uri) return Unit
        // The write runs on Dispatchers.IO, so the content resolver's stream work stays off the
        // main thread.
        scope.launch(Dispatchers.IO) {
            // Codes are joined one per line and the text ends with a newline: codes A and B give
            // the text A, newline, B, newline. If openOutputStream returns null, nothing is
            // written, yet saved is still set on the next line.
            context.contentResolver.openOutputStream(uri)?.use { it.write(codes.joinToString("\n", postfix = "\n").toByteArray()) }
            saved.value = true
        }
        return Unit
    }
}

/** The view model's member references the screen remembers: kind 28 openStep. */
class FunctionRefImpl(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
    CallableRef(arity, receiver, owner, name, signature, flags), Action1 {
    /**
     * Only kind 28 is handled; any other kind throws IllegalArgumentException when invoked.
     * openStep's result is replaced by Unit.
     */
    override fun invoke(argument: Any?): Any = when (kind.toInt()) {
        28 -> (boundReceiver as MfaViewModel).openStep(argument as MfaMode)
        else -> throw IllegalArgumentException("no reference of kind $kind")
    }.let { Unit }
}

/** Kind 20 clearTrustError. */
class NoArgFunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
    CallableRef(arity, receiver, owner, name, signature, flags), Action0 {
    /**
     * Only kind 20 is handled; any other kind throws IllegalArgumentException. clearTrustError's
     * result is replaced by Unit.
     */
    override fun invoke(): Any = when (kind.toInt()) {
        20 -> (boundReceiver as MfaViewModel).clearTrustError()
        else -> throw IllegalArgumentException("no reference of kind $kind")
    }.let { Unit }
}

/** The sections' restart: kind 0 MfaScreenContent, 1 and 2 MfaSetupSection, 3 MfaChallengeSection, 4 MfaCodeEntrySection. */
class MfaSectionRestart(private val state: MfaUiState, private val admin: Boolean, private val viewModel: MfaViewModel, private val changed: Int, private val kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Sets bit 0 of the captured flags before updateChangedFlags, so the restarted section is
        // forced to run instead of skipping.
        val flags = updateChangedFlags(changed or 1)
        // Kinds 1 and 2 both restart MfaSetupSection, and any kind not listed, negative ones
        // included, restarts MfaCodeEntrySection.
        when (kind.toInt()) {
            0 -> MiscHelpers.MfaScreenContent(state, admin, viewModel, composer, flags)
            1, 2 -> MiscHelpers.MfaSetupSection(state, admin, viewModel, composer, flags)
            3 -> MiscHelpers.MfaChallengeSection(state, admin, viewModel, composer, flags)
            else -> MiscHelpers.MfaCodeEntrySection(state, admin, viewModel, composer, flags)
        }
    }
}

/**
 * Restarts RecoveryCodesSection with the codes list captured at the original call.
 */
class RecoveryCodesRestart(private val codes: List<*>, private val admin: Boolean, private val viewModel: MfaViewModel, private val changed: Int,
    @Suppress("unused") private val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = MiscHelpers.RecoveryCodesSection(codes, admin, viewModel, composer, updateChangedFlags(changed or 1))
}

/**
 * Replays the screen with the captured onBack and admin flag, forcing it to recompose.
 */
class MfaScreenRestart(private val state: MfaUiState, private val admin: Boolean, private val onBack: Action0, private val viewModel: MfaViewModel, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = MiscHelpers.MfaScreenWithAction(state, admin, onBack, viewModel, composer, updateChangedFlags(changed or 1))
}

/**
 * viewModel may be null; it is passed through exactly as captured.
 */
class MfaCallbackRestart(private val onBack: Action0, private val viewModel: MfaViewModel?, private val changed: Int, @Suppress("unused") private val kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = MiscHelpers.MfaCallbackScreen(onBack, viewModel, composer, updateChangedFlags(changed or 1))
}

/**
 * defaults goes back unchanged, while changed gains the force bit.
 */
class RouterRestart(
    private val onBack: Action0, private val admin: Boolean, private val viewModel: MfaViewModel?, private val standalone: androidx.compose.runtime.internal.ComposableLambda,
    private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = MiscHelpers.MfaScreenRouter(onBack, admin, viewModel, standalone, composer, updateChangedFlags(changed or 1), defaults)
}

/**
 * poolSize and onReplace are replayed from the original call, so the restarted section shows the
 * same count.
 */
class ReplaceRestart(private val poolSize: Int, private val onReplace: Action0, private val changed: Int, @Suppress("unused") private val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = MiscHelpers.MfaReplaceSection(poolSize, onReplace, composer, updateChangedFlags(changed or 1))
}
