// Stand-in: foundation's FlowRow and Material 3's OutlinedTextField and Switch under the names R8
// left in the compiled detail screen, in their R8-trimmed parameter lists; the label takes no
// default, so the one given is kept whatever the mask says. The text field's form with a supporting
// text (the two-step reset's) takes its keyboard options as R8 left them (CharLimit).
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

object InputLayouts {
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic
    @Composable
    fun flowRow(
        modifier: Modifier? = null, horizontalArrangement: Arrangement.Horizontal? = null, verticalArrangement: Arrangement.Vertical? = null,
        itemVerticalAlignment: Any? = null, maxItemsInEachRow: Int = Int.MAX_VALUE, maxLines: Int = Int.MAX_VALUE, content: Function3<*, *, *, *>,
    ) {
        FlowRow(
            modifier ?: Modifier, horizontalArrangement ?: Arrangement.Start, verticalArrangement ?: Arrangement.Top,
            maxItemsInEachRow = maxItemsInEachRow, content = composableContent<@Composable FlowRowScope.() -> Unit>(content),
        )
    }

    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun outlinedTextField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean = true, readOnly: Any? = null, textStyle: TextStyle? = null,
        label: Function2<*, *, *>?, placeholder: Function2<*, *, *>? = null, leadingIcon: Function2<*, *, *>? = null, trailingIcon: Function2<*, *, *>? = null,
        isError: Boolean = false, visualTransformation: Any? = null, keyboardOptions: Any? = null, keyboardActions: Any? = null, singleLine: Boolean = false,
        maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, interactionSource: Any? = null, shape: Any? = null,
    ) {
        @Suppress("UNCHECKED_CAST")
        OutlinedTextField(
            value, onValueChange as (String) -> Unit, modifier ?: Modifier, enabled,
            label = label?.let { composableContent<@Composable () -> Unit>(it) }, isError = isError, singleLine = singleLine,
            maxLines = if (singleLine) 1 else maxLines.coerceAtLeast(1), minLines = minLines.coerceAtLeast(1),
        )
    }

    /** The form with a supporting text; its fourth argument is readOnly. */
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun outlinedField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?, label: Function2<*, *, *>?,
        placeholder: Function2<*, *, *>?, leadingIcon: Function2<*, *, *>?, trailingIcon: Function2<*, *, *>?, supportingText: Function2<*, *, *>?,
        isError: Boolean, visualTransformation: Any?, keyboardOptions: CharLimit?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int,
        minLines: Int, interactionSource: Any?, shape: Any? = null,
    ) {
        @Suppress("UNCHECKED_CAST")
        OutlinedTextField(
            value, onValueChange as (String) -> Unit, modifier ?: Modifier, readOnly = readOnly,
            label = label?.let { composableContent<@Composable () -> Unit>(it) },
            supportingText = supportingText?.let { composableContent<@Composable () -> Unit>(it) }, isError = isError,
            keyboardOptions = keyboardOptions?.let { KeyboardOptions(keyboardType = if (it.keyboardType == 8) KeyboardType.NumberPassword else KeyboardType.Text) }
                ?: KeyboardOptions.Default,
            singleLine = singleLine, maxLines = if (singleLine) 1 else Int.MAX_VALUE, minLines = minLines.coerceAtLeast(1),
        )
    }
}

/** Foundation's KeyboardOptions as R8 left its default-argument form: the keyboard type (8: number password), the mask. */
class CharLimit(@JvmField val keyboardType: Int, @Suppress("UNUSED_PARAMETER") mask: Int)

object SwitchRow {
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun toggle(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier? = null, enabled: Boolean = true, colors: Any? = null) {
        @Suppress("UNCHECKED_CAST")
        Switch(checked, onCheckedChange as ((Boolean) -> Unit)?, modifier ?: Modifier, enabled = enabled)
    }
}
