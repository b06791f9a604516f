// Stand-in: foundation-layout's spaced arrangement (Arrangement.SpacedAligned, whose constructor
// Java can't reach) under R8's name, with its alignment lambda: the children [space] dp apart,
// the group placed by the alignment (kind 5: at the start, 3: at the end).
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class AlignmentLambda(private val kind: Byte) : (Int, LayoutDirection) -> Int {
    override fun invoke(size: Int, layoutDirection: LayoutDirection): Int =
        (if (kind.toInt() == 3) Alignment.End else Alignment.Start).align(0, size, layoutDirection)
}

class SpacedArrangement(space: Float, private val rtlMirror: Boolean, private val alignment: ((Int, LayoutDirection) -> Int)?) :
    Arrangement.HorizontalOrVertical {
    private val spaced = Arrangement.spacedBy(space.dp)
    override val spacing = spaced.spacing

    override fun Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        with(spaced) { arrange(totalSize, sizes, if (rtlMirror) layoutDirection else LayoutDirection.Ltr, outPositions) }
        shift(totalSize, sizes, layoutDirection, outPositions)
    }

    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        with(spaced) { arrange(totalSize, sizes, outPositions) }
        shift(totalSize, sizes, LayoutDirection.Ltr, outPositions)
    }

    /** Moves the group by the alignment's share of the room left. */
    private fun shift(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        if (alignment == null || sizes.isEmpty()) return
        val occupied = outPositions.indices.maxOf { outPositions[it] + sizes[it] } - outPositions.min()
        val offset = alignment.invoke(totalSize - occupied, layoutDirection) - outPositions.min()
        for (i in outPositions.indices) outPositions[i] += offset
    }
}
