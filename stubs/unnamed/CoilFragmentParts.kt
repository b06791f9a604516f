// Stand-ins: Coil's ConstraintsSizeResolver (its fragment WaiterQueue) under R8 names: the size resolver and layout
// modifier it implements, the size it resolves and its dimensions, and the constraint checks it makes, each handed
// on to coil3 and Compose UI.
package unnamed

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.unit.Constraints
import coil3.size.Dimension
import coil3.size.SizeResolver

typealias hx7 = SizeResolver
typealias ze4 = LayoutModifier
typealias ww7 = coil3.size.Size
typealias yx1 = Dimension

/** Constraints' checks under R8 names: k = isZero, h = maxWidth, g = maxHeight. */
object aa1 {
    fun k(constraints: Constraints): Boolean = constraints.isZero

    fun h(constraints: Constraints): Int = constraints.maxWidth

    fun g(constraints: Constraints): Int = constraints.maxHeight
}

/** Dimension.Undefined. */
object wx1 {
    val a: Dimension = Dimension.Undefined
}

/** Dimension.Pixels: [a] checks a pixel count, invoke wraps it. */
object vx1 {
    fun a(px: Int) = require(px > 0) { "px must be > 0." }

    operator fun invoke(px: Int): Dimension = Dimension.Pixels(px)
}
