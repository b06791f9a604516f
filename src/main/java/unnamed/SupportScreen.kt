/*
 * Draws the support screen from SupportViewModel's state and hands every edit, send and refresh
 * back to the view model. The message field, the kind chips and the phone field write through
 * updateDraft, selectKind and updatePhone. Send calls submit. The history lists the account's
 * requests, each under a kind, time and status line, followed by the reply when there is one. The
 * private helpers map the kind, status and error enums to string resources.
 */
package unnamed

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordalin.netcage.R
import kotlinx.serialization.Serializable

/** The support screen's route (Settings' "Contact support" row opens it). */
@Serializable
object SupportRoute

/**
 * Contact support: the kind, the message and an optional phone ("use mine"), send, and the
 * account's earlier requests with their replies. The first commit holds only its labels
 * (TaggedFunction3 kinds 18 to 20, through [Labels]); the rest is written from SupportViewModel and the backend contract.
 */
@Composable
internal fun SupportScreen(padding: PaddingValues) {
    val viewModel = graphViewModel<SupportViewModel>()
    // collectAsState keeps collecting for as long as the screen is composed, whatever the
    // lifecycle state.
    val state by viewModel.state.collectAsState()
    // "Use mine": the device's number, once the user lets the app read it.
    val askPhone = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.myPhone?.let(viewModel::updatePhone)
    }
    Column(
        Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(stringResource(R.string.settings_support_open), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(state.draft, viewModel::updateDraft, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.support_draft_label)) }, minLines = 3)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (kind in SupportKind.entries) {
                FilterChip(state.kind == kind, { viewModel.selectKind(kind) }, { Text(kindLabel(kind)) })
            }
        }
        OutlinedTextField(state.phone, viewModel::updatePhone, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.support_phone_label)) }, singleLine = true)
        // A known number fills the field at once. Only when myPhone is null is the permission
        // asked for; a refusal leaves the field unchanged.
        TextButton({ viewModel.myPhone?.let(viewModel::updatePhone) ?: askPhone.launch(Manifest.permission.READ_PHONE_NUMBERS) }, content = Labels.of(18))
        // isNotBlank keeps Send disabled for a draft of only spaces, such as "   ", and while a
        // send is in progress.
        Button(viewModel::submit, enabled = state.draft.isNotBlank() && !state.sending) { Text(stringResource(R.string.support_send)) }
        if (state.sent) Text(stringResource(R.string.support_sent))
        // Only the latest error is shown, in the theme's error colour, mapped by errorText.
        state.error?.let { Text(errorText(it), color = MaterialTheme.colorScheme.error) }
        // The history's title with a 16 dp spinner while it loads.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Labels.of(19)()
            // This label is drawn only while loading is true.
            if (state.loading) Labels.of(20)()
            TextButton(viewModel::refresh) { Text(stringResource(R.string.support_refresh)) }
        }
        // When signed out, an empty list shows no empty-history text.
        if (state.signedIn && state.requests.isEmpty()) Text(stringResource(R.string.support_history_empty))
        for (request in state.requests) {
            Column(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // One line per request: its kind, its creation time and its status, joined by " ·
                // ".
                Text(
                    kindLabel(request.kind) + " · " + formatTime(request.createdAtMillis) + " · " + statusLabel(request.status),
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(request.body)
                // The reply and its time show only when the row has a reply. A reply without
                // repliedAtMillis shows no time.
                request.reply?.let { reply ->
                    Text(stringResource(R.string.support_reply, reply), color = MaterialTheme.colorScheme.primary)
                    request.repliedAtMillis?.let { Text(formatTime(it), style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
    }
}

/**
 * Any kind other than Issue gets the request label.
 */
@Composable
private fun kindLabel(kind: SupportKind) =
    stringResource(if (kind == SupportKind.Issue) R.string.support_kind_issue else R.string.support_kind_request)

/**
 * The when is exhaustive over the enum, so a new status fails to compile until it is given a
 * string here.
 */
@Composable
private fun statusLabel(status: SupportRequestStatus) = stringResource(
    when (status) {
        SupportRequestStatus.Open -> R.string.support_status_open
        SupportRequestStatus.Answered -> R.string.support_status_answered
        SupportRequestStatus.Closed -> R.string.support_status_closed
    },
)

/**
 * The when is exhaustive as well, so every SupportError, Unknown included, must map to a string
 * resource.
 */
@Composable
private fun errorText(error: SupportError) = stringResource(
    when (error) {
        SupportError.TooMany -> R.string.support_error_too_many
        SupportError.Offline -> R.string.support_error_offline
        SupportError.Unavailable -> R.string.support_error_unavailable
        SupportError.NotSignedIn -> R.string.support_error_not_signed_in
        SupportError.Unknown -> R.string.support_error_unknown
    },
)
