// Stand-in: a composition-local read on a node's scope and an owner's redraw request, as DispatchLambda calls them.
package unnamed;

public final class FlowUtilsKt {
    private FlowUtilsKt() {
    }

    public static Object resolve(CompositionScope scope, TextStyleKey key) {
        throw new UnsupportedOperationException("the composition-local read is Compose's own");
    }

    public static void markDirty(Owner owner) {
        owner.invalidate();
    }
}
