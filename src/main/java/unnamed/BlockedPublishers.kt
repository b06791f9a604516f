package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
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
 * The publishers whose packs the user blocked, [blocked], as the packs' repository last read or changed
 * them. Mapper.showSwitchListScreen shows them; its unblock is DispatchLambda4 case 16 on this view model,
 * CoroutineTask kind 6: the error flag is cleared, the request runs, and a failure is reported and flagged.
 */
class BlockedPublishersViewModel(val requests: PackRepository, val errorSink: ErrorReporter) : ViewModel() {
    val blocked: StateFlow<Set<String>> = requests.blocked
    val showError = MutableStateFlow(false)

    /** [blocked] and [showError] as Mapper's compiled screen reads them. */
    @JvmField val d = blocked
    @JvmField val f = showError

    init {
        viewModelScope.launch {
            try {
                requests.blockedPublishers()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showError.value = true
            }
        }
    }
}

/**
 * What Mapper.showSwitchList shows that the first commit does not hold: the list under its bar (the content
 * lambda ge0), and the cancel of its confirmation (v5); the confirmation itself (the publisher picked, null
 * for none) and its confirm button (f5) are Mapper's.
 */
object BlockedPublishersContent {
    @JvmStatic
    @Composable
    fun list(showError: Boolean, entries: List<*>, picked: MutableState<Any?>) {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            if (showError) Text(stringResource(R.string.blocked_publishers_error), color = MaterialTheme.colorScheme.error)
            if (entries.isEmpty()) Text(stringResource(R.string.blocked_publishers_empty))
            for (publisher in entries) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(publisher.toString(), Modifier.weight(1f))
                    TextButton({ picked.value = publisher }) { Text(stringResource(R.string.blocked_publishers_unblock)) }
                }
            }
        }
    }

    @JvmStatic
    @Composable
    fun cancel(picked: MutableState<Any?>) = TextButton({ picked.value = null }, content = actionLabel(10))

    /** The bar: back ([bottomContent]) and the title. */
    @JvmStatic
    @Composable
    fun bar(bottomContent: () -> Unit) = Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(bottomContent) { Text(stringResource(R.string.action_back)) }
        Text(stringResource(R.string.settings_blocked_publishers_title), style = MaterialTheme.typography.titleLarge)
    }

    /** The confirmation's text and its confirm button: [onBlock] gets the publisher picked. */
    @JvmStatic
    @Composable
    fun confirm(onBlock: (Any?) -> Unit, publisher: String, picked: MutableState<Any?>) {
        Text(stringResource(R.string.blocked_publishers_unblock_body, publisher))
        TextButton({ onBlock(publisher); picked.value = null }) { Text(stringResource(R.string.blocked_publishers_unblock_confirm)) }
    }
}
