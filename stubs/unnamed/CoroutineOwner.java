// Stand-in for the unidentified (minified) owner of the OwnerContinuation frame: the suspend function resume that the
// frame re-enters when it resumes.
package unnamed;

import kotlin.coroutines.Continuation;

public interface CoroutineOwner {
    Object resume(Continuation continuation);
}
