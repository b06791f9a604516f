/*
 * Continuation frame for SuspendHandler. On resume it saves the result, sets the top bit of
 * suspendFlags and calls delegate.handle again with two null arguments and this frame, returning
 * whatever handle returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation2 extends ContinuationImpl {

	public final SuspendHandler delegate;
	public Object result;
	public int label;
	public int suspendFlags;

	// § __init
	public DelegatingContinuation2(SuspendHandler delegate, Continuation completion) {
		super(completion);
		this.delegate = delegate;
	}

	// § override invokeSuspend
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.suspendFlags |= 0x80000000;
		Object outcome = this.delegate.handle(null, null, this);
		return outcome;
	}
}
