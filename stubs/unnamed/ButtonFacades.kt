// Stand-in: Material 3's buttons and filter chip under the names R8 left in the compiled screens,
// in their R8-trimmed parameter lists; the compiled label lambdas go in as the contents.
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object ComposeWidgets {
    @JvmStatic
    @Composable
    fun button(
        onClick: Function0<*>, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null, colors: ButtonColors? = null,
        elevation: ButtonElevation? = null, border: BorderStroke? = null, contentPadding: PaddingValues? = null, content: Function3<*, *, *, *>,
    ) {
        // Unlike Material 3's Button, this facade takes no interaction source and always passes
        // null for it, so callers cannot supply their own.
        Button(
            { onClick.invoke() }, modifier ?: Modifier, enabled, shape ?: ButtonDefaults.shape, colors ?: ButtonDefaults.buttonColors(),
            elevation ?: ButtonDefaults.buttonElevation(), border, contentPadding ?: ButtonDefaults.ContentPadding, null,
            composableContent<@Composable RowScope.() -> Unit>(content),
        )
    }
}

object ComponentHelpers {
    @JvmStatic
    @Composable
    fun textButton(
        onClick: Function0<*>, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null, colors: ButtonColors? = null,
        contentPadding: PaddingValues? = null, content: Function3<*, *, *, *>,
    ) {
        TextButton(
            { onClick.invoke() }, modifier ?: Modifier, enabled, shape ?: ButtonDefaults.textShape, colors ?: ButtonDefaults.textButtonColors(),
            null, null, contentPadding ?: ButtonDefaults.TextButtonContentPadding, null, composableContent<@Composable RowScope.() -> Unit>(content),
        )
    }
}

object Chips {
    @JvmStatic
    @Composable
    fun filterChip(
        selected: Boolean, onClick: Function0<*>, label: Function2<*, *, *>, modifier: Modifier? = null, enabled: Boolean = true,
        leadingIcon: Function2<*, *, *>? = null, trailingIcon: Function2<*, *, *>? = null, shape: Shape? = null, colors: SelectableChipColors? = null,
    ) {
        // No elevation or border is passed, so the chip always gets Material 3's default ones;
        // FilterChip itself lets callers set both.
        FilterChip(
            selected, { onClick.invoke() }, composableContent<@Composable () -> Unit>(label), modifier ?: Modifier, enabled,
            leadingIcon?.let { composableContent<@Composable () -> Unit>(it) }, trailingIcon?.let { composableContent<@Composable () -> Unit>(it) },
            shape ?: FilterChipDefaults.shape, colors ?: FilterChipDefaults.filterChipColors(),
        )
    }
}
