/*
 * Continuation state for ProcessOwner.process. On resume it stores the result, sets the sign bit
 * of stateFlags and re-enters process with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final ProcessOwner this$0;

    public ProcessContinuation(ProcessOwner nodeHelper, Continuation continuation2) {
        super(continuation2);
        this.this$0 = nodeHelper;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.this$0.process(this);
    }
}
