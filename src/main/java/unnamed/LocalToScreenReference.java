/*
 * Function reference that maps a matrix from the input node's local coordinates to screen
 * coordinates, in place. It reads the node's current layout coordinates and leaves the matrix
 * untouched when they are null or no longer attached.
 */
package unnamed;

public final class LocalToScreenReference extends FunctionReference implements ComposableLambda {
    public final LegacyInputNode this$0;

    public LocalToScreenReference(LegacyInputNode legacyInputNode) {
        super(1, InputTarget.class, "localToScreen", "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);
        this.this$0 = legacyInputNode;
    }

    @Override // unnamed.ComposableLambda
    public final Object invoke(Object obj) {
        // The array is modified in place; the caller sees the result through the MatrixHolder, and
        // only Unit is returned.
        float[] fArr = ((MatrixHolder) obj).matrix;
        LayoutCoordinates layoutCoordinates = (LayoutCoordinates) this.this$0.coordinatesState.getValue();
        if (layoutCoordinates != null) {
            if (!layoutCoordinates.isAttached()) {
                layoutCoordinates = null;
            }
            if (layoutCoordinates != null) {
                layoutCoordinates.localToScreen(fArr);
            }
        }
        return Unit.INSTANCE;
    }
}
