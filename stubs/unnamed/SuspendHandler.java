// Stand-in for the unidentified (minified) owner of the DelegatingContinuation2 frame: the suspend function handle
// that the frame re-enters when it resumes.
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendHandler {
    Object handle(Object first, Object second, Continuation continuation);

    /** The same handle as DispatchLambda4's case 18 calls it, with the continuation alone; no job reaches it. */
    default Object handle(Continuation continuation) {
        return handle(null, null, continuation);
    }
}
