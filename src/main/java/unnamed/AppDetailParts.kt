package unnamed

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordalin.netcage.R
import java.text.DateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date

// What AppDetailContentKt names and the first commit doesn't hold: its section header, icon,
// labels, dates, and the callbacks and restart lambdas it remembers. Its one action callback takes
// both the list's events (AppListEvent) and the screen's actions (UiAction).

object SectionHeaders {
    @JvmStatic
    @Composable
    fun sectionHeader(title: String, modifier: Modifier?) {
        Text(title, (modifier ?: Modifier).padding(16.dp, 12.dp, 16.dp, 4.dp), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
    }
}

object AppIcons {
    /** [customIcon] if set, else the app's own icon ([loadedIcon]), [size] dp square. */
    @JvmStatic
    @Composable
    fun appIcon(key: String, iconStyle: String, loadedIcon: Any?, customIcon: Any?, modifier: Modifier, size: Float = 40f) {
        val placeholder = rememberIconPlaceholder()
        HeroIconComposables.AppIconImage(customIcon ?: loadedIcon ?: iconModel(key, iconStyle, null), modifier.size(size.dp), placeholder, placeholder, placeholder, currentComposer)
    }
}

/** Dates as the detail shows them. */
object DateFormatting {
    @JvmField
    val PATTERNS: List<String> = listOf("medium date", "short time")

    @JvmStatic
    fun formatDate(millis: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))

    @JvmStatic
    fun formatDateTime(millis: Long, zone: ZoneId): String = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(Instant.ofEpochMilli(millis).atZone(zone))
}

/** A text label of a button, a field or a dialog. */
class TextLabel(private val text: Int) : (Any?, Composer, Int) -> Unit, (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = { Text(stringResource(text)) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed and 1)

    override fun invoke(scope: Any?, composer: Composer, changed: Int) = invoke(composer, changed)
}

object DetailScreenTexts {
    @JvmField val pickImageLabel = TextLabel(R.string.custom_icon_pick)
    @JvmField val removeCustomIconLabel = TextLabel(R.string.custom_icon_remove)
    @JvmField val firstIconOptionLabel = TextLabel(R.string.detail_app_info)
    @JvmField val secondIconOptionLabel = TextLabel(R.string.detail_launch)
    @JvmField val thirdIconOptionLabel = TextLabel(R.string.detail_uninstall)
    @JvmField val fourthIconOptionLabel = TextLabel(R.string.detail_hide)
    @JvmField val endDayPassLabel = TextLabel(R.string.detail_day_pass_stop)
    @JvmField val dayPassDialogTitle = TextLabel(R.string.detail_day_pass_dialog_title)
    @JvmField val noteLabel = TextLabel(R.string.detail_note)
    @JvmField val usageAccessLabel = TextLabel(R.string.detail_usage_access_open)
}

/** Kind 4: the widget pin button's label, after the state. */
class StateButtonContent(private val state: AppDetailState, @Suppress("unused") private val kind: Byte) : (Any?, Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = { Text(stringResource(if (state.pinned) R.string.detail_unpin_widget else R.string.detail_pin_widget)) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** A change of one app: kind 0 its cage, 1 a picked icon image, 2 an edit of its note, 3 the note committed. */
class PackageCallback(private val action: (Any?) -> Any?, private val packageName: String, private val kind: Byte) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            0 -> action(AppListEvent.SetOverride(packageName, value as Boolean))
            1 -> (value as Uri?)?.let { action(AppListEvent.SetCustomIcon(packageName, it)) }
            2 -> action(AppListEvent.NoteEdited(packageName, value as String))
            else -> action(AppListEvent.NoteCommitted(packageName, value as String))
        }
    }
}

/** The Wi-Fi (kind 0) or mobile (1) limit of an app switched; the other stays as [state] has it. */
class NetworkToggleCallback(private val action: (Any?) -> Any?, private val packageName: String, private val state: AppDetailState, private val kind: Byte) : (Boolean) -> Unit {
    override fun invoke(blocked: Boolean) {
        action(if (kind.toInt() == 0) AppListEvent.LimitChanged(packageName, blocked, state.mobileBlocked) else AppListEvent.LimitChanged(packageName, state.wifiBlocked, blocked))
    }
}

/** Kind 5: the usage access settings. */
class ActionTrigger(private val action: (Any?) -> Any?, @Suppress("unused") private val kind: Byte) : () -> Unit {
    override fun invoke() {
        action(UsageAccessSettings)
    }
}

/**
 * A button of one app: kind 2 ends its day pass, 3 pins it to the widget or unpins it, 4 removes its
 * custom icon, 5 opens its system info, 6 opens it, 7 uninstalls it, 8 hides it from the list.
 */
class PackageClickHandler(private val action: (Any?) -> Any?, private val packageName: String, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        action(
            when (kind.toInt()) {
                2 -> AppListEvent.GrantDayPass(packageName, 0)
                3 -> AppListEvent.TogglePinned(packageName)
                4 -> AppListEvent.RemoveCustomIcon(packageName)
                5 -> OpenAppDetails(packageName)
                6 -> LaunchApp(packageName)
                7 -> UninstallApp(packageName)
                else -> AppListEvent.HideApp(packageName)
            },
        )
    }
}

