package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.lordalin.netcage.R
import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

// The remembered callbacks, state initialisers and restart lambda of RootScreen (RootScreenKt.java),
// one class per name it uses; the kind picks the body where a name serves several.

/** The info dialog's flag, saved across configuration changes: hidden at first. */
class StateInitLambda(@Suppress("unused") private val kind: Byte) : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}

/** Kind 0: the pending request dialog (none at first); kind 1: the confirm dialog's flag. */
class SettingsStateInit(private val kind: Byte) : () -> MutableState<*> {
    override fun invoke(): MutableState<*> = if (kind.toInt() == 0) mutableStateOf<DialogRequest?>(null) else mutableStateOf(false)
}

/** Shows or dismisses one of RootScreen's dialogs. */
class StateActionLambda(private val state: MutableState<Any?>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        state.value = when (kind.toInt()) {
            16, 12 -> true
            11 -> DialogRequest(R.string.sync_choice_title, R.string.sync_choice_body)
            14 -> null
            else -> false
        }
    }
}

/** The body of the pending request dialog. */
class DialogContentLambda(private val state: MutableState<Any?>, @Suppress("unused") private val kind: Byte) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        (state.value as? DialogRequest)?.let { Text(stringResource(it.bodyRes)) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed)
}

/** Composes RootScreen again with the same arguments. */
class RootScreenRestartLambda(
    private val f0: Function0<*>, private val f1: Function0<*>, private val f2: Function0<*>, private val f3: Function0<*>, private val f4: Function0<*>,
    private val f5: Function0<*>, private val f6: Function0<*>, private val f7: Function0<*>, private val f8: Function0<*>, private val f9: Function0<*>,
    private val viewModel: SettingsViewModel2, private val changed: Int, @Suppress("unused") private val kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        RootScreenKt.RootScreen(f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, viewModel, composer, changed or 1)
}

/** The document picker's answer: kind 1 the export file, kind 0 the file to import. */
class SettingsResultCallback(private val viewModel: SettingsViewModel2, private val kind: Byte) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) = if (kind.toInt() == 1) viewModel.onExportDocument(uri) else viewModel.onImportDocument(uri)
}

/** On resume: the view model reads the device's state again. */
class ViewModelActionLambda(private val viewModel: SettingsViewModel2, @Suppress("unused") private val kind: Byte) : () -> Unit {
    override fun invoke() = viewModel.onResume()
}

/** RootScreen's effect: the view model's messages become snackbars, and a ready backup the save picker. */
class TaskCoroutine(
    private val viewModel: SettingsViewModel2, private val resources: Resources, private val snackbar: SnackbarHostState,
    private val exportLauncher: ManagedActivityResultLauncher<String, Uri?>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is ExportReadyEvent -> event.json?.let {
                    viewModel.pendingExport = it
                    exportLauncher.launch("netcage-backup.json")
                }
                is SnackbarEvent -> scope.launch { snackbar.showSnackbar(resources.getString(event.messageRes)) }
                is SwitchFailedMessage -> scope.launch { snackbar.showSnackbar(resources.getString(event.messageRes, event.reason)) }
            }
        }
    }
}

/** The view model's one-argument members RootScreen hands on. */
class SettingsSetterReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val viewModel = boundReceiver as SettingsViewModel2
        when (kind.toInt()) {
            9 -> viewModel.update(value as (AppSettings) -> AppSettings)
            6 -> viewModel.setRootEngineEnabled(value as Boolean)
            7 -> viewModel.onSyncEnabledChange(value as Boolean)
            else -> viewModel.onSyncChoice(value)
        }
        return Unit
    }
}

/** The view model's actions without arguments that RootScreen hands on. */
class SettingsCallReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        val viewModel = boundReceiver as SettingsViewModel2
        when (kind.toInt()) {
            0 -> viewModel.clearAllCages()
            1 -> viewModel.clearEventLog()
            2 -> viewModel.cleanRootRules()
            3 -> viewModel.checkRoot()
            4 -> viewModel.retryRoot()
            5 -> viewModel.onSignOut()
            6 -> viewModel.onDeleteAccount()
            else -> viewModel.onSyncNow()
        }
        return Unit
    }
}

/** Opens the document picker for a backup to import. */
class LauncherLambda(private val launcher: ManagedActivityResultLauncher<Array<String>, Uri?>, @Suppress("unused") private val kind: Byte) : () -> Unit {
    override fun invoke() = launcher.launch(arrayOf("application/json"))
}

/** Kind 2: the system's usage access settings; kind 3: the developer's site; kind 4: the quick settings tile. */
class ContextLambda(private val context: Context, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            2 -> RootScreenKt.startActivitySafely(context, Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            3 -> RootScreenKt.startActivitySafely(context, Intent(Intent.ACTION_VIEW, RootScreenKt.websiteUri))
            else -> AppLogger.info("This build has no quick settings tile to add")
        }
    }
}

/** Opens a link of the About group. */
class ContextCallback(private val context: Context, @Suppress("unused") private val kind: Byte) : (Any?) -> Unit {
    override fun invoke(uri: Any?) = RootScreenKt.startActivitySafely(context, Intent(Intent.ACTION_VIEW, uri as Uri))
}

/** Kind 20 (context, resources): shares the app; kind 19 (view model, context): reads the device's state again. */
class PairActionLambda(private val first: Any, private val second: Any, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        if (kind.toInt() == 20) {
            val resources = second as Resources
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.share_text, "https://app.example"))
            RootScreenKt.startActivitySafely(first as Context, Intent.createChooser(intent, resources.getString(R.string.share_chooser)))
        } else {
            (first as SettingsViewModel2).onResume()
        }
    }
}
