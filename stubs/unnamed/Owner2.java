// Stand-in for an unidentified library class whose suspend function execute(a, b) the
// TdContinuation frame resumes (the class itself is missing from the tree).
package unnamed;

import kotlin.coroutines.Continuation;

public interface Owner2 {
    Object execute(Object first, Object second, Continuation continuation);
}
