// Stand-in for an unidentified library class whose suspend function execute() the
// SuspendWrapperContinuation frame resumes (the class itself is missing from the tree).
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendBody {
    Object execute(Continuation continuation);
}
