package unnamed

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lordalin.netcage.R
import kotlinx.serialization.Serializable

/** The Profiles screen's route, a top-level screen of the navigation bar. */
@Serializable
object ProfilesRoute

/** A menu entry of a profile card: closes the menu, then hands the profile to its [callback]. */
class ProfileMenuActions(
    private val callback: (Profile) -> Unit,
    private val profile: Profile,
    private val menuState: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : () -> Unit {
    override fun invoke() {
        menuState.value = false
        callback(profile)
    }
}

/** What the editor is open for: a new profile from the picked apps, a profile's name, or its apps. */
private data class ProfileEditor(val profile: Profile?, val naming: Boolean, val picking: Boolean, val name: String, val description: String, val apps: Set<String>)

/**
 * The Profiles screen (J15): "Create from selection" opens the editor, where the apps picked and the
 * name typed make a profile; below, a card a profile. The editor shows in place, where the start
 * harness reads it, as the cards' menus do.
 */
@Composable
fun ProfilesScreen(padding: PaddingValues, viewModel: ProfilesViewModel = graphViewModel()) {
    val profiles by viewModel.profiles.collectAsStateWithLifecycle()
    val apps by viewModel.apps.collectAsStateWithLifecycle()
    val active by viewModel.activeProfileName.collectAsStateWithLifecycle()
    var editor by remember { mutableStateOf<ProfileEditor?>(null) }
    var publishing by remember { mutableStateOf<Profile?>(null) }
    val share by viewModel.shareState.collectAsStateWithLifecycle()
    Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
        active?.let { Text(stringResource(R.string.profiles_active, it), Modifier.padding(16.dp, 8.dp)) }
        publishing?.let { profile ->
            PackTermsContent(profile, { publishing = null }) {
                publishing = null
                viewModel.publish(profile)
            }
        }
        share?.let { ShareStateContent(it, viewModel::closeShare) }
        val open = editor
        if (open == null) {
            Button({ editor = ProfileEditor(null, true, true, "", "", emptySet()) }, Modifier.padding(16.dp, 8.dp)) {
                Text(stringResource(R.string.profile_create_from_selection))
            }
        } else {
            ProfileEditorContent(open, apps, { editor = it }, { editor = null }) {
                when {
                    open.profile == null -> viewModel.create(open.name.trim(), open.apps)
                    open.naming -> viewModel.rename(open.profile, open.name.trim(), open.description)
                    else -> viewModel.setApps(open.profile, open.apps)
                }
                editor = null
            }
        }
        for (profile in profiles) {
            ProfileDetailsContent(
                profile,
                viewModel::activate,
                onEditApps = { editor = ProfileEditor(it, false, true, it.name, it.description, it.apps) },
                onRename = { editor = ProfileEditor(it, true, false, it.name, it.description, it.apps) },
                onPublish = { publishing = it },
                onDuplicate = viewModel::duplicate,
                onDelete = viewModel::delete,
            )
        }
    }
}

/** The editor: the name (and a profile's description) and the apps to pick; Save is offered once they are given. */
@Composable
private fun ProfileEditorContent(editor: ProfileEditor, apps: List<InstalledApp>, onChange: (ProfileEditor) -> Unit, onCancel: () -> Unit, onSave: () -> Unit) {
    Column(Modifier.padding(16.dp, 8.dp)) {
        if (editor.naming) {
            OutlinedTextField(editor.name, { onChange(editor.copy(name = it)) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.profile_name)) }, singleLine = true)
            if (editor.profile != null) {
                OutlinedTextField(editor.description, { onChange(editor.copy(description = it)) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.profile_description)) })
            }
        }
        if (editor.picking) {
            for (app in apps) {
                val picked = app.packageName in editor.apps
                Row(
                    Modifier.fillMaxWidth().toggleable(picked) { onChange(editor.copy(apps = if (it) editor.apps + app.packageName else editor.apps - app.packageName)) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(picked, null)
                    Text(app.label)
                }
            }
        }
        Row {
            TextButton(onCancel) { Text(stringResource(R.string.action_cancel)) }
            TextButton(onSave, enabled = (!editor.naming || editor.name.isNotBlank()) && (!editor.picking || editor.apps.isNotEmpty())) {
                Text(stringResource(R.string.action_save))
            }
        }
    }
}

/**
 * A profile's card (ProfileDetailsContent variant 0): its icon, name and app count, the button that
 * activates it by replacing the caged apps, and its menu (variant 1, [ProfileMenuEntries]).
 */
