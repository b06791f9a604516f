/*
 * Keeps the suspended state of CageEngineSwitcher.runWithRootFallback. On resume it saves the
 * result, sets label's top bit and calls that method again with itself.
 */
package unnamed;

public final class SuspendContinuation extends tc1
{
    public int label;
    public Object result;
    public sb8 scope;
    public qn0 pending;
    public final CageEngineSwitcher owner;
    
    public SuspendContinuation(final CageEngineSwitcher owner, final tc1 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runWithRootFallback(null, this);
    }
}
