/*
 * Loads a shared pack by its code into a view model's state flow and shows it in a scrolling
 * column, with actions to import, report and block its publisher; a second composable lists the
 * account's own packs. PackImportViewModel runs every repository call in viewModelScope through
 * attempt, which logs any failure except cancellation and applies a state change chosen by the
 * caller. PackImportScreen collects that state and starts a load only while no pack is held. The
 * inline confirmation flags (reporting, confirmingBlock, deleting) live in remember, so they reset
 * when the composable leaves composition, while the outcomes stay in the view model.
 * MyPacksSection reads its list, cursor and result from AccountCloudState and leaves deleting and
 * paging to its callbacks.
 */
package unnamed

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.lordalin.netcage.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/** The pack import's route (ScreenRoute "pack_import"), opened by a `p/<code>` link ([CodeLink]). */
@Serializable
data class PackRoute(val code: String)

/** What the import screen shows: the pack once loaded, and what was done with it. */
data class PackImportState(
    val pack: PackInfo? = null,
    val failed: Boolean = false,
    val imported: Boolean = false,
    val blocked: Boolean = false,
    val report: ReportOutcome? = null,
    val reportError: PackError? = null,
    val blockFailed: Boolean = false,
)

/**
 * A shared pack: loaded by its code, imported as a profile (its apps the members), reported
 * (`pack-report`, with this device's id as the reporter token), or its publisher blocked.
 */
class PackImportViewModel(private val packs: PackRepository, private val source: Source, private val deviceIds: DeviceIdProvider) : ViewModel() {
    /**
     * Only the view model writes this state. load replaces it whole, and every other action
     * changes it through update.
     */
    val state = MutableStateFlow(PackImportState())

    /**
     * A successful load builds a fresh state, so a retry also clears failed and any earlier
     * imported, blocked or report fields. A failed load only sets failed and keeps whatever pack
     * was already there.
     */
    fun load(code: String) = attempt({ it.copy(failed = true) }) {
        state.value = PackImportState(pack = packs.fetchPack(code))
    }

    /**
     * The profile's members are the pack's package names as a set, so duplicates collapse.
     * imported is set only after syncProfileTimestamp returns. If that call throws, withPack
     * leaves the state unchanged, so the Import button stays.
     */
    fun import() = withPack { pack ->
        syncProfileTimestamp(source, pack.name, pack.emoji, pack.packageNames.toSet())
        state.update { it.copy(imported = true) }
    }

    /**
     * PackException is caught here so the screen can show which report error happened. Any other
     * exception reaches attempt, which only logs it. A successful report clears an earlier
     * reportError.
     */
    fun report(reason: ReportReason) = withPack { pack ->
        try {
            val outcome = packs.report(pack.code, deviceIds.deviceId(), reason, null)
            state.update { it.copy(report = outcome, reportError = null) }
        } catch (e: PackException) {
            state.update { it.copy(reportError = e.error) }
        }
    }

    /** Blocks the pack's publisher, or with [blocked] false undoes it. */
    fun setBlocked(blocked: Boolean) = attempt({ it.copy(blockFailed = true) }) {
        // With no pack loaded, nothing is called and the state is left as it is.
        val pack = state.value.pack ?: return@attempt
        if (blocked) packs.block(pack.publisherId) else packs.unblock(pack.publisherId)
        // blockFailed is cleared on success, so an earlier failure message goes away after a retry
        // that works.
        state.update { it.copy(blocked = blocked, blockFailed = false) }
    }

    /**
     * Passing the identity function as onError means failures here are logged and change no state.
     */
    private fun withPack(block: suspend (PackInfo) -> Unit) = attempt({ it }) { state.value.pack?.let { block(it) } }

    private fun attempt(onError: (PackImportState) -> PackImportState, block: suspend () -> Unit) = viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            com.lordalin.netcage.util.AppLogger.warn(e, "pack call failed")
            state.update(onError)
        }
    }
}

/**
 * The pack import screen: the pack's name, description and apps; Import makes it a profile (then Open
 * profiles); Report asks for a reason; Block publisher asks first, and can be undone. Its buttons'
 * labels are MfaActionLambda's `pack_*` kinds.
 */
