// Stand-in for an unidentified library class whose suspend function execute(a) the
// SuspendingInvocation frame resumes (the class itself is missing from the tree).
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendOperation {
    Object execute(Object argument, Continuation continuation);
}
