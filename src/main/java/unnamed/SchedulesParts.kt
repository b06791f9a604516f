@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lordalin.netcage.R
import com.lordalin.netcage.domain.model.Schedule
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// What the compiled schedules screen (MiscHelpers.SchedulesRoute, SchedulesScreen, ScheduleItem) names and the
// first commit doesn't hold: its route, the Scaffold's parts, the window editor, the card's content, the small
// lambdas it remembers and its restart lambdas.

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

/** A compiled composable lambda's body: [body] run with the composer and flags the runtime passes. */
@Suppress("UNCHECKED_CAST")
internal fun runComposable(body: @Composable () -> Unit, composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed)

/** The same for a body with an argument (the compiled form is a ComposableLambda, whose arity a function-type cast would refuse). */
@Suppress("UNCHECKED_CAST")
internal fun <P> runComposable(body: @Composable (P) -> Unit, argument: P, composer: Composer, changed: Int) {
    when (val compiled = body as Any) {
        is ComposableLambda -> compiled.invoke(argument, composer, changed)
        else -> (compiled as (P, Composer, Int) -> Unit)(argument, composer, changed)
    }
}

/** The Scaffold's top bar: the title, and back ([onBack], the route's callback). */
class SchedulesTopBar(private val onBack: Action0, @Suppress("unused") private val kind: Byte) : (Composer, Int) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    private val body: @Composable () -> Unit = {
        TopAppBar(title = { Text(stringResource(R.string.schedules_title)) }, navigationIcon = {
            TextButton({ onBack.invoke() }) { Text(stringResource(R.string.schedules_back)) }
        })
    }

    override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
}

/** The Scaffold's button: a new window (no editing id), with the editor shown. */
class AddScheduleButton(private val editingId: MutableState<Long?>, private val showEditor: MutableState<Boolean>, @Suppress("unused") private val kind: Byte) :
    (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        ExtendedFloatingActionButton({
            editingId.value = null
            showEditor.value = true
        }) { Text(stringResource(R.string.schedule_add)) }
    }

    override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
}

/** The Scaffold's content: the windows as cards (MiscHelpers.ScheduleItem); a card's Edit opens the editor on it. */
class SchedulesListContent(
    private val state: SchedulesState, private val onToggle: Action2, private val editingId: MutableState<Long?>, private val showEditor: MutableState<Boolean>,
    private val onDelete: Action1,
) : (PaddingValues, Composer, Int) -> Unit {
    private val body: @Composable (PaddingValues) -> Unit = { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (state.entries.isEmpty()) Text(stringResource(R.string.schedules_empty))
            for (entry in state.entries) {
                MiscHelpers.ScheduleItem(entry, onToggle, EditScheduleAction(editingId, showEditor), onDelete, currentComposer, 0)
            }
        }
    }

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = runComposable(body, padding, composer, changed)
}

/** A card's Edit: the editor on window [id]. */
class EditScheduleAction(private val editingId: MutableState<Long?>, private val showEditor: MutableState<Boolean>) : Action1 {
    override fun invoke(id: Any?): Any? {
        editingId.value = id as Long
        showEditor.value = true
        return Unit
    }
}

/** A window's card: its target, times and days, the enabled switch (named by the target), and a menu to edit or delete it. */
class ScheduleItemContent(
    private val entry: ScheduleEntry, private val onToggle: Action2, private val enabledLabel: String, private val menuExpanded: MutableState<Boolean>,
    private val onEdit: Action1, private val onDelete: Action1,
) : (ColumnScope, Composer, Int) -> Unit {
    private val body: @Composable (ColumnScope) -> Unit = {
        val schedule = entry.schedule
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(entry.label, style = MaterialTheme.typography.titleMedium)
                    val overnight = if (schedule.endMinute <= schedule.startMinute) " " + stringResource(R.string.schedule_overnight) else ""
                    Text("${minuteText(schedule.startMinute)}–${minuteText(schedule.endMinute)}$overnight")
                    Text(dayText(schedule.dayMask, Locale.getDefault()))
                }
                TextButton({ menuExpanded.value = !menuExpanded.value }) { Text(stringResource(R.string.schedule_options)) }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(enabledLabel, Modifier.weight(1f))
                Switch(schedule.enabled, { onToggle.invoke(schedule.id, it) }, Modifier.semantics { contentDescription = entry.label })
            }
            if (menuExpanded.value) {
                Row {
                    TextButton({
                        menuExpanded.value = false
                        onEdit.invoke(schedule.id)
                    }) { Text(stringResource(R.string.schedule_edit)) }
                    TextButton({
                        menuExpanded.value = false
                        onDelete.invoke(schedule.id)
                    }) { Text(stringResource(R.string.schedule_delete)) }
                }
            }
        }
    }

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = runComposable(body, scope, composer, changed)
}

/** The remembered initial values: kind 22 the editing id (none), kind 23 whether the editor shows (no). */
class SaveableInit(private val kind: Byte) : Action0 {
    override fun invoke(): Any = if (kind.toInt() == 22) mutableStateOf<Long?>(null) else mutableStateOf(false)
}

/** The editor's way out. */
class DismissAction(private val showEditor: MutableState<Boolean>, @Suppress("unused") private val kind: Byte) : Action0 {
    override fun invoke(): Any {
        showEditor.value = false
        return Unit
    }
}