@Composable
fun PackImportScreen(padding: PaddingValues, code: String, onOpenProfiles: () -> Unit, viewModel: PackImportViewModel = graphViewModel()) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    var reporting by remember { mutableStateOf(false) }
    var confirmingBlock by remember { mutableStateOf(false) }
    // Keyed on code, so the effect runs again when the code changes. The null check skips loading
    // while a pack is already held, for example when the same view model is reused.
    LaunchedEffect(code) { if (state.pack == null) viewModel.load(code) }
    Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
        val pack = state.pack
        // Until a pack arrives, only the loading text or the failure text with its retry button is
        // shown. return@Column ends the column early.
        if (pack == null) {
            if (state.failed) {
                Text(stringResource(R.string.pack_load_failed))
                Button({ viewModel.load(code) }, content = actionLabel(18))
            } else {
                Text(stringResource(R.string.pack_loading))
            }
            return@Column
        }
        Text(pack.name, style = MaterialTheme.typography.titleLarge)
        if (pack.emoji.isNotBlank()) Text(pack.emoji)
        Text(pluralStringResource(R.plurals.profile_app_count, pack.packageNames.size, pack.packageNames.size))
        for (app in pack.packageNames) Text(app, style = MaterialTheme.typography.bodySmall)
        // After an import, the confirmation and a button to open profiles replace Import. While
        // the publisher is blocked, Import is not offered.
        when {
            state.imported -> {
                Text(stringResource(R.string.pack_imported, pack.name))
                Button(onOpenProfiles, content = actionLabel(19))
            }
            !state.blocked -> Button(viewModel::import) { Text(stringResource(R.string.pack_import)) }
        }
        // Blocking takes two steps in place: the first button sets confirmingBlock, and the
        // confirm button clears it before calling setBlocked(true). Once blocked, only the undo is
        // shown.
        if (state.blocked) {
            Text(stringResource(R.string.pack_blocked))
            TextButton({ viewModel.setBlocked(false) }, content = actionLabel(20))
        } else if (confirmingBlock) {
            Text(stringResource(R.string.pack_block_body))
            Row {
                TextButton({ confirmingBlock = false }, content = actionLabel(24))
                TextButton({ confirmingBlock = false; viewModel.setBlocked(true) }, content = actionLabel(23))
            }
        } else {
            TextButton({ confirmingBlock = true }, content = actionLabel(22))
        }
        if (state.blockFailed) Text(stringResource(R.string.pack_block_failed), color = MaterialTheme.colorScheme.error)
        // When a report has an outcome, the report actions are gone. Choosing a reason closes the
        // list before the call, so a second tap cannot send a second report while the first runs.
        when {
            state.report != null -> Text(stringResource(R.string.pack_reported))
            reporting -> {
                for (reason in ReportReason.entries) TextButton({ reporting = false; viewModel.report(reason) }) { Text(stringResource(reason.label)) }
                TextButton({ reporting = false }, content = actionLabel(17))
            }
            else -> TextButton({ reporting = true }, content = actionLabel(21))
        }
        state.reportError?.let {
            // Only a rate limit has its own message; every other report error shows the general
            // failure text.
            Text(stringResource(if (it == PackError.ReportRateLimited) R.string.pack_report_rate_limited else R.string.pack_report_failed))
        }
    }
}

/**
 * The account's own packs (with ConfirmDialogInvoker's pack_mine_* labels): each with its link to share and
 * Delete, which asks first ([onDelete] is SuspendTaskDispatcher case 0); [onMore] reads the next page.
 */
@Composable
fun ColumnScope.MyPacksSection(state: AccountCloudState, onDelete: (PackEntry) -> Unit, onMore: () -> Unit) {
    @Suppress("UNCHECKED_CAST") val packs = state.packs as List<PackEntry>
    val context = LocalContext.current
    // Holds the pack whose delete confirmation is open, so at most one is open at a time. The
    // match below uses data class equality on the code, name and status.
    var deleting by remember { mutableStateOf<PackEntry?>(null) }
    Text(stringResource(R.string.pack_mine_heading), style = MaterialTheme.typography.titleSmall)
    // The empty message waits until loading ends, so it does not show while the first page is
    // still coming.
    if (packs.isEmpty() && !state.loading) confirmColumnLabel(13)(this)
    val chooser = stringResource(R.string.pack_share_chooser)
    for (pack in packs) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(pack.name, Modifier.weight(1f))
            TextButton({
                // The shared text is a link built from the pack's code, the path PackRoute's
                // screen opens from. It is sent through a system chooser.
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://profiles.example/p/" + pack.id)
                RootScreenKt.startActivitySafely(context, Intent.createChooser(intent, chooser))
            }, content = confirmLabel(14))
            // Delete cannot be started while an account action is busy.
            TextButton({ deleting = pack }, enabled = !state.busy, content = confirmLabel(15))
        }
        // The confirmation shows in place of a dialog, where the start harness reads it.
        if (deleting == pack) {
            textLabel(9)()
            Row {
                TextButton({ deleting = null }, content = confirmLabel(2))
                TextButton({ deleting = null; onDelete(pack) }, content = confirmLabel(17))
            }
        }
    }
    // More appears only while the last page read left a cursor.
    if (state.packCursor != null) TextButton(onMore, content = confirmLabel(9))
    // Only the two pack delete results are shown here; any other result is ignored in this
    // section.
    when (state.result) {
        ActionResult.PACK_DELETED -> Text(stringResource(R.string.pack_deleted))
        ActionResult.PACK_DELETE_FAILED -> Text(stringResource(R.string.pack_delete_failed), color = MaterialTheme.colorScheme.error)
        else -> Unit
    }
}
