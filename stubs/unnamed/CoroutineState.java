// Stand-in for the unidentified (minified) library type of a value that the OwnerContinuation frame keeps across a
// suspension; no member of it is used. SuspendTaskDispatcher reads the suspended marker under this name
// (kotlin.coroutines.intrinsics' COROUTINE_SUSPENDED).
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public interface CoroutineState {
    Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