/** Opens the gallery's picker for an image. */
class LaunchPickerAction(private val launcher: ManagedActivityResultLauncher<String, Uri?>, @Suppress("unused") private val kind: Byte) : () -> Unit {
    override fun invoke() = launcher.launch("image/*")
}

/** The day pass dialog's flag (kind 15): closed at first. */
class StateInitializer(@Suppress("unused") private val kind: Byte) : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}

/** Closes the day pass dialog. */
class StateDismissAction(private val toggle: MutableState<Boolean>, @Suppress("unused") private val kind: Byte) : () -> Unit {
    override fun invoke() {
        toggle.value = false
    }
}

/**
 * Kind 2: the dialog's length confirmed: the dialog closes and the pass is granted. Kind 3: the note
 * field's focus: leaving it commits the text.
 */
class StateCallback(private val callback: Function1<*, *>, private val target: Any?, private val state: MutableState<*>, private val kind: Byte) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (kind.toInt() == 2) {
            (state as MutableState<Boolean>).value = false
            (value as Int?)?.let { (callback as (Any?) -> Any?)(AppListEvent.GrantDayPass(target as String, it)) }
        } else {
            val focused = target as MutableState<Boolean>
            val isFocused = (value as FocusState).isFocused
            if (focused.value && !isFocused) (callback as (Any?) -> Any?)(state.value)
            focused.value = isFocused
        }
    }
}

/** Kind 1: the note typed (kept here and handed on). Kind 0: the note committed as the editor leaves. */
class NoteStateCallback(private val callback: (Any?) -> Any?, private val state: MutableState<String>, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind.toInt() == 1) {
            state.value = value as String
            callback(value)
            return Unit
        }
        return (value as DisposableEffectScope).run { onDispose { callback(state.value) } }
    }
}

/** The note's text, as passed. */
class TextStateFactory(private val text: String, @Suppress("unused") private val kind: Byte) : () -> MutableState<String> {
    override fun invoke() = mutableStateOf(text)
}

/** The dialog's minutes, from the default length. */
class MinutesTextFactory(private val minutes: Int) : () -> MutableState<String> {
    override fun invoke() = mutableStateOf(minutes.toString())
}

/** The dialog's OK: grants [minutes] when they are valid. */
class ConfirmButtonContent(private val minutes: Int?, private val action: (Any?) -> Any?, private val present: Boolean) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = { TextButton({ action(minutes) }, enabled = present) { Text(stringResource(R.string.action_save)) } }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** The dialog's Cancel. */
class DismissButtonContent(private val onDismiss: () -> Unit, @Suppress("unused") private val kind: Byte) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = { TextButton(onDismiss) { Text(stringResource(R.string.action_cancel)) } }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** The dialog's minutes field. */
class MinutesFieldContent(private val state: MutableState<String>, private val present: Boolean) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        OutlinedTextField(state.value, { state.value = it }, label = { Text(stringResource(R.string.detail_day_pass_minutes)) }, isError = !present, singleLine = true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** The day pass lengths (AppDetailContentKt.REFRESH_INTERVALS) and Other…, which opens the dialog; only while [allowed]. */
class DayPassOptionsContent(
    private val toggle: MutableState<Boolean>, private val allowed: Boolean, private val action: (Any?) -> Any?, private val packageName: String,
) : (Any?, Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        val resources = LocalContext.current.resources
        for (minutes in AppDetailContentKt.REFRESH_INTERVALS) {
            minutes as Int
            FilterChip(false, { action(AppListEvent.GrantDayPass(packageName, minutes)) }, { Text(DurationFormatter.format(resources, minutes * 60_000L)) }, enabled = allowed)
        }
        FilterChip(false, { toggle.value = true }, { Text(stringResource(R.string.detail_day_pass_other)) }, enabled = allowed)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed and 1)
}

// The restart lambdas: each composes its function again with the same arguments.

class StateIndexCallbackRestarter(private val state: AppDetailState, private val index: Int, private val action: Function1<*, *>, private val changed: Int, private val kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        if (kind.toInt() == 2) AppDetailContentKt.AppDetailContent(state, index, action, composer, changed or 1)
        else AppDetailContentKt.DayPassSection(state, index, action, composer, changed or 1)
}

class StateRestarter(private val state: AppDetailState, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = AppDetailContentKt.AppInfoHeader(state, composer, changed or 1)
}

class StateCallbackRestarter(private val state: AppDetailState, private val action: Function1<*, *>, private val changed: Int, @Suppress("unused") private val kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = AppDetailContentKt.CustomIconContent(state, action, composer, changed or 1)
}

class IndexDismissCallbackRestarter(private val minutes: Int, private val onChange: Function0<*>, private val action: Function1<*, *>, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = AppDetailContentKt.DurationInputField(minutes, onChange, action, composer, changed or 1)
}

class TextCallbacksRestarter(
    private val text: String, private val onChange: Function1<*, *>, private val onDone: Function1<*, *>, private val changed: Int, @Suppress("unused") private val kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = AppDetailContentKt.NoteEditor(text, onChange, onDone, composer, changed or 1)
}

class TextToggleRestarter(
    private val text: String, private val value: Boolean, private val action: Function1<*, *>, private val changed: Int, @Suppress("unused") private val kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = AppDetailContentKt.StatusRow(text, value, action, composer, changed or 1)
}
