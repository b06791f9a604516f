/*
 * Maps a handle kind to a packed offset for selection handles. Each kind reads a transform origin
 * from the start or end layout state, a fixed offset, or a default, and a missing value becomes
 * PackedOffset.UNSPECIFIED.
 */
package unnamed;

public final class HandleOffsetMapper extends BaseLambda implements UnaryFunction {
    public final PackedOffset fixedOffset;
    public final StartHandleInfo startLayout;
    public final EndHandleInfo endLayout;
    public final SelectionState selectionState;

    public HandleOffsetMapper(PackedOffset fixedOffset, StartHandleInfo startLayout, EndHandleInfo endLayout, SelectionState selectionState) {
        super(1);
        this.fixedOffset = fixedOffset;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.selectionState = selectionState;
    }

    /**
     * Ordinal 0 prefers the start layout's origin and falls back to the end layout's. Ordinal 1
     * uses fixedOffset, and ordinal 2 uses the end origin or the selection's default. For example,
     * ordinal 0 with no start scale data and an end origin of X returns PackedOffset(X).
     */
    @Override
    public final Object invoke(Object obj) {
        PackedOffset current;
        int ordinal = ((HandleKind) obj).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                current = this.fixedOffset;
            } else if (ordinal == 2) {
                ScaleData scaleData = this.endLayout.state.scaleData;
                long origin = scaleData != null ? scaleData.transformOrigin : this.selectionState.defaultOffset;
                current = new PackedOffset(origin);
            } else {
                // Any other ordinal reports the unmatched branch and returns null instead of an
                // offset.
                WhenErrors.noBranchMatched();
                return null;
            }
        } else {
            ScaleData startScaleData = this.startLayout.state.scaleData;
            if (startScaleData != null) {
                long startOrigin = startScaleData.transformOrigin;
                current = new PackedOffset(startOrigin);
            } else {
                ScaleData endScaleData = this.endLayout.state.scaleData;
                if (endScaleData != null) {
                    long endOrigin = endScaleData.transformOrigin;
                    current = new PackedOffset(endOrigin);
                } else {
                    current = null;
                }
            }
        }
        long packedValue = current != null ? current.packed : PackedOffset.UNSPECIFIED;
        return new PackedOffset(packedValue);
    }
}
