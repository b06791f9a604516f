// Stand-in for the unidentified (minified) owner of the ResumeContinuation frame: the suspend function that the
// frame re-enters when it resumes.
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendOwner {
    Object resume(Continuation continuation);
}
