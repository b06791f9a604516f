// Stand-in: Compose's draw scope and stroke style under the names R8 left in TrimPathPainter (the
// first commit's vector path node), handing on to the real DrawScope.drawPath and Stroke, whose
// value-class members Java can't call. No job reaches them.
package unnamed

import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/** A draw scope: [scope] the real one. */
class n32(val scope: DrawScope) {
    companion object {
        /** Draws [path] (a jk) with [brush] (an lh0), filled, or stroked in [style]; [mask] marks the defaulted arguments. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun P(scope: n32, path: Any, brush: Any, alpha: Float, style: x68?, mask: Int) =
            scope.scope.drawPath(AndroidPath((path as jk).a), (brush as lh0).brush, alpha, style?.stroke ?: Fill)
    }
}

/** A stroke style; [cap] and [join] count as StrokeCap (butt, round, square) and StrokeJoin (miter, round, bevel) do. */
@Suppress("UNUSED_PARAMETER")
class x68(width: Float, miter: Float, cap: Byte, join: Byte, pathEffect: PathEffect?, mask: Int) {
    val stroke = Stroke(
        width, miter, listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap.toInt()],
        listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[join.toInt()], pathEffect,
    )
}
