package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordalin.netcage.R
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject

/*
 * What the first commit's compiled two-step reset (AdminResetContent: kind 1 the form, kind 0 its button) and
 * Mapper's two-step details call that the tree lacks, and the dialog that holds them: a superadmin resets a
 * user's two-step sign-in with the reference of the user's support request, the identity checks made, and a
 * code of the superadmin's own authenticator. The button's label is ResetContentLambda.
 */

/** The user whose two-step sign-in is reset, by the name the form shows. */
class Admin(@JvmField val name: String)

/** A user's two-step sign-in as `users.detail` gives it (Mapper.parseTwoStep). */
class TwoStepStatus(status: JsonObject) {
    /** On. */
    @JvmField val a: Boolean = ApiClient.getBoolean("enabled", status)
    /** The recovery codes left. */
    @JvmField val b: Int = ApiClient.getLong("codes_left", status).toInt()
    /** The remembered devices. */
    @JvmField val c: Int = ApiClient.getLong("trusted_devices", status).toInt()
    /** When it was added, the last code, the last reset. */
    @JvmField val d: Any? = ApiClient.getString("added_at", status)
    @JvmField val e: Any? = ApiClient.getString("last_code_at", status).ifEmpty { null }
    @JvmField val f: Any? = ApiClient.getString("last_reset_at", status).ifEmpty { null }
}

/** The form's field labels: ActionDispatcher2's compiled label kinds. */
object FieldTexts {
    @JvmField val REFERENCE_LABEL = ComposableBlock(-1_739_000_021, false, ActionDispatcher2(21))
    @JvmField val REFERENCE_SUPPORT = ComposableBlock(-1_739_000_022, false, ActionDispatcher2(22))
    @JvmField val CHECKS_LABEL = ComposableBlock(-1_739_000_023, false, ActionDispatcher2(23))
    @JvmField val CHECKS_SUPPORT = ComposableBlock(-1_739_000_017, false, ActionDispatcher2(17))
    @JvmField val CODE_LABEL = ComposableBlock(-1_739_000_018, false, ActionDispatcher2(18))
    @JvmField val CODE_SUPPORT = ComposableBlock(-1_739_000_019, false, ActionDispatcher2(19))
}

/**
 * A labelled value of Mapper's two-step details; R8 merged Glance's checked key (Mapper.readParameters) and a blocking call into
 * the same class.
 */
object eg9 {
    @JvmField internal val q = c8("android.widget.extra.CHECKED")

    /** The result of the blocking call below (DispatchLambda2's Google identity request). */
    @JvmField val b: Any? = null

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    @JvmName("b0")
    internal fun b0(context: Any?, scope: ie1?, undispatched: Boolean, block: x43): eg9 =
        throw UnsupportedOperationException("the blocking request body is not in the first commit")

    /** A label and its value in a row: MfaUiHelpers.labeledValueRow. */
    @JvmStatic
    @Composable
    fun i(@StringRes label: Int, value: String) = MfaUiHelpers.labeledValueRow(label, value, currentComposer, 0)
}

/** A field's message under it, in the error colour. */
object ErrorMessage {
    @JvmStatic
    @Composable
    fun show(@StringRes message: Int) = Text(stringResource(message), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
}

/** A text field's change: the new text into its state. */
class TextChangeHandler(private val state: State<*>, @Suppress("UNUSED_PARAMETER") kind: Byte) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: Any?): Any? {
        (state as MutableState<Any?>).value = text
        return Unit
    }
}

/**
 * The form's button: on the first step the reference and the checks are checked, and when both are valid the
 * code is asked for; on the code step a valid code sends the reset ([reset]: reference, checks, code). The
 * errors show once the button was pressed. [clearError] runs first, so an earlier failure goes.
 */
class ResetAction(
    private val referenceValid: Boolean, private val clearError: ActionCallback, private val checksValid: Boolean, private val codeValid: Boolean,
    private val isRecorded: Boolean, private val reset: Function3<Any?, Any?, Any?, Any?>, private val referenceText: State<*>,
    private val checksText: State<*>, private val codeText: State<*>, private val isCodeStep: State<*>, private val showErrors: State<*>,
) : ActionCallback {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        if (isRecorded) return Unit
        clearError.invoke()
        val codeStep = isCodeStep as MutableState<Boolean>
        val errors = showErrors as MutableState<Boolean>
        errors.value = true
        if (!codeStep.value) {
            if (referenceValid && checksValid) {
                codeStep.value = true
                errors.value = false
            }
        } else if (codeValid) {
            reset.invoke(referenceText.value, checksText.value, codeText.value)
        }
        return Unit
    }
}

/** The two-step reset of [user] in a dialog: AdminResetContent's form (kind 1) and button (kind 0). */
@Composable
fun TwoStepResetDialog(user: JsonObject, state: IconSyncState, viewModel: IconSyncViewModel, onClose: () -> Unit) {
    val reference = remember { mutableStateOf("") }
    val checks = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val isCodeStep = remember { mutableStateOf(false) }
    val showErrors = remember { mutableStateOf(false) }
    val referenceValid = reference.value.isNotBlank()
    val checksValid = checks.value.trim().length >= 10
    val codeValid = code.value.trim().matches(Regex("\\d{6,8}"))
    val done = state.done && state.lastAction == "two_step.reset"
    val recorded = done && state.pendingCaseId?.let { ApiClient.getBoolean("recorded", it) } == true
    val errorRes = state.error?.let { resetError(it) }
    val clearError = object : ActionCallback {
        override fun invoke(): Any = viewModel.state.update { it.copy(error = null) }
    }
    val reset = { ref: Any?, check: Any?, value: Any? ->
        viewModel.resetTwoStep(ApiClient.getString("user_id", user), ref as String, check as String, value as String)
    }
    // In place, as the console's other confirmations: the start harness and the tests read the activity's one window.
    // The form scrolls, as in a dialog, within a bounded height.
    Column(Modifier.heightIn(max = 560.dp)) {
        Text(stringResource(R.string.admin_reset_title), style = MaterialTheme.typography.titleMedium)
        compiled(AdminResetContent(done, reference, referenceValid, checks, checksValid, Admin(ApiClient.getString("email", user)), codeValid,
            code, errorRes, recorded, isCodeStep, showErrors))
        Row {
            TextButton(onClose, content = confirmLabel(27))
            compiled(AdminResetContent(done, referenceValid, clearError, reference, checks, checksValid, codeValid, recorded, reset, code, isCodeStep,
                showErrors))
        }
    }
}

/** Runs a compiled composable lambda in place. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun compiled(content: Any) = (content as Function2<androidx.compose.runtime.Composer, Int, Any?>).invoke(currentComposer, 0)

/** The message under the code for a failed reset. */
private fun resetError(error: ApiError): Int = when (error) {
    ApiError.INVALID_CODE -> R.string.admin_reset_wrong_code
    ApiError.INVALID_RESPONSE -> R.string.admin_reset_reference_not_found
    ApiError.FORBIDDEN -> R.string.admin_error_superadmin_required
    ApiError.STALE -> R.string.admin_error_stale
    else -> R.string.admin_error_unavailable
}
