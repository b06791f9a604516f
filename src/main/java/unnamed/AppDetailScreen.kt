package unnamed

import android.content.res.Resources
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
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
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl
import com.lordalin.netcage.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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
    // Usage access is given in the system's settings: it is checked again each time the screen resumes.
    val usageSource = remember { SingletonCImpl.of(activity).usageStatsSource.get() }
    LifecycleResumeEffect(usageSource) {
        usageSource.recheck()
        onPauseOrDispose {}
    }
    val detail = state.selectedDetail
    val usage by produceState<BlockSchedule?>(null, detail?.app, detail?.usageAccessGranted) {
        value = detail?.takeIf { it.usageAccessGranted }?.let { withContext(Dispatchers.IO) { usageSource.counts.loadDetail(it.app) } }
    }
    Box(Modifier.fillMaxSize().padding(padding)) {
        detail?.let {
            AppDetailContent(it.copy(usageStatsState = usage), state.defaultDayPassMinutes, viewModel::onEvent) { scope.launch { handler.emit(it) } }
        }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * The detail's rows (AppDetailContentKt.AppDetailContent, with what J12, J13, J20 and J21 need): the
 * app's name and actions, its cage, the networks it is blocked on, the day pass, the data usage and the note.
 */
@Composable
fun AppDetailContent(state: AppDetailState, defaultMinutes: Int, action: (AppListEvent) -> Unit, uiAction: (UiAction) -> Unit) {
    val packageName = state.app.packageName
    Column(Modifier.fillMaxSize().testTag("netcage_app_detail").verticalScroll(rememberScrollState()).padding(bottom = 32.dp)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            HeroIconComposables.AppIconImage(iconModel(packageName, state.iconStyle, state.customIcon), Modifier.size(56.dp))
            Column(Modifier.padding(start = 16.dp)) {
                Text(state.app.label, style = MaterialTheme.typography.headlineSmall)
                Text(packageName, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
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
        // Loaded stats, or without usage access the way to give it; nothing while the stats load.
        val usageStats = state.usageStatsState
        if (usageStats != null) {
            UsageStatsSection(usageStats)
        } else if (!state.usageAccessGranted) {
            UsageAccessSection { uiAction(UsageAccessSettings) }
        }
        SectionHeader(stringResource(R.string.detail_note))
        NoteEditor(state.note, { action(AppListEvent.NoteEdited(packageName, it)) }) { action(AppListEvent.NoteCommitted(packageName, it)) }
        HorizontalDivider(Modifier.padding(vertical = 12.dp))
        CustomIconContent(state, action)
    }
}

/**
 * The custom icon (AppDetailContentKt.CustomIconContent, J26): an image picked in the gallery becomes
 * the app's icon ([AppListEvent.SetCustomIcon]), the intro text, and Remove while one is set. Its other
 * buttons (PackageClickHandler kinds 3 and 5 to 8) are not written: their handlers and labels are
 * missing from the first commit.
 */
@Composable
fun CustomIconContent(state: AppDetailState, action: (AppListEvent) -> Unit) {
    val packageName = state.app.packageName
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { action(AppListEvent.SetCustomIcon(packageName, it)) }
    }
    Column {
        TextButton({ picker.launch("image/*") }, Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.custom_icon_pick)) }
        Text(stringResource(R.string.custom_icon_intro_body, state.app.label), Modifier.padding(16.dp, 0.dp, 16.dp, 8.dp),
            style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // The remove button exists only while a custom icon is set.
        if (state.customIcon != null) {
            TextButton({ action(AppListEvent.RemoveCustomIcon(packageName)) }, Modifier.padding(horizontal = 8.dp)) {
                Text(stringResource(R.string.custom_icon_remove))
            }
        }
    }
}

@Composable
private fun SectionHeader(title: String) {
    Text(title, Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
}

/** Without usage access (NetcageUtilKt.UsageAccessSection): why it is needed, and the way to the system's settings. */
@Composable
fun UsageAccessSection(onOpenSettings: () -> Unit) {
    SectionHeader(stringResource(R.string.detail_usage))
    Text(stringResource(R.string.detail_usage_access_body), Modifier.padding(horizontal = 16.dp),
        style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
    TextButton(onOpenSettings, Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.detail_usage_access_open)) }
}

/** The app's data usage (NetcageUtilKt.UsageStatsSection): today, 7 days and 30 days on Wi-Fi and mobile, and the shared-UID note. */
@Composable
fun UsageStatsSection(stats: BlockSchedule) {
    SectionHeader(stringResource(R.string.detail_usage))
    for (window in UsageWindow.entries) {
        // A window missing from the stats shows both values as unavailable.
        val entry = stats.usageByWindow[window] ?: UsageEntry(UsageUnavailable, UsageUnavailable)
        val label = when (window) {
            UsageWindow.TODAY -> R.string.usage_today
            UsageWindow.SEVEN_DAYS -> R.string.usage_7_days
            UsageWindow.THIRTY_DAYS -> R.string.usage_30_days
        }
        Text(stringResource(R.string.detail_usage_row, stringResource(label), formatDataUsage(entry.first), formatDataUsage(entry.second)),
            Modifier.padding(16.dp, 4.dp), style = MaterialTheme.typography.bodyMedium)
    }
    if (stats.sharedUidPackages.isNotEmpty()) {
        Text(stringResource(R.string.detail_usage_shared_uid), Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** Bytes as a size (below 1024 as they are, else scaled by 1024 up to the last unit), or the unavailable label. */
@Composable
fun formatDataUsage(value: UsageValue): String = formatDataUsage(LocalContext.current.resources, value)

fun formatDataUsage(resources: Resources, value: UsageValue): String = when (value) {
    is UsageBytes -> if (value.bytes < 1024) {
        resources.getString(R.string.bytes_plain, value.bytes)
    } else {
        var scaled = value.bytes.toDouble()
        var unitIndex = -1
        while (scaled >= 1024.0 && unitIndex < ByteUnits.units.lastIndex) {
            scaled /= 1024.0
            unitIndex++
        }
        resources.getString(R.string.bytes_scaled, scaled, resources.getString(ByteUnits.units[unitIndex]))
    }
    UsageUnavailable -> resources.getString(R.string.usage_unavailable)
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
