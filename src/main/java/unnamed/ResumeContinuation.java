/*
 * A coroutine continuation that keeps its owner, a state label and the last result, and hands
 * control back to the owner each time it resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public SuspendOwner savedOwner;
    public int label;
    public Object result;
    public final SuspendOwner owner;

    public ResumeContinuation(SuspendOwner suspendOwner, Continuation continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // The owner receives this continuation and reads label and result from it to continue
        // where it stopped.
        return this.owner.resume(this);
    }
}
