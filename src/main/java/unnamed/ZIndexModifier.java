/*
 * A layout modifier node that measures its single child with the incoming constraints unchanged,
 * reports the child's width and height, and places it through a PlacementBlock that holds this
 * node and its mutable zIndex.
 */
package unnamed;

public final class ZIndexModifier extends ModifierNode implements LayoutNodeModifier {
    public float zIndex;

    @Override // unnamed.LayoutNodeModifier
    public final MeasureOutcome measure(MeasureContext scope, MeasurableChild measurable, long constraints) {
        PlacedItem placeable = measurable.measure(constraints);
        return scope.layout(placeable.width, placeable.height, EmptyMaps.EMPTY, new PlacementBlock(placeable, this, (byte) 22));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ZIndexModifier(zIndex=");
        sb.append(this.zIndex);
        sb.append(')');
        return sb.toString();
    }
}
