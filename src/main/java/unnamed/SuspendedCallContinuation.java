/*
 * Holds the resume state for Stage.execute. On resume it stores the incoming result, sets the sign
 * bit of label and returns whatever execute returns, without wrapping it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for a suspending call on a Stage.
public final class SuspendedCallContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final Stage stage;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.stage.execute(this);
    }

    public SuspendedCallContinuation(Stage stage, Continuation continuation) {
        super(continuation);
        this.stage = stage;
    }
}
