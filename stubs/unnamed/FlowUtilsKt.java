// Stand-in: a composition-local read on a node's scope and an owner's redraw request, as DispatchLambda calls them,
// and kotlinx.coroutines' stateIn, as TelemetryNoticeViewModel calls it.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowUtilsKt {
    private FlowUtilsKt() {
    }

    public static Object resolve(CompositionScope scope, TextStyleKey key) {
        throw new UnsupportedOperationException("the composition-local read is Compose's own");
    }

    public static void markDirty(Owner owner) {
        owner.invalidate();
    }

    public static <T> StateFlow<T> stateOf(Flow<? extends T> flow, CoroutineScope scope, SharingStarted started, T initialValue) {
        return FlowKt.stateIn(flow, scope, started, initialValue);
    }
}
