package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lordalin.netcage.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The app detail's route (ScreenRoute's "AppDetailRoute"): from an app list row or the `netcage://app/PKG` link. */
@Serializable
@SerialName("com.example.netcage.ui.navigation.AppDetailRoute")
data class AppDetailRoute(val packageName: String)

/** The day pass lengths offered, in minutes (AppDetailContentKt.REFRESH_INTERVALS). */
val DAY_PASS_MINUTES = listOf(5, 15, 60)

/**
 * The app detail (J12, J13, J21): [AppListViewModel] opens [packageName] ([AppListEvent.OpenDetail]) and
 * its state's selectedDetail is shown; the app actions go to [UiActionHandler] as the list's do.
 */
@Composable
fun AppDetailScreen(padding: PaddingValues, packageName: String) {
    val activity = LocalActivity.current as ComponentActivity
    val viewModel: AppListViewModel = viewModel(factory = activity.defaultViewModelProviderFactory)
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbar = remember { SnackbarHostState() }
    val handler = rememberUiActionHandler(viewModel, snackbar)
    val scope = rememberCoroutineScope()
    LaunchedEffect(viewModel, packageName) {
        viewModel.onEvent(AppListEvent.OpenDetail(packageName))
        viewModel.events.collect(handler)
    }
    Box(Modifier.fillMaxSize().padding(padding)) {
        state.selectedDetail?.let { detail ->
            AppDetailContent(detail, state.defaultDayPassMinutes, viewModel::onEvent) { scope.launch { handler.emit(it) } }
        }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * The detail's rows (AppDetailContentKt.AppDetailContent, with only what J12, J13 and J21 need): the
 * app's name and actions, its cage, the networks it is blocked on, the day pass and the note.
 */
@Composable
fun AppDetailContent(state: AppDetailState, defaultMinutes: Int, action: (AppListEvent) -> Unit, uiAction: (UiAction) -> Unit) {
    val packageName = state.app.packageName
    Column(Modifier.fillMaxSize().testTag("netcage_app_detail").verticalScroll(rememberScrollState()).padding(bottom = 32.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(state.app.label, style = MaterialTheme.typography.headlineSmall)
            Text(packageName, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton({ uiAction(OpenAppDetails(packageName)) }) { Text(stringResource(R.string.detail_app_info)) }
            OutlinedButton({ uiAction(LaunchApp(packageName)) }) { Text(stringResource(R.string.detail_launch)) }
            OutlinedButton({ uiAction(UninstallApp(packageName)) }) { Text(stringResource(R.string.detail_uninstall)) }
        }
        HorizontalDivider(Modifier.padding(vertical = 12.dp))
        StatusRow(stringResource(R.string.row_caged_badge), state.overridden) { action(AppListEvent.SetOverride(packageName, it)) }
        SectionHeader(stringResource(R.string.detail_block_on))
        StatusRow(stringResource(R.string.detail_wifi), !state.wifiAllowed) {
            action(AppListEvent.LimitChanged(packageName, it, !state.mobileAllowed))
        }
        StatusRow(stringResource(R.string.detail_mobile), !state.mobileAllowed) {
            action(AppListEvent.LimitChanged(packageName, !state.wifiAllowed, it))
        }
        SectionHeader(stringResource(R.string.detail_day_pass))
        DayPassSection(state, defaultMinutes, action)
        SectionHeader(stringResource(R.string.detail_note))
        NoteEditor(state.note, { action(AppListEvent.NoteEdited(packageName, it)) }) { action(AppListEvent.NoteCommitted(packageName, it)) }
    }
}

@Composable
private fun SectionHeader(title: String) {
    Text(title, Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
}

/** A label filling the width and a switch at its end (the cage, Wi-Fi and mobile rows). */
@Composable
fun StatusRow(title: String, value: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp, 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f))
        Switch(value, onChange, Modifier.semantics { contentDescription = title })
    }
}

/**
 * The running pass with its end time, or the lengths to grant one; a pass is only for an app that is
 * caged or has one already.
 */
@Composable
fun DayPassSection(state: AppDetailState, defaultMinutes: Int, action: (AppListEvent) -> Unit) {
    val end = state.dayPassEnd
    val label = state.dayPassLabel
    if (end != null && label != null) {
        val time = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(Instant.ofEpochMilli(end).atZone(ZoneId.systemDefault()))
        Text(stringResource(R.string.detail_day_pass_end, label, time), Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodyMedium)
        return
    }
    val allowed = end != null || state.caged
    val resources = LocalContext.current.resources
    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (minutes in (DAY_PASS_MINUTES + defaultMinutes).distinct().sorted()) {
            FilterChip(false, { action(AppListEvent.GrantDayPass(state.app.packageName, minutes)) },
                { Text(DurationFormatter.format(resources, minutes * 60_000L)) }, enabled = allowed)
        }
    }
    if (!allowed) {
        Text(stringResource(R.string.detail_day_pass_needs_cage), Modifier.padding(16.dp, 4.dp),
            style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * The note: each edit is handed to [onChange] (stored once typing pauses), and the text is committed with
 * [onDone] when the field loses focus and when the editor leaves the screen, if it differs from the stored note.
 */
@Composable
fun NoteEditor(note: String, onChange: (String) -> Unit, onDone: (String) -> Unit) {
    var text by rememberSaveable(note) { mutableStateOf(note) }
    var focused by remember { mutableStateOf(false) }
    val latest by rememberUpdatedState(text)
    val stored by rememberUpdatedState(note)
    OutlinedTextField(text, {
        text = it
        onChange(it)
    }, Modifier.fillMaxWidth().padding(horizontal = 16.dp).onFocusChanged {
        if (focused && !it.isFocused && text != note) onDone(text)
        focused = it.isFocused
    }, label = { Text(stringResource(R.string.detail_note)) })
    DisposableEffect(Unit) { onDispose { if (latest != stored) onDone(latest) } }
}
