// Stand-in for the unidentified (minified) owner of the ResumeContinuation2 frame: the suspend function that the
// frame re-enters when it resumes.
package unnamed;

import kotlin.coroutines.Continuation;

public interface Suspender {
    Object resume(Continuation continuation);
}
