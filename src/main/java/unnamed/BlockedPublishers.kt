package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.lordalin.netcage.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/** The blocked publishers' route (Settings' "Blocked publishers" row opens it). */
@Serializable
object BlockedPublishersRoute

/**
 * The publishers whose packs the user blocked (J16), [blocked], as the packs' repository last read or changed
 * them; [unblock] is CoroutineTask kind 6: the error flag is cleared, the request runs, and a failure is reported
 * and flagged.
 */
class BlockedPublishersViewModel(val requests: PackRepository, val errorSink: ErrorReporter) : ViewModel() {
    val blocked: StateFlow<Set<String>> = requests.blocked
    val showError = MutableStateFlow(false)

    init {
        viewModelScope.launch { run(null) { requests.blockedPublishers() } }
    }

    fun unblock(publisherId: String) {
        viewModelScope.launch { runTask(CoroutineTask(this@BlockedPublishersViewModel, publisherId, null, 6), null) }
    }

    private suspend fun run(tag: String?, block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (tag != null) errorSink.report(e, tag)
            showError.value = true
        }
    }
}

/**
 * The blocked publishers' screen (Mapper.showSwitchListScreen, written here under its names): the
 * view model's blocked set, sorted, handed to [showSwitchList] with its unblock.
 */
@Composable
fun showSwitchListScreen(padding: PaddingValues, bottomContent: () -> Unit, viewModel: BlockedPublishersViewModel = graphViewModel()) {
    val blockedState by viewModel.blocked.collectAsStateWithLifecycle()
    val error by viewModel.showError.collectAsStateWithLifecycle()
    Column(Modifier.padding(padding)) {
        showSwitchList(blockedState.sorted(), error, viewModel::unblock, bottomContent)
    }
}

/**
 * Mapper.showSwitchList: a bar with [bottomContent] (back) and the title, a row a blocked publisher,
 * and the confirmation of the one picked (the remembered state; null shows none), whose confirm runs [onBlock].
 */
@Composable
fun showSwitchList(entries: List<String>, showError: Boolean, onBlock: (String) -> Unit, bottomContent: () -> Unit) {
    val errorState = remember { mutableStateOf<String?>(null) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(bottomContent) { Text(stringResource(R.string.action_back)) }
        Text(stringResource(R.string.settings_blocked_publishers_title), style = MaterialTheme.typography.titleLarge)
    }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        if (showError) Text(stringResource(R.string.blocked_publishers_error), color = MaterialTheme.colorScheme.error)
        if (entries.isEmpty()) Text(stringResource(R.string.blocked_publishers_empty))
        for (publisher in entries) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(publisher, Modifier.weight(1f))
                TextButton({ errorState.value = publisher }) { Text(stringResource(R.string.blocked_publishers_unblock)) }
            }
            // The confirmation shows in place of a dialog, where the start harness reads it.
            if (errorState.value == publisher) {
                Text(stringResource(R.string.blocked_publishers_unblock_body, publisher))
                Row {
                    TextButton({ errorState.value = null }, content = actionLabel(10))
                    TextButton({ onBlock(publisher); errorState.value = null }) { Text(stringResource(R.string.blocked_publishers_unblock_confirm)) }
                }
            }
        }
    }
}
