// Stand-in for an unidentified library class whose suspend function resume(a, b) the
// SuspendContinuation3 frame resumes (the class itself is missing from the tree).
package unnamed;

import kotlin.coroutines.Continuation;

public interface ConfigSyncTarget {
    Object resume(Object first, Object second, Continuation continuation);
}
