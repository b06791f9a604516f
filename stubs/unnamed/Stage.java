// Stand-in for an unidentified library class whose suspend functions runOrSuspend() and execute() the
// SuspendStep and SuspendedCallContinuation frames resume (the class itself is missing from the tree).
package unnamed;

import kotlin.coroutines.Continuation;

public interface Stage {
    Object runOrSuspend(Continuation continuation);

    Object execute(Continuation continuation);
}
