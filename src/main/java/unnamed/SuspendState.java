/*
 * Continuation for ModifierBuilder.collect: on resume it stores the result, sets label's top bit
 * and calls collect again with itself, passing null, null and false.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendState extends Continuation2 {
    public SuspendState(Continuation continuation) {
        super(continuation);
    }

    public Object result;

    public int label;

    public FlowCollector2 owner;

    public SourceFlow flow;

    public CollectorState collector;

    public boolean started;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return ModifierBuilder.collect(null, null, false, this);
    }
}