@Composable
fun ProfileDetailsContent(
    profile: Profile,
    onActivate: (Profile, ActivationMode) -> Unit,
    onEditApps: (Profile) -> Unit,
    onRename: (Profile) -> Unit,
    onPublish: (Profile) -> Unit,
    onDuplicate: (Profile) -> Unit,
    onDelete: (Profile) -> Unit,
) {
    val menuState = remember { mutableStateOf(false) }
    Column(Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            profile.icon?.let { Text(it, Modifier.padding(end = 8.dp)) }
            Column(Modifier.weight(1f)) {
                Text(profile.name, style = MaterialTheme.typography.titleMedium)
                Text(
                    pluralStringResource(R.plurals.profile_app_count, profile.apps.size, profile.apps.size),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            Button({ onActivate(profile, ActivationMode.REPLACE) }, Modifier.weight(1f)) { Text(stringResource(R.string.profile_activate_replace)) }
            val label = stringResource(R.string.profile_menu, profile.name)
            TextButton({ menuState.value = !menuState.value }, Modifier.semantics { contentDescription = label }) { Text("⋮") }
        }
        if (menuState.value) ProfileMenuEntries(profile, onActivate, menuState, onEditApps, onRename, onPublish, onDuplicate, onDelete)
    }
}

/** The card's menu entries (ProfileDetailsContent variant 1): activate by adding, edit apps, rename, publish, duplicate, delete. */
@Composable
private fun ProfileMenuEntries(
    profile: Profile,
    onActivate: (Profile, ActivationMode) -> Unit,
    menuState: MutableState<Boolean>,
    onEditApps: (Profile) -> Unit,
    onRename: (Profile) -> Unit,
    onPublish: (Profile) -> Unit,
    onDuplicate: (Profile) -> Unit,
    onDelete: (Profile) -> Unit,
) {
    Column {
        TextButton(ProfileMenuActions({ onActivate(it, ActivationMode.ADD) }, profile, menuState, 15)) { Text(stringResource(R.string.profile_activate_add)) }
        TextButton(ProfileMenuActions(onEditApps, profile, menuState, 0)) { Text(stringResource(R.string.profile_edit_apps)) }
        TextButton(ProfileMenuActions(onRename, profile, menuState, 1)) { Text(stringResource(R.string.profile_rename)) }
        TextButton(ProfileMenuActions(onPublish, profile, menuState, 2)) { Text(stringResource(R.string.pack_publish)) }
        TextButton(ProfileMenuActions(onDuplicate, profile, menuState, 3)) { Text(stringResource(R.string.profile_duplicate)) }
        TextButton(ProfileMenuActions(onDelete, profile, menuState, 4)) { Text(stringResource(R.string.profile_delete)) }
    }
}

/** Before a profile is published as a pack: the terms (TaggedFunction3's pack_terms_accept), accepted or not. */
@Composable
private fun PackTermsContent(profile: Profile, onCancel: () -> Unit, onAccept: () -> Unit) {
    Column(Modifier.padding(16.dp, 8.dp)) {
        Text(stringResource(R.string.pack_terms_body, profile.name))
        Row {
            TextButton(onCancel) { Text(stringResource(R.string.action_cancel)) }
            TextButton(onAccept) { Text(stringResource(R.string.pack_terms_accept)) }
        }
    }
}

/** How publishing went ([ShareState]): the pack's link to share, or why there is none. */
@Composable
private fun ShareStateContent(state: ShareState, onClose: () -> Unit) {
    val context = LocalContext.current
    Column(Modifier.padding(16.dp, 8.dp)) {
        when (state) {
            ShareLoading -> Text(stringResource(R.string.pack_publishing))
            is ShareReady -> {
                Text(stringResource(R.string.pack_published, state.name))
                Text(state.url)
                val chooser = stringResource(R.string.pack_share_chooser)
                TextButton({
                    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, state.url)
                    RootScreenKt.startActivitySafely(context, Intent.createChooser(intent, chooser))
                }) { Text(stringResource(R.string.action_share)) }
            }
            ShareUnauthorized -> Text(stringResource(R.string.pack_share_sign_in))
            is ShareLimitReached -> Text(stringResource(R.string.pack_share_limit, state.planName, state.maxProfiles))
            ShareFailed -> Text(stringResource(R.string.pack_share_failed))
        }
        if (state != ShareLoading) TextButton(onClose) { Text(stringResource(R.string.action_close)) }
    }
}
