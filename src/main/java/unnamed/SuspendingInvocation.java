/*
 * Continuation frame for SuspendOperation.execute. On resume it saves the result, sets the top bit
 * of suspendFlags and calls execute again with a null argument and this frame, returning its
 * outcome.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingInvocation extends ContinuationImpl {

	public final SuspendOperation owner;
	public Object result;
	public int suspendFlags;

	// § init
	public SuspendingInvocation(SuspendOperation owner, Continuation continuation) {
		super(continuation);

		this.owner = owner;
	}

	// § override invokeSuspend
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.suspendFlags |= 0x80000000;
		Object outcome = this.owner.execute(null, this);
		return outcome;
	}
}
