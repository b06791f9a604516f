// Stand-in for the unidentified (minified) owner of the ProcessContinuation frame: the suspend function process that
// the frame re-enters when it resumes. The frame named it NodeHelper, a name that MainActivity uses for the
// ViewModelProvider and ChainedProcessor for DataStore's init state; renamed there.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ProcessOwner {
    Object process(Continuation continuation);
}
