/*
 * A continuation frame that stores the resumed value and re-enters SuspendHandler.handle with
 * itself, keeping a label for the suspend state.
 */
package unnamed;

public final class ContinuationState extends Continuation2 {
    public int label;
    public Object result;

    public ContinuationState(ResumeTarget continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return SuspendHandler.handle(null, null, this);
    }
}
