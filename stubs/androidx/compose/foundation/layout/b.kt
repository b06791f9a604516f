// Stand-in: foundation-layout's size modifiers under R8's class name b (c: fillMaxWidth, j: size),
// with Dp as its raw float, which Java can pass; each hands on to the real modifier.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ClassName")
object b {
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