/** The editor's Save: the window stored, the editor closed. */
class SaveAction(private val onSave: Action1, private val showEditor: MutableState<Boolean>, @Suppress("unused") private val kind: Byte) : Action1 {
    override fun invoke(schedule: Any?): Any {
        onSave.invoke(schedule)
        showEditor.value = false
        return Unit
    }
}

object ScheduleDialogs {
    /**
     * The window editor, shown in place: what it cages (a profile or an app; the profile first chosen is
     * DispatchLambda2 kind 15's), its start and end as HH:MM (an end at or before the start ends the next
     * day) and its days (the weekday chips of ContentSwitchLambda case 8, each flipping its day's bit).
     * [editing] null adds a window. [targets] are the profiles and apps a window can cage; [advice] the
     * screen's notes, shown above the fields; [adminUnlocked] is the state's (nothing in the first commit
     * reads it in the editor).
     */
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun editorDialog(editing: Schedule?, adminUnlocked: Boolean, advice: List<*>, targets: List<*>, onDismiss: Function0<*>, onSave: Function1<Schedule, *>) {
        val options = targets.filterIsInstance<ScheduleTargetOption>()
        val profileId = remember(editing) { DispatchLambda2(editing, options, 15).invoke() as MutableState<Long?> }
        var packageName by remember(editing) { mutableStateOf(editing?.packageName ?: options.firstOrNull()?.packageName?.takeIf { profileId.value == null }) }
        var start by remember(editing) { mutableStateOf(minuteText(editing?.startMinute ?: DEFAULT_START)) }
        var end by remember(editing) { mutableStateOf(minuteText(editing?.endMinute ?: DEFAULT_END)) }
        val days: MutableIntState = remember(editing) { mutableIntStateOf(editing?.dayMask ?: Schedule.EVERY_DAY) }
        val dayMask = days.intValue
        val startMinute = parseMinute(start)
        val endMinute = parseMinute(end)
        val chosen = profileId.value != null || packageName != null
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                for (note in advice) Text(note.toString(), style = MaterialTheme.typography.bodySmall)
                Text(stringResource(R.string.schedule_target), style = MaterialTheme.typography.titleSmall)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (option in options) {
                        FilterChip(option.profileId == profileId.value && option.packageName == packageName, {
                            profileId.value = option.profileId
                            packageName = option.packageName
                        }, { Text(option.label) })
                    }
                }
                OutlinedTextField(start, { start = it }, label = { Text(stringResource(R.string.schedule_start)) }, singleLine = true, isError = startMinute == null)
                OutlinedTextField(end, { end = it }, label = { Text(stringResource(R.string.schedule_end)) }, singleLine = true, isError = endMinute == null)
                if (startMinute == null || endMinute == null) Text(stringResource(R.string.schedule_invalid_time), color = MaterialTheme.colorScheme.error)
                Text(stringResource(R.string.schedule_days), style = MaterialTheme.typography.titleSmall)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    CompiledContent(-1_732_000_008, ContentSwitchLambda(days, Locale.getDefault(), 8))
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton({ onDismiss.invoke() }) { Text(stringResource(R.string.schedule_cancel)) }
                    Button({
                        onSave.invoke(Schedule(editing?.id ?: 0L, profileId.value, packageName, startMinute!!, endMinute!!, dayMask, editing?.enabled ?: true))
                    }, enabled = chosen && startMinute != null && endMinute != null && dayMask != 0) {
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

/** ScheduleItem's restart. */
class ScheduleItemRestart(
    private val entry: ScheduleEntry, private val onToggle: Action2, private val onEdit: Action1, private val onDelete: Action1, private val changed: Int,
    @Suppress("unused") private val kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = MiscHelpers.ScheduleItem(entry, onToggle, onEdit, onDelete, composer, updateChangedFlags(changed or 1))
}

/** SchedulesScreen's restart. */
class SchedulesRestart(
    private val state: SchedulesState, private val onToggle: Action2, private val onEdit: Action1, private val onDelete: Action1, private val onAdd: Action0,
    private val modifier: Modifier?, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        MiscHelpers.SchedulesScreen(state, onToggle, onEdit, onDelete, onAdd, modifier, composer, updateChangedFlags(changed or 1))
}

/** SchedulesRoute's restart. */
class SchedulesRouteRestart(private val onBack: Action0, private val viewModel: SchedulesViewModel?, private val changed: Int, @Suppress("unused") private val kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = MiscHelpers.SchedulesRoute(onBack, viewModel, composer, updateChangedFlags(changed or 1))
}

/** The schedules view model's member references the route remembers: kind 12 setEnabled. */
class TwoArgFunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
    CallableRef(arity, receiver, owner, name, signature, flags), Action2 {
    override fun invoke(first: Any?, second: Any?): Any = when (kind.toInt()) {
        12 -> (boundReceiver as SchedulesViewModel).setEnabled(first as Long, second as Boolean)
        else -> throw IllegalArgumentException("no reference of kind $kind")
    }.let { Unit }
}

/** Kind 4 SchedulesViewModel.delete, kind 5 SchedulesViewModel.save. */
class OneArgFunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
    CallableRef(arity, receiver, owner, name, signature, flags), Action1 {
    override fun invoke(argument: Any?): Any = when (kind.toInt()) {
        4 -> (boundReceiver as SchedulesViewModel).delete(argument as Long)
        5 -> (boundReceiver as SchedulesViewModel).save(argument as Schedule)
        else -> throw IllegalArgumentException("no reference of kind $kind")
    }.let { Unit }
}
