/*
 * A continuation that stores its result and hands control back to the owner's resume method for
 * this suspended call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {

	public final CoroutineOwner owner;
	public Object result;
	public int label;
	public CoroutineState savedState;
	public Long savedId;
	public OwnerContinuation( final CoroutineOwner owner, final Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Sets the top bit while keeping the step in the lower bits, a flag that owner.resume can
		// read on re-entry.
		this.label |= Integer.MIN_VALUE;
		return this.owner.resume(this);
	}
}
