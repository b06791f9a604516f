/*
 * Continuation for FloatHost.perform: on resumption it saves the result, sets the sign bit of
 * label and calls perform again with null arguments and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class YfContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FloatHost owner;

    public YfContinuation(FloatHost owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this.owner.perform(null, null, this);
    }
}
