/*
 * Continuation for a suspending call on Suspender: when resumed it stores the result, sets the
 * sign bit of label while keeping its lower bits, and re-enters delegate.resume with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation2 extends ContinuationImpl {
    public int label;
    public final Suspender delegate;
    public Object result;

    public ResumeContinuation2(Suspender delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.resume(this);
    }
}
