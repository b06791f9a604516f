package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lordalin.netcage.R
import com.lordalin.netcage.domain.model.Schedule
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The Schedules screen's route (ScreenRoute's "SchedulesRoute"), a top-level screen of the navigation bar. */
@Serializable
@SerialName("com.example.netcage.ui.navigation.SchedulesRoute")
object SchedulesRoute

/** A minute of the day as HH:MM. */
fun minuteText(minute: Int): String = "%02d:%02d".format(minute / 60, minute % 60)

/** HH:MM (or H:MM) as a minute of the day; null for anything else. */
fun parseMinute(text: String): Int? {
    val match = Regex("""(\d{1,2}):(\d{2})""").matchEntire(text.trim()) ?: return null
    val (hours, minutes) = match.destructured.toList().map { it.toInt() }
    return if (hours < 24 && minutes < 60) hours * 60 + minutes else null
}

/** The days of [dayMask] (bit 0 Monday) as short names. */
fun dayText(dayMask: Int, locale: Locale): String =
    DayOfWeek.entries.filter { dayMask and (1 shl it.value - 1) != 0 }.joinToString(" ") { it.getDisplayName(TextStyle.SHORT, locale) }

/**
 * The Schedules screen (J14; MiscHelpers.SchedulesRoute): the view model's state, with its setEnabled,
 * delete and save as the list's and the editor's actions.
 */
@Composable
fun SchedulesRoute(padding: PaddingValues, viewModel: SchedulesViewModel = graphViewModel()) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    SchedulesScreen(state, viewModel::setEnabled, viewModel::delete, viewModel::save, Modifier.padding(padding))
}

/**
 * The windows as cards, the add button and, in place, the editor (MiscHelpers.SchedulesScreen): the
 * editing id is looked up among the entries; none, or one no longer there, adds a new window.
 */
@Composable
fun SchedulesScreen(state: SchedulesState, onToggle: (Long, Boolean) -> Unit, onDelete: (Long) -> Unit, onSave: (Schedule) -> Unit, modifier: Modifier = Modifier) {
    var editingId by rememberSaveable { mutableStateOf<Long?>(null) }
    var showEditor by rememberSaveable { mutableStateOf(false) }
    val editing = editingId?.let { id -> state.entries.firstOrNull { it.schedule.id == id }?.schedule }
    Column(modifier.fillMaxSize().testTag("netcage_schedules_screen").verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.schedules_title), style = MaterialTheme.typography.headlineSmall)
        if (showEditor) {
            ScheduleDialogs.editorDialog(editing, state.targets, { showEditor = false }) {
                onSave(it)
                showEditor = false
            }
        } else {
            Button({ editingId = null; showEditor = true }) { Text(stringResource(R.string.schedule_add)) }
        }
        if (state.entries.isEmpty()) Text(stringResource(R.string.schedules_empty))
        for (entry in state.entries) {
            ScheduleItem(entry, onToggle, { editingId = it; showEditor = true }, onDelete)
        }
    }
}

/** One window (MiscHelpers.ScheduleItem): its target, times and days, the enabled switch, and a menu to edit or delete it. */
@Composable
fun ScheduleItem(entry: ScheduleEntry, onToggle: (Long, Boolean) -> Unit, onEdit: (Long) -> Unit, onDelete: (Long) -> Unit) {
    val schedule = entry.schedule
    var menuExpanded by remember { mutableStateOf(false) }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(entry.label, style = MaterialTheme.typography.titleMedium)
                    val overnight = if (schedule.endMinute <= schedule.startMinute) " " + stringResource(R.string.schedule_overnight) else ""
                    Text("${minuteText(schedule.startMinute)}–${minuteText(schedule.endMinute)}$overnight")
                    Text(dayText(schedule.dayMask, Locale.getDefault()))
                }
                TextButton({ menuExpanded = !menuExpanded }) { Text(stringResource(R.string.schedule_options)) }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.schedule_enabled), Modifier.weight(1f))
                Switch(schedule.enabled, { onToggle(schedule.id, it) }, Modifier.semantics { contentDescription = entry.label })
            }
            if (menuExpanded) {
                Row {
                    TextButton({ menuExpanded = false; onEdit(schedule.id) }) { Text(stringResource(R.string.schedule_edit)) }
                    TextButton({ menuExpanded = false; onDelete(schedule.id) }) { Text(stringResource(R.string.schedule_delete)) }
                }
            }
        }
    }
}

object ScheduleDialogs {
    /**
     * The window editor, shown in place: what it cages (a profile or an app), its start and end as
     * HH:MM (an end at or before the start ends the next day) and its days (the weekday chips of
     * ContentSwitchLambda case 8, each flipping its day's bit).
     * [editing] null adds a window for the first target.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic
    @Composable
    fun editorDialog(editing: Schedule?, targets: List<ScheduleTargetOption>, onDismiss: () -> Unit, onSave: (Schedule) -> Unit) {
        val initialTarget = editing?.let { e -> targets.firstOrNull { it.profileId == e.profileId && it.packageName == e.packageName } } ?: targets.firstOrNull()
        var target by remember(editing) { mutableStateOf(initialTarget) }
        var start by remember(editing) { mutableStateOf(minuteText(editing?.startMinute ?: DEFAULT_START)) }
        var end by remember(editing) { mutableStateOf(minuteText(editing?.endMinute ?: DEFAULT_END)) }
        val days = remember(editing) { mutableIntStateOf(editing?.dayMask ?: Schedule.EVERY_DAY) }
        val dayMask = days.intValue
        val startMinute = parseMinute(start)
        val endMinute = parseMinute(end)
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.schedule_target), style = MaterialTheme.typography.titleSmall)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (option in targets) FilterChip(option == target, { target = option }, { Text(option.label) })
                }
                OutlinedTextField(start, { start = it }, label = { Text(stringResource(R.string.schedule_start)) }, singleLine = true,
                    isError = startMinute == null)
                OutlinedTextField(end, { end = it }, label = { Text(stringResource(R.string.schedule_end)) }, singleLine = true,
                    isError = endMinute == null)
                if (startMinute == null || endMinute == null) Text(stringResource(R.string.schedule_invalid_time), color = MaterialTheme.colorScheme.error)
                Text(stringResource(R.string.schedule_days), style = MaterialTheme.typography.titleSmall)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    CompiledContent(-1_732_000_008, ContentSwitchLambda(days, Locale.getDefault(), 8))
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onDismiss) { Text(stringResource(R.string.schedule_cancel)) }
                    val chosen = target
                    Button({
                        onSave(Schedule(editing?.id ?: 0L, chosen!!.profileId, chosen.packageName, startMinute!!, endMinute!!, dayMask, editing?.enabled ?: true))
                    }, enabled = chosen != null && startMinute != null && endMinute != null && dayMask != 0) {
                        Text(stringResource(R.string.schedule_save))
                    }
                }
            }
        }
    }

    /** A new window runs overnight, from 22:00 to 07:00. */
    const val DEFAULT_START = 22 * 60
    const val DEFAULT_END = 7 * 60
}
