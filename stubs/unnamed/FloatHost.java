// Stand-in for the unidentified (minified) owner of the YfContinuation frame, a scroll state of Compose foundation:
// the suspend function perform that the frame re-enters when it resumes; its offset and animation settings.
package unnamed;

import androidx.compose.runtime.State;
import kotlin.coroutines.Continuation;

public interface FloatHost {
    Object perform(Object first, Object second, Continuation continuation);

    /** The current offset (NaN while unset), as FloatStepCoroutine reads it. */
    State<Float> getPosition();

    /** The animation settings, as FloatStepCoroutine reads them. */
    State<? extends FloatConfig> getConfig();
}
