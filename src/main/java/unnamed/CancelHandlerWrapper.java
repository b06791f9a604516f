package unnamed;

/**
 * Kind 0 wraps a user lambda and passes it the cancel cause. Any other kind cancels a Canceller
 * and ignores the cause.
 */
public final class CancelHandlerWrapper implements CancelHandler {
	public final Object handle;
	public final byte kind;

	public CancelHandlerWrapper( final Object handle, final byte kind) {
		this.kind = kind;
		this.handle = handle;
	}

	@Override
	public final void invoke( final Throwable t ) {
		switch (this.kind) {
			default:
				((Canceller)this.handle).cancel();
				return;
			case 0:
				((ComposableLambda)this.handle).invoke(t);
		}
	}

	@Override
	public final String toString() {
		switch (this.kind) {
			default:
				return "DisposeOnCancel[" + (Canceller)this.handle + "]";
			case 0: {
				return "CancelHandler.UserSupplied[" + ((ComposableLambda)this.handle).getClass().getSimpleName() + "@" + ParcelWriter.hexAddress( this ) + "]";
			}
		}
	}
}
