// Stand-in: Compose layout members whose JVM names are mangled by value classes (MeasureScope's
// roundToPx of a Dp, Measurable.measure and Constraints.offset), in the forms the compiled layout
// lambdas call them; each hands on to the real member.
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

object Layouts {
    @JvmStatic
    fun toPx(scope: MeasureScope, dp: Float): Int = with(scope) { dp.dp.roundToPx() }

    /** [constraints] is a boxed Constraints; the result is one too. */
    @JvmStatic
    fun offset(horizontal: Int, vertical: Int, constraints: Any): Any = (constraints as Constraints).offset(horizontal, vertical)

    @JvmStatic
    fun measure(child: Measurable, constraints: Any): Placeable = child.measure(constraints as Constraints)
}
