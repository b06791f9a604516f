/*
 * Continuation for TransferSession.transfer: on resume it stores the result, sets label's top bit
 * and calls transfer again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRunner extends ContinuationImpl {
    public String text;
    public Object result;
    public int label;
    public final TransferSession owner;

    public SuspendRunner(TransferSession owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.transfer(null, null, this);
    }
}
