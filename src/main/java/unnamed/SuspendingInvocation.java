package unnamed;

/**
 * Continuation for owner.execute that stores the resume result.
 */
public final class SuspendingInvocation extends Continuation2 {

	public final SuspendOperation owner;
	public Object result;
	public int suspendFlags;

	// § init
	public SuspendingInvocation(SuspendOperation owner, ContinuationHandle continuation) {
		super(continuation);

		this.owner = owner;
	}

	// § override invokeSuspend
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The top bit is set before re-entering execute with this object.
		this.suspendFlags |= 0x80000000;
		Object outcome = this.owner.execute(null, this);
		return outcome;
	}
}
