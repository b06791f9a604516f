package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordalin.netcage.R

/** MfaUiHelpers.errorMessage: the refused code's text, with the tries left when one or two remain. */
@Composable
fun mfaErrorMessage(state: MfaUiState): String? {
    val error = state.error ?: return null
    val message = stringResource(
        when (error) {
            MfaError.WRONG_SETUP -> R.string.mfa_invalid_setup
            MfaError.WRONG_CHALLENGE, MfaError.WRONG_RESET_CODE -> R.string.mfa_invalid_challenge
            MfaError.WRONG_RECOVERY -> R.string.mfa_invalid_recovery
            MfaError.WAIT -> R.string.mfa_too_many
            MfaError.NETWORK -> R.string.mfa_network_failure
        },
    )
    val tries = state.attemptsLeft?.takeIf { it in 1..2 && error != MfaError.WAIT && error != MfaError.NETWORK }
    return if (tries != null) message + " " + pluralStringResource(R.plurals.mfa_tries_left, tries, tries) else message
}

/** MfaUiHelpers.deviceName: a client and a system key in words. */
@Composable
fun deviceName(clientType: String, osType: String): String = stringResource(
    R.string.mfa_device_name,
    stringResource(
        when (clientType) {
            "chrome" -> R.string.mfa_client_chrome
            "firefox" -> R.string.mfa_client_firefox
            "edge" -> R.string.mfa_client_edge
            "safari" -> R.string.mfa_client_safari
            "samsung" -> R.string.mfa_client_samsung
            "opera" -> R.string.mfa_client_opera
            "netcage_android" -> R.string.mfa_client_netcage
            else -> R.string.mfa_client_unknown
        },
    ),
    stringResource(
        when (osType) {
            "windows" -> R.string.mfa_system_windows
            "linux" -> R.string.mfa_system_linux
            "macos" -> R.string.mfa_system_macos
            "chromeos" -> R.string.mfa_system_chromeos
            "android" -> R.string.mfa_system_android
            "ios" -> R.string.mfa_system_ios
            else -> R.string.mfa_system_unknown
        },
    ),
)

/** MfaUiHelpers.signInMethodLabel: how a sign-in passed its second step. */
fun signInMethodLabel(method: String?): Int = when (method) {
    "remembered" -> R.string.mfa_how_remembered
    "code" -> R.string.mfa_how_code
    "recovery" -> R.string.mfa_how_recovery
    else -> R.string.mfa_how_google
}

@Composable
private fun CodeEntry(label: Int, button: @Composable RowScope.() -> Unit, state: MfaUiState, onSubmit: (String) -> Unit) {
    var code by remember { mutableStateOf("") }
    OutlinedTextField(code, { code = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(label)) }, isError = state.error != null, singleLine = true)
    mfaErrorMessage(state)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    Button({ onSubmit(code) }, content = button)
}

/**
 * Two-step sign-in: new recovery codes, the setup of a factor, the challenge of this sign-in, or the
 * status with the codes, the remembered devices and the recent sign-ins. Its buttons' labels are
 * MfaActionLambda's kinds.
 */
@Composable
fun MfaScreen(padding: PaddingValues, viewModel: MfaViewModel = graphViewModel()) {
    val state by viewModel.state.collectAsState()
    val requirement = state.requirement
    Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val codes = state.recoveryCodes
        val setup = state.mfaState
        when {
            codes != null -> {
                Text(stringResource(R.string.mfa_recovery_heading), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.mfa_recovery_body))
                for (code in codes) Text(code, style = MaterialTheme.typography.bodyLarge)
                Button(viewModel::doneWithCodes, content = actionLabel(1))
            }
            setup != null -> {
                Text(stringResource(R.string.mfa_setup_heading), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.mfa_setup_instruction))
                Text(setup.secretCode, style = MaterialTheme.typography.bodyLarge)
                CodeEntry(R.string.mfa_check_code, actionLabel(13), state, viewModel::confirmSetup)
            }
            state.loading && requirement == null -> CircularProgressIndicator()
            requirement == null -> {
                Text(stringResource(R.string.mfa_heading), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.mfa_network_failure))
                Button(viewModel::load, content = actionLabel(2))
            }
            state.challenge != null -> {
                Text(stringResource(R.string.mfa_challenge_heading), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.mfa_challenge_body))
                LabeledSwitch(stringResource(R.string.mfa_keep_heading), state.rememberDevice, viewModel::setRememberDevice)
                Text(stringResource(R.string.mfa_keep_body), style = MaterialTheme.typography.bodySmall)
                CodeEntry(R.string.mfa_challenge_heading, actionLabel(5), state, viewModel::submitChallenge)
            }
            !requirement.enabled -> {
                Text(stringResource(R.string.mfa_off_heading), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.mfa_off_status))
                mfaErrorMessage(state)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                Button(viewModel::startSetup, content = actionLabel(3))
            }
            else -> MfaStatusContent(state, requirement, viewModel)
        }
        state.message?.let { Text(stringResource(it)) }
        if (state.trustFailed) {
            Text(stringResource(R.string.mfa_network_failure), color = MaterialTheme.colorScheme.error)
            TextButton(viewModel::clearTrustError, content = actionLabel(1))
        }
    }
}

/** Two-step sign-in is on: the recovery codes, the remembered devices and the recent sign-ins. */
@Composable
private fun MfaStatusContent(state: MfaUiState, requirement: MfaState, viewModel: MfaViewModel) {
    Text(stringResource(R.string.mfa_on_heading), style = MaterialTheme.typography.titleMedium)
    Text(stringResource(R.string.mfa_on_status, requirement.codesLeft))
    requirement.factorAddedAt?.let { Text(stringResource(R.string.mfa_added, formatTime(it))) }
    mfaErrorMessage(state)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    Text(stringResource(R.string.mfa_regenerate_warning), style = MaterialTheme.typography.bodySmall)
    TextButton(viewModel::replaceCodes, content = actionLabel(7))

    Text(stringResource(R.string.mfa_trusted_heading), style = MaterialTheme.typography.titleSmall)
    Text(stringResource(R.string.mfa_trusted_note), style = MaterialTheme.typography.bodySmall)
    for (device in state.trustedDevices) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(deviceName(device.label.substringBefore(':'), device.label.substringAfter(':', "unknown")))
                Text(stringResource(R.string.mfa_remembered_range, formatTime(device.expiresAt)), style = MaterialTheme.typography.bodySmall)
            }
            TextButton({ viewModel.forgetDevice(device.id) }, content = actionLabel(14))
        }
    }
    if (state.trustedDevices.isNotEmpty()) TextButton(viewModel::forgetAllDevices, content = actionLabel(11))

    Text(stringResource(R.string.mfa_signins_heading), style = MaterialTheme.typography.titleSmall)
    Text(stringResource(R.string.mfa_signins_note), style = MaterialTheme.typography.bodySmall)
    for (signIn in state.signIns) {
        Text(deviceName(signIn.client, signIn.system))
        Text(formatTime(signIn.signedInAt) + " · " + stringResource(signInMethodLabel(signIn.secondStep)), style = MaterialTheme.typography.bodySmall)
    }
    TextButton(viewModel::signOutOthers, content = actionLabel(15))
}
