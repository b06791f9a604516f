package unnamed

import android.content.Intent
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.key
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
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
 * The Profiles screen: "Create from selection" opens the editor, where the apps picked and the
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
            Button({ editor = ProfileEditor(null, true, true, "", "", emptySet()) }, Modifier.padding(16.dp, 8.dp), content = Labels.of(0))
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
        // Each profile's card and its menu (ProfileDetailsContent).
        for (profile in profiles) {
            key(profile.id) {
                val menuState = remember { mutableStateOf(false) }
                CompiledContent(
                    -1_733_000_000,
                    ProfileDetailsContent(
                        profile,
                        { p: Profile, mode: ActivationMode -> viewModel.activate(p, mode) },
                        menuState,
                        { p: Profile -> editor = ProfileEditor(p, false, true, p.name, p.description, p.apps) },
                        { p: Profile -> editor = ProfileEditor(p, true, false, p.name, p.description, p.apps) },
                        { p: Profile -> publishing = p },
                        { p: Profile -> viewModel.duplicate(p) },
                        { p: Profile -> viewModel.delete(p) },
                    ),
                )
            }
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
            TextButton(onCancel, content = Labels.of(1))
            TextButton(onSave, enabled = (!editor.naming || editor.name.isNotBlank()) && (!editor.picking || editor.apps.isNotEmpty()), content = Labels.of(12))
        }
    }
}

/** The card's button: activate by replacing the caged apps (TaggedFunction3 kind 2), and its menu's icon. */
class ProfileContents(private val profile: Profile, @Suppress("unused") private val kind: Byte) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        val label = stringResource(R.string.profile_menu, profile.name)
        Text("⋮", Modifier.semantics { contentDescription = label })
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed)

    companion object {
        @JvmField
        val ACTIVATE_LABEL = Labels.lambda(2)
    }
}

/** The card's button: activates the profile by replacing the caged apps. */
class BoundActions(private val onActivate: (Profile, ActivationMode) -> Unit, private val profile: Profile, @Suppress("unused") private val kind: Byte) : () -> Unit {
    override fun invoke() = onActivate(profile, ActivationMode.REPLACE)
}

/** The menu's first entry: closes the menu, then activates the profile by adding its apps to the caged ones. */
class MenuActions(
    private val onActivate: (Profile, ActivationMode) -> Unit, private val profile: Profile, private val menuState: MutableState<Boolean>,
    @Suppress("unused") private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        menuState.value = false
        onActivate(profile, ActivationMode.ADD)
    }
}

/** The menu icon: opens the menu. */
class StateActions(private val menuState: MutableState<Boolean>, @Suppress("unused") private val kind: Byte) : () -> Unit {
    override fun invoke() {
        menuState.value = true
    }
}

/** Closes the menu. */
class MenuDismissActions(private val menuState: MutableState<Boolean>, @Suppress("unused") private val kind: Byte) : () -> Unit {
    override fun invoke() {
        menuState.value = false
    }
}

/** The profile's icon is decoration: it says nothing to accessibility services. */
class ModifierLambdas(@Suppress("unused") private val kind: Byte) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}

/** Before a profile is published as a pack: the terms, accepted or not. */
@Composable
private fun PackTermsContent(profile: Profile, onCancel: () -> Unit, onAccept: () -> Unit) {
    Column(Modifier.padding(16.dp, 8.dp)) {
        Text(stringResource(R.string.pack_terms_body, profile.name))
        Row {
            TextButton(onCancel, content = Labels.of(13))
            TextButton(onAccept, content = Labels.of(3))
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
                }, content = Labels.of(4))
            }
            ShareUnauthorized -> Text(stringResource(R.string.pack_share_sign_in))
            is ShareLimitReached -> Text(stringResource(R.string.pack_share_limit, state.planName, state.maxProfiles))
            ShareFailed -> Text(stringResource(R.string.pack_share_failed))
        }
        if (state != ShareLoading) TextButton(onClose, content = Labels.of(5))
    }
}
