// Stand-in: foundation-layout's window insets holder (WindowInsetsHolder, its view map and its
// navigation bars) and padding element under the names R8 left in the compiled disclosure; the
// padding hands on to windowInsetsPadding.
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier
import java.util.WeakHashMap

object InsetsRegistry {
    @JvmField
    val HOLDERS = WeakHashMap<Any, Any>()
}

/** A kind of window insets. */
class InsetsValue(val insets: WindowInsets)

/** The window insets of the composition. */
class InsetsHolder(@JvmField val navigationBars: InsetsValue)

/** Padding by [value] on the sides [sides] names (WindowInsetsSides bits). */
class InsetsPaddingElement(val value: InsetsValue, @Suppress("unused") val sides: Int)

object ModifierChains {
    @JvmStatic
    fun append(modifier: Modifier, element: InsetsPaddingElement): Modifier = modifier.windowInsetsPadding(element.value.insets)
}
