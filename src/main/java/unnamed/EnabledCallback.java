/*
 * Handles an AnrEvent by dispatching a DelayCoroutine for it when constructed enabled; otherwise
 * it does nothing.
 */
package unnamed;

public final class EnabledCallback extends Lambda implements ComposableLambda {
	public final boolean enabled;

	public EnabledCallback( final boolean enabled ) {
		super(1);
		this.enabled = enabled;
	}

	@Override
	public final Object invoke(final Object o) {
		final AnrEvent it = (AnrEvent)o;
		// Throws NullPointerException on a null event before any dispatch.
		it.getClass();
		if (this.enabled) {
			WorkerFactoryBase.dispatchOnCondition(true, new DelayCoroutine(it, null));
		}
		return Unit.INSTANCE;
	}
}
