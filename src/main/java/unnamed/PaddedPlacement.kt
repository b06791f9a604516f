package unnamed

import androidx.compose.ui.layout.Placeable

/**
 * The placement of ConfirmDialogInvoker's padding layouts: the child, measured [padding] wider on each
 * side of one axis than the space it reports ([axis] 1 the horizontal one, 0 the vertical), is
 * placed [padding] back on that axis, so that it reaches over its parent's padding.
 */
class PaddedPlacement(private val child: Placeable, private val padding: Int, private val axis: Byte) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) {
        if (axis.toInt() == 1) child.placeRelative(-padding, 0) else child.placeRelative(0, -padding)
    }
}
