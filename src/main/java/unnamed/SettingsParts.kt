/*
 * Builds the pieces of the Settings list: section headers, tap rows, switch rows and an expandable
 * option list. The account and root groups, the route's dialogs and two callback classes are made
 * from them. The groups only read the state or account data they are given and forward each tap to
 * a callback; none of them keeps settings itself. SettingChangeHandler turns a row's new value
 * into a transform of AppSettings chosen by its tag and hands that transform to onUpdate.
 * LinkOpenHandler opens one address whatever its tag.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.lordalin.netcage.R

/** A section title of the settings list. */
object SettingsSections {
    @JvmStatic
    @Composable
    fun header(title: String, modifier: Modifier?) {
        // The 16dp top and 4dp bottom padding keep the title closer to the rows below it than to
        // the group above.
        Text(
            title, (modifier ?: Modifier).padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
            color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall,
        )
    }
}

/** The rows of the settings list: a tappable row, a switch row and a choice among options. */
object SettingsItems {
    @JvmStatic
    @Composable
    fun clickable(label: String, onClick: () -> Unit, modifier: Modifier? = null, summary: String? = null) {
        // clickable comes before padding, so the whole row, padding included, is the touch target.
        Column((modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(label, style = MaterialTheme.typography.bodyLarge)
            if (summary != null) Text(summary, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    @JvmStatic
    @Composable
    fun toggle(label: String, checked: Boolean, onChange: (Boolean) -> Unit, modifier: Modifier? = null, summary: String? = null, enabled: Boolean = true) {
        // The toggleable modifier makes the entire row flip the value and calls onChange with the
        // new Boolean. With enabled false the row ignores taps, and Role.Switch is what
        // accessibility services announce.
        Row(
            (modifier ?: Modifier).fillMaxWidth().toggleable(checked, enabled = enabled, role = Role.Switch, onValueChange = onChange)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the texts the width left after the switch, so a long label wraps
            // instead of pushing the switch off the row.
            Column(Modifier.weight(1f)) {
                Text(label, style = MaterialTheme.typography.bodyLarge)
                if (summary != null) Text(summary, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // With onCheckedChange null the Switch only draws the state; every tap reaches
            // onChange through the row's toggleable, so one tap never fires two handlers.
            Switch(checked, onCheckedChange = null, enabled = enabled)
        }
    }

    /** The chosen option under [label]; a tap lists the [entries] (key to label) below it. */
    @JvmStatic
    @Composable
    fun dropdown(label: String, entries: List<Pair<Any?, String>>, selected: Any?, onSelect: (Any?) -> Unit, modifier: Modifier?) {
        // Open or closed is remembered only while the row stays composed and starts closed each
        // time it enters composition.
        var expanded by remember { mutableStateOf(false) }
        Column(modifier ?: Modifier) {
            // The summary is the text of the first entry whose key equals selected, or none when
            // nothing matches. For example, entries (15, "15 min") and (30, "30 min") with
            // selected 30 show "30 min".
            clickable(label, { expanded = !expanded }, null, entries.firstOrNull { it.first == selected }?.second)
            if (expanded) {
                // All entries are listed every time, with the filled marker on the one whose key
                // equals selected.
                for ((key, text) in entries) {
                    Text(
                        (if (key == selected) "● " else "○ ") + text,
                        Modifier.fillMaxWidth().clickable {
                            // The list closes before onSelect runs, so it is collapsed whatever
                            // the selection callback then does.
                            expanded = false
                            onSelect(key)
                        }.padding(horizontal = 32.dp, vertical = 10.dp),
                    )
                }
            }
        }
    }
}

/** The account group: sign in, or the signed-in account with its sync switch and actions. */
object AccountSection {
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun show(
        account: AccountInfo?, details: AccountDetails?, syncEnabled: Boolean, visible: Boolean, onAccount: () -> Unit,
        onSignOut: () -> Unit, onDeleteAccount: () -> Unit, onSyncEnabledChange: (Any?) -> Any?, onSyncNow: () -> Unit,
        onSyncChoice: (Any?) -> Any?, extra: Any?, onPendingAction: () -> Unit, onConfirmAction: () -> Unit,
    ) {
        // A hidden section draws nothing at all, whatever the other arguments hold.
        if (!visible) return
        // Signed out, the group is a single sign-in row; the sync and account rows appear only
        // with an account.
        if (account == null) {
            SettingsItems.clickable(stringResource(R.string.account_sign_in), onAccount)
            return
        }
        // A null email is shown as an empty string in the label.
        SettingsItems.clickable(stringResource(R.string.account_signed_in_as, account.email ?: ""), onAccount)
        SettingsItems.toggle(stringResource(R.string.settings_sync), syncEnabled, { onSyncEnabledChange(it) })
        // The summary says in progress only when details exist and syncing is true; null details
        // read as idle.
        SettingsItems.clickable(stringResource(R.string.settings_sync_now), onSyncNow, summary = stringResource(if (details?.syncing == true) R.string.sync_in_progress else R.string.sync_idle))
        SettingsItems.clickable(stringResource(R.string.account_sign_out), onSignOut)
        // The delete row calls onConfirmAction, the confirmation step, not onDeleteAccount
        // directly.
        SettingsItems.clickable(stringResource(R.string.account_delete_title), onConfirmAction)
    }
}

/** The root group: what root detection found, the root engine switch, and its actions. */
object RootSection {
    @JvmStatic
    @Composable
    fun content(state: SettingsUiState, onRootEngineEnabledChange: (Any?) -> Any?, onCheck: () -> Unit, onRetry: () -> Unit, onClean: () -> Unit) {
        // Checking takes precedence: while a check runs the summary says so even if rootAvailable
        // is still true. Otherwise it shows available, or unavailable with the capability
        // description, using an empty string when that is null.
        val status = when {
            state.rootChecking -> stringResource(R.string.settings_root_checking)
            state.rootAvailable -> stringResource(R.string.settings_root_available)
            else -> stringResource(R.string.settings_root_unavailable, state.rootCapabilityDescription ?: "")
        }
        // The switch shows the stored rootEngineEnabled setting, not what detection found;
        // detection appears only in the summary.
        SettingsItems.toggle(stringResource(R.string.settings_root_engine), state.settings.rootEngineEnabled, { onRootEngineEnabledChange(it) }, summary = status)
        // A blank status message becomes null, so no summary line is drawn.
        SettingsItems.clickable(stringResource(R.string.settings_root_check), onCheck, summary = state.rootStatus.message.ifBlank { null })
        SettingsItems.clickable(stringResource(R.string.settings_root_retry), onRetry)
        SettingsItems.clickable(stringResource(R.string.settings_root_clean), onClean)
    }
}

/** The Settings route's dialogs: what's new, the account deletion confirmation, and a pending request. */
object SettingsDialogs {
    @JvmStatic
    @Composable
    fun infoDialog(onDismiss: () -> Unit) {
        // Tapping outside and the single button both call onDismiss.
        AlertDialog(
            onDismiss, { TextButton(onDismiss, content = actionLabel(27)) },
            title = { Text(stringResource(R.string.settings_whats_new)) }, text = { Text(stringResource(R.string.settings_about_body)) },
        )
    }

    @JvmStatic
    @Composable
    fun confirmDialog(onDismiss: () -> Unit, onConfirm: (() -> Unit)?) {
        // With onConfirm null the confirm button only dismisses, the same as the dismiss button.
        AlertDialog(
            onDismiss, { TextButton(onConfirm ?: onDismiss, content = confirmLabel(18)) },
            dismissButton = { TextButton(onDismiss, content = confirmLabel(19)) }, title = textLabel(13), text = textLabel(14),
        )
    }

    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun contentDialog(onDismiss: () -> Unit, dismissible: Boolean, modifier: Modifier? = null, content: @Composable () -> Unit) {
        // The caller's content fills the text slot; the only button dismisses.
        AlertDialog(onDismiss, { TextButton(onDismiss, content = actionLabel(27)) }, modifier ?: Modifier, text = content)
    }
}

/** A settings row's change: [onUpdate] receives the transform of the stored settings for [tag]'s field. */
class SettingChangeHandler(private val onUpdate: Function1<Any?, Any?>, private val tag: Byte) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The transform is only built here; it runs later inside onUpdate against the stored
        // settings, so value is cast only then, and a value of the wrong type throws
        // ClassCastException at that point.
        val transform: (AppSettings) -> AppSettings = { s ->
            when (tag.toInt()) {
                17 -> s.copy(autoStartOnBoot = value as Boolean)
                8 -> s.copy(showSystemApps = value as Boolean)
                9 -> s.copy(notificationShowsAppCount = value as Boolean)
                // Number accepts an Int or a Long. For example, tag 10 with value 30L gives
                // defaultDayPassMinutes 30.
                10 -> s.copy(defaultDayPassMinutes = (value as Number).toInt())
                11 -> s.copy(themeMode = value as String)
                12 -> s.copy(dynamicColor = value as Boolean)
                13 -> s.copy(amoledBlack = value as Boolean)
                14 -> s.copy(hapticsEnabled = value as Boolean)
                15 -> s.copy(iconStyle = value as String)
                else -> s.copy(announcementsEnabled = value as Boolean)
            }
        }
        // onUpdate receives the transform function, not the raw value.
        onUpdate(transform)
    }
}

/**
 * A link row of the About group. The website is the developer's site; the docs, privacy policy,
 * terms and support pages have no address in the tree, so they open that site too.
 */
class LinkOpenHandler(private val openLink: Function1<Any?, Any?>, @Suppress("unused") private val tag: Byte) : () -> Unit {
    override fun invoke() {
        // Every instance opens the same websiteUri.
        openLink(RootScreenKt.websiteUri)
    }
}
