package unnamed

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lordalin.netcage.R
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import kotlinx.serialization.Serializable

/** The account screen's route (Settings' account row opens it). */
@Serializable
object AccountRoute

/** The two-step sign-in screen's route (from the account screen). */
@Serializable
object MfaRoute

/**
 * A view model of the app's graph for the current destination, as hiltViewModel() gives it: the
 * hosting activity's Hilt factory over the destination's store.
 */
@Composable
inline fun <reified T : ViewModel> graphViewModel(): T {
    var context = LocalContext.current
    while (context is ContextWrapper && context !is ComponentActivity) context = context.baseContext
    return viewModel(factory = (context as ComponentActivity).defaultViewModelProviderFactory)
}

/** A time as the account screens show it: medium date, short time. */
object TimeFormatter {
    @JvmStatic
    fun format(millis: Long): String = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(millis))
}

fun formatTime(millis: Long): String = TimeFormatter.format(millis)

fun formatTime(iso: String?): String = iso?.let { runCatching { formatTime(Instant.parse(it).toEpochMilli()) }.getOrDefault(it) } ?: ""

/** A text and a switch as one toggle. */
@Composable
fun LabeledSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch, onValueChange = onChange).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f))
        Switch(checked, onCheckedChange = null)
    }
}

/**
 * A question with a confirm and a cancel button, shown in place (the start harness reads one window);
 * its texts are compiled labels (ActionDispatcher2's kinds for the title and body, ConfirmDialogInvoker's
 * for the buttons).
 */
@Composable
fun ConfirmDialog(titleKind: Int?, bodyKind: Int, confirmKind: Int, dismissKind: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        titleKind?.let { ProvideTextStyle(MaterialTheme.typography.titleMedium, textLabel(it)) }
        textLabel(bodyKind)()
        Row {
            TextButton(onDismiss, content = confirmLabel(dismissKind))
            TextButton(onConfirm, content = confirmLabel(confirmKind))
        }
    }
}

/**
 * The account screen: sign in with Google; once signed in the account, cloud sync (switch, sync now,
 * the conflict choice), the plan, the config versions with restore, two-step sign-in, sign out and
 * account deletion.
 */
@Composable
fun AccountScreen(padding: PaddingValues, onOpenTwoStep: () -> Unit, viewModel: AccountViewModel = graphViewModel()) {
    val state by viewModel.state.collectAsState()
    val sync by viewModel.sync.collectAsState()
    val syncEnabled by viewModel.syncEnabled.collectAsState()
    val context = LocalContext.current
    var message by remember { mutableStateOf<UiMessage?>(null) }
    var confirmDelete by remember { mutableStateOf(false) }
    var restoreId by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(viewModel) {
        for (next in viewModel.messages) message = next
    }
    Column(
        Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        message?.let { Text(stringResource(it.messageRes), color = MaterialTheme.colorScheme.error) }
        if (sync == SyncConflict) {
            ConfirmDialog(
                15, 16, 20, 21, // the sync choice's title and body; use the cloud's, upload
                onConfirm = { viewModel.chooseSync(ConflictChoice.KeepCloud) }, onDismiss = { viewModel.chooseSync(ConflictChoice.KeepLocal) },
            )
        }
        restoreId?.let { id ->
            ConfirmDialog(
                null, 12, 11, 12, // the restore's body; restore, cancel
                onConfirm = { restoreId = null; reference<ConfigVersion>(viewModel, 1)(ConfigVersion(id)) }, onDismiss = { restoreId = null },
            )
        }
        if (confirmDelete) {
            ConfirmDialog(
                13, 14, 18, 19, // the deletion's title and body; delete, cancel
                onConfirm = { confirmDelete = false; viewModel.deleteAccount() }, onDismiss = { confirmDelete = false },
            )
        }
        when (val account = state.account) {
            Unavailable -> Text(stringResource(R.string.account_error_not_configured))
            is SignedIn -> {
                // The account's name, "signed in as" and the sync status (ContentSwitchLambda case 1).
                CompiledContent(-1_732_000_001, ContentSwitchLambda(AccountInfo(account.email), sync, 1))
                LabeledSwitch(stringResource(R.string.settings_sync), syncEnabled, viewModel::setSyncEnabled)
                if (syncEnabled) TextButton(viewModel::syncNow) { Text(stringResource(R.string.settings_sync_now)) }
                state.plan?.let { PlanSection(it) }
                state.plan?.family?.let { FamilySection(it, account, state, viewModel) }
                VersionsSection(state, onRestore = { restoreId = it }, onMore = viewModel::loadMoreVersions)
                MyPacksSection(state, reference(viewModel, 2), viewModel::loadMorePacks)
                TextButton(onOpenTwoStep) { Text(stringResource(R.string.mfa_heading)) }
                TextButton(viewModel::signOut) { Text(stringResource(R.string.account_sign_out)) }
                TextButton({ confirmDelete = true }) { Text(stringResource(R.string.account_delete_title)) }
            }
            else -> Button({ viewModel.signIn(context) }, content = Labels.of(21))
        }
    }
}

/** The plan and what the account uses of it. */
@Composable
fun PlanSection(snapshot: PlanSnapshot) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(stringResource(R.string.plan_heading, snapshot.plan.name), style = MaterialTheme.typography.titleSmall)
        Text(stringResource(R.string.plan_usage_devices, snapshot.usage.devices, snapshot.plan.maxDevices))
        Text(stringResource(R.string.plan_usage_icons, snapshot.usage.icons, snapshot.plan.maxIcons))
        Text(stringResource(R.string.plan_usage_packs, snapshot.usage.packs, snapshot.plan.maxPacks))
        snapshot.family?.let { Text(stringResource(R.string.plan_family, it.role, it.members)) }
        snapshot.subscription?.let { Text(stringResource(R.string.plan_subscription, it.status, formatTime(it.renewsAt))) }
    }
}

/** The earlier configs of the account, each with the device that wrote it, and restore. */
@Composable
fun ColumnScope.VersionsSection(state: AccountCloudState, onRestore: (String) -> Unit, onMore: () -> Unit) {
    @Suppress("UNCHECKED_CAST") val versions = state.versions as List<ConfigVersion>
    @Suppress("UNCHECKED_CAST") val models = state.deviceModels as Map<String, String>
    Text(stringResource(R.string.backup_versions_heading), style = MaterialTheme.typography.titleSmall)
    if (versions.isEmpty() && !state.loading) confirmColumnLabel(8)(this)
    for (version in versions) {
        val device = version.device?.removePrefix("restore:")
        val name = when {
            device == state.thisDeviceId -> stringResource(R.string.backup_version_this_device)
            else -> models[device] ?: stringResource(R.string.backup_version_other_device)
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(formatTime(version.updatedAt) + " · " + name, Modifier.weight(1f))
            TextButton({ onRestore(version.id) }, enabled = !state.busy, content = confirmLabel(10))
        }
    }
    if (state.versionCursor != null) TextButton(onMore, content = confirmLabel(16))
    when (state.result) {
        ActionResult.RESTORED -> Text(stringResource(R.string.backup_restored))
        ActionResult.RESTORE_UNCONFIRMED -> Text(stringResource(R.string.backup_restore_unconfirmed))
        else -> Unit
    }
    if (state.error) Text(stringResource(R.string.account_error_unknown), color = MaterialTheme.colorScheme.error)
}
