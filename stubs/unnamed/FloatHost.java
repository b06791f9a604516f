// Stand-in for the unidentified (minified) owner of the YfContinuation frame, a scroll state of Compose foundation:
// the suspend function perform that the frame re-enters when it resumes.
package unnamed;

import kotlin.coroutines.Continuation;

public interface FloatHost {
    Object perform(Object first, Object second, Continuation continuation);
}
