// Stand-in: the compose collectAsStateWithLifecycle call in the form R8 left it (flow, composer),
// without the defaulted lifecycle owner, state and context; hands on to lifecycle-runtime-compose.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.compose.FlowExtKt;

import kotlinx.coroutines.flow.StateFlow;

public final class StateCollectors {
    private StateCollectors() {
    }

    /** The defaults: the composition's lifecycle owner, STARTED, no extra context (mask 0b111: the receiver has no bit). */
    public static <T> State<T> collectAsStateWithLifecycle(StateFlow<? extends T> flow, Composer composer) {
        return FlowExtKt.collectAsStateWithLifecycle(flow, (androidx.lifecycle.LifecycleOwner) null, null, null, composer, 0, 7);
    }
}
