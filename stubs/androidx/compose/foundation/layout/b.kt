// Stand-in: foundation-layout's size modifiers under R8's class name b (c: fillMaxWidth, the field c: fillMaxSize,
// j: size),
// with Dp as its raw float, which Java can pass; each hands on to the real modifier.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ClassName")
object b {
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
