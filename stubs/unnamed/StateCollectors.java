// Stand-in: the compose collectAsStateWithLifecycle call in the form R8 left it (flow, composer),
// without the defaulted lifecycle owner, state and context; hands on to lifecycle-runtime-compose. Also
// collectAsState and rememberSaveable in the same shortened form, handing on to compose-runtime.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.compose.FlowExtKt;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlow;

public final class StateCollectors {
    private StateCollectors() {
    }

    /** The defaults: the composition's lifecycle owner, STARTED, no extra context (mask 0b111: the receiver has no bit). */
    public static <T> State<T> collectAsStateWithLifecycle(StateFlow<? extends T> flow, Composer composer) {
        return FlowExtKt.collectAsStateWithLifecycle(flow, (androidx.lifecycle.LifecycleOwner) null, null, null, composer, 0, 7);
    }

    /** collectAsState with no extra context (mask 1). */
    public static <T> State<T> collectAsState(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    /** rememberSaveable with the default saver and key (mask 6). */
    public static Object rememberSaveable(Object[] inputs, Function0 init, Composer composer, int changed) {
        return RememberSaveableKt.<Object>rememberSaveable(inputs, (Saver<Object, ? extends Object>) null, (String) null, (Function0<? extends Object>) init, composer, changed, 6);
    }
}
