package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation frame for the suspending call SuspendHost.c; keeps the spilled
// state, the last result and the resume label.
public final class SuspendContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public StateHolder stateHolder;
    public final SuspendHost host;

    public SuspendContinuation2(SuspendHost host, Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The result is stored and the label's sign bit is set before host.c is re-entered with
        // this same frame.
        this.label |= Integer.MIN_VALUE;
        int ignored = SuspendHost.c;
        return this.host.c(null, this);
    }
}
