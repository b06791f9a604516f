package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.unit.dp
import com.lordalin.netcage.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

// What ContentSwitchLambda's bodies name and the first commit doesn't hold: the Help screen's
// parts, the labels of its buttons and chips, and the small lambdas it remembers.

/** The Help screen's parts (ContentSwitchLambda case 4) and the gates' badge (case 7). */
object ScreenParts {
    /** A help topic: its title and its text. */
    @JvmStatic
    @Composable
    fun helpEntry(@StringRes title: Int, @StringRes body: Int) {
        Column(Modifier.padding(top = 16.dp)) {
            Text(stringResource(title), style = MaterialTheme.typography.titleSmall)
            Text(stringResource(body), style = MaterialTheme.typography.bodyMedium)
        }
    }

    /** A plain placeholder for the app's badge: its name's first letter on a filled circle. */
    @JvmStatic
    @Composable
    fun appBadge() {
        Surface(shape = CircleShape, color = MaterialTheme.colorScheme.primary, modifier = Modifier.size(64.dp)) {
            Box(contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.app_name).take(1), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleLarge)
            }
        }
    }
}

object SharedComposables {
    /** The Help screen's question: typed into [askState], sent by [onAsk]. */
    @JvmStatic
    @Composable
    fun askForm(askState: AskState, onAsk: (String) -> Unit) {
        OutlinedTextField(askState.text, { askState.text = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.help_ask_hint)) })
        Button({ onAsk(askState.text) }, enabled = askState.text.isNotBlank()) { Text(stringResource(R.string.help_ask_send)) }
    }

    /** The licence gate's button: Verify (TaggedFunction3 kind 11). */
    @JvmField
    val licenceButtonContent = Labels.lambda(11)
}

/** The VPN disclosure's buttons: Not now and Continue (TaggedFunction3 kinds 23 and 24). */
object DisclosureContent {
    @JvmField
    val DECLINE_LABEL = Labels.lambda(23)

    @JvmField
    val ACCEPT_LABEL = Labels.lambda(24)
}

/** The category chips (ContentSwitchLambda case 6): each category's filter with its label. */
object ChipOptions {
    @JvmField
    val ENTRIES: List<*> = AppFilter.entries.mapNotNull { filter -> filter.category?.let { filter.name to categoryLabel(it) } }

    @StringRes
    fun labelOf(key: String): Int = ENTRIES.first { (it as Pair<*, *>).first == key }.let { (it as Pair<*, *>).second as Int }
}

/** The leading chip of the category chips: any category. */
object ChipLabels {
    @JvmField
    val ANY_LABEL: ComposableLambda = composableLambdaInstance(-1_731_000_000, false, LabelText(R.string.app_list_category_any))
}

/** A text label of a chip or a button. */
class LabelText(@StringRes private val text: Int) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = { Text(stringResource(text)) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed)
}

/** A category chip's label: the category's name. */
class OptionLabelLambda(private val key: String, @Suppress("unused") private val kind: Byte) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = { Text(stringResource(ChipOptions.labelOf(key))) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed)
}

/** A weekday chip's label: the day's short name. */
class DayLabelLambda(private val day: DayOfWeek, private val locale: Locale, @Suppress("unused") private val kind: Byte) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = { Text(day.getDisplayName(TextStyle.SHORT, locale)) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed)
}

/** The "any" chip: clears the choice. */
class CallbackLambda(private val onSelect: (String) -> Unit, @Suppress("unused") private val kind: Byte) : () -> Unit {
    override fun invoke() = onSelect("")
}

/** A category chip: chooses its key. */
class SelectLambda(private val onSelect: (String) -> Unit, private val key: String, @Suppress("unused") private val kind: Byte) : () -> Unit {
    override fun invoke() = onSelect(key)
}

/** A chip's description for accessibility: its label. */
class DescriptionLambda(private val label: String, @Suppress("unused") private val kind: Byte) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = label
    }
}

/** Marks a title as a heading for accessibility. */
class HeadingLambda(@Suppress("unused") private val kind: Byte) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = receiver.heading()
}

/** Marks the disclosure's title as a heading for accessibility. */
class TitleSemanticsLambda(@Suppress("unused") private val kind: Byte) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = receiver.heading()
}
