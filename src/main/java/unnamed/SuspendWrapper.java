/*
 * A continuation frame for a suspending subscribe call. On resume it stores the result, flags the
 * label and re-enters StateHolderDispatch.subscribe with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {
    public StateHolder target;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells the re-entered subscribe that this is a resumption rather than a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return StateHolderDispatch.subscribe(null, null, this);
    }

    public SuspendWrapper(Continuation continuation) {
        super(continuation);
    }
}
