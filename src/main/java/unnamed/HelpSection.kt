package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lordalin.netcage.R

/** The gate screens MainActivity shows in place of, or above, the main screen. */
object HelpSection {

    /** The licence gate (J43): the licence was refused; [onVerify] opens the verify page. */
    @JvmStatic
    @Composable
    fun licenceRequired(onVerify: () -> Unit) {
        Column(Modifier.fillMaxSize().padding(28.dp), verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)) {
            appBadge()
            Text(stringResource(R.string.licence_gate_title), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.licence_gate_body), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge)
            Button(onVerify, Modifier.fillMaxWidth().height(52.dp)) { Text(stringResource(R.string.licence_gate_verify)) }
            Text(stringResource(R.string.licence_gate_cages), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
    }

    /** The update gate (J40) for an urgent release: [onUpdate] starts the update. */
    @JvmStatic
    @Composable
    fun updateRequired(state: UpdateRequired, downloadInProgress: Boolean, downloadFailed: Boolean, onUpdate: () -> Unit) {
        Column(Modifier.fillMaxSize().padding(28.dp), verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)) {
            appBadge()
            Text(stringResource(R.string.update_gate_required_title), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.update_gate_required_body, state.title), style = MaterialTheme.typography.bodyLarge)
            Button(onUpdate, Modifier.fillMaxWidth().height(52.dp), enabled = !downloadInProgress) { updateLabel(downloadInProgress) }
            if (downloadFailed) Text(stringResource(R.string.update_gate_failed), color = MaterialTheme.colorScheme.error)
        }
    }

    /** The prompt above the main screen for a normal release: later ([onDismiss]) or update now. */
    @JvmStatic
    @Composable
    fun updateAvailable(downloadInProgress: Boolean, downloadFailed: Boolean, onDismiss: () -> Unit, onUpdate: () -> Unit) {
        Card(Modifier.fillMaxWidth().padding(16.dp)) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.update_gate_available_title), style = MaterialTheme.typography.titleMedium)
                if (downloadFailed) Text(stringResource(R.string.update_gate_failed), color = MaterialTheme.colorScheme.error)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onDismiss) { Text(stringResource(R.string.update_gate_later)) }
                    Button(onUpdate, enabled = !downloadInProgress) { updateLabel(downloadInProgress) }
                }
            }
        }
    }

    @Composable
    private fun updateLabel(downloadInProgress: Boolean) {
        if (downloadInProgress) CircularProgressIndicator(Modifier.size(16.dp)) else Text(stringResource(R.string.update_gate_update))
    }

    /** A plain placeholder for the app's badge: its name on a filled circle. */
    @Composable
    private fun appBadge() {
        Surface(shape = CircleShape, color = MaterialTheme.colorScheme.primary, modifier = Modifier.size(64.dp)) {
            Box(contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.app_name).take(1), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleLarge)
            }
        }
    }
}

/** The question typed on the Help screen, kept while the app runs; [sent] is the last one asked. */
class AskState {
    var text by mutableStateOf("")
    var sent by mutableStateOf<String?>(null)
}

/** The Help screen: the question form, the help topics and the about text. */
@Composable
fun HelpScreen(contentPadding: PaddingValues, askState: AskState, onAsk: (String) -> Unit) {
    Column(Modifier.padding(contentPadding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Text(stringResource(R.string.help_ask_intro), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.bodyMedium)
        OutlinedTextField(askState.text, { askState.text = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.help_ask_hint)) })
        Button({ onAsk(askState.text) }, enabled = askState.text.isNotBlank()) { Text(stringResource(R.string.help_ask_send)) }
        Text(
            stringResource(R.string.help_ask_topics),
            Modifier.padding(top = 24.dp).semantics { heading() },
            style = MaterialTheme.typography.titleMedium,
        )
        helpEntry(R.string.help_how_title, R.string.help_how_body)
        helpEntry(R.string.help_vpn_sees_title, R.string.help_vpn_sees_body)
        helpEntry(R.string.help_one_vpn_title, R.string.help_one_vpn_body)
        helpEntry(R.string.help_shared_uid_title, R.string.help_shared_uid_body)
        helpEntry(R.string.help_still_shows_title, R.string.help_still_shows_body)
        helpEntry(R.string.help_vpn_notice_title, R.string.help_vpn_notice_body)
        helpEntry(R.string.help_dns_title, R.string.help_dns_body)
        Text(
            stringResource(R.string.settings_about_body),
            Modifier.padding(vertical = 24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun helpEntry(@StringRes title: Int, @StringRes body: Int) {
    Column(Modifier.padding(top = 16.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.titleSmall)
        Text(stringResource(body), style = MaterialTheme.typography.bodyMedium)
    }
}
