// Stand-in for an unidentified library class whose suspend function transfer(a, b) the
// SuspendRunner frame resumes (the class itself is missing from the tree).
package unnamed;

import kotlin.coroutines.Continuation;

public interface TransferSession {
    Object transfer(Object first, Object second, Continuation continuation);
}
