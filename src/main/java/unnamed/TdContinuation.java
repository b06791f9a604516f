/*
 * Continuation for Owner2.execute: when resumed it stores the result, sets the sign bit of label
 * and calls execute again with null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Owner2 owner;

    public TdContinuation(Owner2 owner, Continuation continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
