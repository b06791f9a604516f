// Stand-in: Material 3 and foundation calls under the names R8 gave them in the compiled settings
// screen (Text, HorizontalDivider, padding by Dp, a ColorScheme colour), with Dp and Color as
// their raw float and long, which Java can pass; each hands on to the real composable or modifier.
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

object Dialogs {
    /**
     * Text; of the styling arguments only [color] (mask bit 2 clear) and [style] are used. The masks
     * count Text's full parameter list, where style comes last: [style] takes no default here, so
     * a given style is always kept (null: the local text style).
     */
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier? = null, color: Long = 0L, fontSize: Long = 0L, fontStyle: Any? = null,
        fontWeight: Any? = null, letterSpacing: Long = 0L, textDecoration: Any? = null, lineHeight: Long = 0L,
        overflow: Int = 0, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, style: TextStyle?,
    ) {
        Text(text, modifier ?: Modifier, if (color == 0L) Color.Unspecified else Color(color.toULong()), style = style ?: LocalTextStyle.current)
    }

    /**
     * Material 3's AlertDialog in R8's parameter list (no defaults: the compiled caller passes each),
     * shown in place rather than in a dialog window: the start harness and the tests read the
     * activity's one window.
     */
    @JvmStatic
    @Composable
    @NonRestartableComposable
    @Suppress("UNUSED_PARAMETER")
    fun alertDialog(
        onDismissRequest: Function0<*>, confirmButton: Function2<*, *, *>, modifier: Modifier?, dismissButton: Function2<*, *, *>?,
        title: Function2<*, *, *>?, text: Function2<*, *, *>?, icon: Function2<*, *, *>?, containerColor: Long, iconContentColor: Long,
        titleContentColor: Long, textContentColor: Long, properties: Any?,
    ) {
        Column((modifier ?: Modifier).padding(16.dp)) {
            title?.let { composableContent<@Composable () -> Unit>(it)() }
            text?.let { composableContent<@Composable () -> Unit>(it)() }
            Row {
                dismissButton?.let { composableContent<@Composable () -> Unit>(it)() }
                composableContent<@Composable () -> Unit>(confirmButton)()
            }
        }
    }
}

object Dividers {
    @JvmStatic
    @Composable
    fun divider(modifier: Modifier? = null, thickness: Float = 1f, color: Long = 0L) {
        if (color == 0L) HorizontalDivider(modifier ?: Modifier, thickness.dp) else HorizontalDivider(modifier ?: Modifier, thickness.dp, Color(color.toULong()))
    }

    /** The same divider under the name the compiled detail screen calls it by. */
    @JvmStatic
    @Composable
    fun horizontalDivider(modifier: Modifier? = null, thickness: Float = 1f, color: Long = 0L) = divider(modifier, thickness, color)

    /** The same divider under MfaUiHelpers' name. */
    @JvmStatic
    @Composable
    fun horizontal(modifier: Modifier? = null, thickness: Float = 1f, color: Long = 0L) = divider(modifier, thickness, color)
}

object PaddingModifiers {
    /** kotlin-reflect's flexible type of two bounds (MultiTypeHolder's eraser), under this name. */
    @JvmStatic
    fun flexibleType(lower: PlainType, upper: PlainType): ResolvedType = BoundedType(lower, upper)

    @JvmStatic
    fun padding(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun heightMax(modifier: Modifier, max: Float): Modifier = modifier.heightIn(max = max.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** The form with the default mask: the sides it leaves out are 0, as passed. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, @Suppress("UNUSED_PARAMETER") mask: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = padding(modifier, start, top, end, bottom, mask)

    /** The form with the default mask: a side it leaves out is 0, as passed. */
    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, @Suppress("UNUSED_PARAMETER") mask: Int): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun paddingHV(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun paddingLtrb(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** A helper R8 merged into this class, which ByteDispatchFunction's case 8 calls; its body is not in the tree. */
    @JvmStatic
    fun wrap(value: Any?): Any? = throw UnsupportedOperationException("PaddingModifiers.wrap is not in the tree")

    /** The app list's search form of a text (a helper R8 merged into this class): its letters and digits, lowercased. */
    @JvmStatic
    fun normalize(text: String): String = buildString(text.length) {
        for (c in text) {
            if (c.isLetterOrDigit()) append(c.lowercaseChar())
        }
    }
}

object ColorSchemes {
    @JvmStatic
    fun onSurfaceVariant(scheme: ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()

    @JvmStatic
    fun error(scheme: ColorScheme): Long = scheme.error.value.toLong()
}
