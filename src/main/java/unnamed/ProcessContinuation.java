package unnamed;

public final class ProcessContinuation extends Continuation2 {
    public Object result;
    public int stateFlags;
    public final NodeHelper this$0;

    public ProcessContinuation(NodeHelper nodeHelper, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = nodeHelper;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value, sets the top bit of stateFlags, then re-enters process with
        // this object.
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.this$0.process(this);
    }
}
