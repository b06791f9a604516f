package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lordalin.netcage.R

/** The gate screens MainActivity shows in place of, or above, the main screen. */
object HelpSection {

    /** The licence gate: the licence was refused; [onVerify] opens the verify page (ContentSwitchLambda case 7). */
    @JvmStatic
    @Composable
    fun licenceRequired(onVerify: () -> Unit) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CompiledContent(-1_732_000_007, ContentSwitchLambda(stringResource(R.string.licence_gate_title), onVerify, 7))
        }
    }

    /** The update gate for an urgent release: [onUpdate] starts the update. */
    @JvmStatic
    @Composable
    fun updateRequired(state: UpdateRequired, downloadInProgress: Boolean, downloadFailed: Boolean, onUpdate: () -> Unit) {
        Column(Modifier.fillMaxSize().padding(28.dp), verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)) {
            ScreenParts.appBadge()
            Text(stringResource(R.string.update_gate_required_title), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.update_gate_required_body, state.title), style = MaterialTheme.typography.bodyLarge)
            Button(onUpdate, Modifier.fillMaxWidth().height(52.dp), enabled = !downloadInProgress, content = Labels.of(if (downloadInProgress) 20 else 8))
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
                    TextButton(onDismiss, content = Labels.of(9))
                    Button(onUpdate, enabled = !downloadInProgress, content = Labels.of(if (downloadInProgress) 20 else 10))
                }
            }
        }
    }
}

/** The question typed on the Help screen, kept while the app runs; [sent] is the last one asked. */
class AskState {
    var text by mutableStateOf("")
    var sent by mutableStateOf<String?>(null)
}

/** The Help screen: the question form, the help topics and the about text (ContentSwitchLambda case 4). */
@Composable
fun HelpScreen(contentPadding: PaddingValues, askState: AskState, onAsk: (String) -> Unit) {
    CompiledContent(-1_732_000_004, ContentSwitchLambda(askState, onAsk, 4), contentPadding)
}
