/*
 * Continuation state for SyncedFileLog.emitSafe, holding its owner, delegate, lock flag and done
 * flag. On resume it records the result, sets the sign bit of stateFlags and re-enters emitSafe
 * with null and false arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumableState extends Continuation2 {
    public Owner owner;
    public ComposableLambda delegate;
    public boolean ownsLock;
    public boolean isDone;
    public Object result;
    public int stateFlags;

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return SyncedFileLog.emitSafe(this, null, false, false, null);
    }

    public ResumableState(Continuation continuation) {
        super(continuation);
    }
}
