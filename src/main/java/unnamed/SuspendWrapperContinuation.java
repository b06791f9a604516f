/*
 * Holds the resume state for SuspendBody.execute. On resume it stores the incoming result, sets
 * the sign bit of label and calls execute again with itself. A suspension marker passes straight
 * through, and any other value is wrapped with Outcome.box.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Continuation state for a suspending body; wraps a completed value in a result.
public final class SuspendWrapperContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final SuspendBody body;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        Object object = this.body.execute(this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Outcome.box(object);
    }

    public SuspendWrapperContinuation(SuspendBody body, Continuation completion) {
        super(completion);
        this.body = body;
    }
}
