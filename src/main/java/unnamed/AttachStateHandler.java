/*
 * Handles two kinds of call, picked by the capacity byte: a change in a view's attached state for
 * an owner object, or running a composable block under a coroutine spec. When the attach flag
 * flips, the attach branch notifies the owner's listener and starts or stops its Handle and
 * background work. It then invalidates the owner and swaps the pending holder that is dispatched
 * to its target. The owner's handle and pending fields carry state from one call to the next, so
 * each call depends on what the previous one stored there.
 */
package unnamed;

public final class AttachStateHandler extends FunctionReference implements SuspendFunction2 {

	/**
	 * Selects the branch in invoke: 0 handles the attach-state change, and any other value runs
	 * the coroutine block.
	 */
	public final byte capacity;

	public AttachStateHandler( final int arity, final Object adapterRef, final Class<?> contextClass, final String type, final String file, final int count, final byte capacity ) {
		super( arity, adapterRef, contextClass, type, file, count );
		this.capacity = capacity;
	}

	@Override
	public final Object invoke( final Object state, final Object listener ) {
		switch ( this.capacity ) {
			// Any nonzero capacity treats state as a ComposableLambda and runs it with listener as
			// the continuation and the receiver as the CoroutineSpec.
			default:
			{
				final ComposableLambda gu = (ComposableLambda)state;
				return Preconditions2.runWith( (Continuation)listener, gu, (CoroutineSpec)this.receiver );
			}
			case 0: {
				final ViewState glyphCache = (ViewState)state;
				final ViewState monoGlyphCache = (ViewState)listener;
				final AttachStateOwner painter = (AttachStateOwner)this.receiver;
				final boolean attached = painter.isAttached();
				// Nothing happens unless the owner itself is attached and the two view states
				// disagree on isAttached; the second argument's flag is taken as the new value.
				if (attached) {
					final boolean newValue = monoGlyphCache.isAttached();
					final boolean oldValue = glyphCache.isAttached();
					if (newValue != oldValue) {
						final AttachListener consumer = painter.attachListener;
						if (consumer != null) {
							consumer.invoke( newValue );
						}
						if (newValue) {
							final CoroutineScope scope = painter.getCoroutineScope();
							final AttachTask task = new AttachTask(painter, null, (byte)8 );
							// UNDISPATCHED starts the task at once in the calling thread, up to
							// its first suspension point.
							CoroutineBuildersKt.launch(scope, null, CoroutineStart.UNDISPATCHED, task, 1);
							final ResultHolder holder = new ResultHolder();
							// The callback fills holder.value; a null result leaves the owner with
							// no handle to start.
							AttachUtils.observe( painter, new ResultCallback( holder, painter, (byte)24 ) );
							final Handle receiver = (Handle)holder.value;
							if (receiver != null) {
								receiver.start();
							}
							painter.handle = receiver;
							final Job job = painter.job;
							// On attach, restart only happens when a job exists and is active; on
							// detach below, the restart is unconditional.
							if (job != null && job.isActive()) {
								painter.restart();
							}
						} else {
							final Handle receiver2 = painter.handle;
							if (receiver2 != null) {
								receiver2.stop();
							}
							painter.handle = null;
							painter.restart();
						}
						ParcelWriter.requireOwner(painter).invalidate();
						final Target plugin = painter.target;
						if (plugin != null) {
							final PendingHolder pending = painter.pending;
							// On attach, any previous pending holder is flushed inside a
							// PendingWrapper before a fresh one is dispatched and stored; on
							// detach it is only flushed and cleared.
							if (newValue) {
								if (pending != null) {
									painter.dispatch(plugin, new PendingWrapper(pending));
									painter.pending = null;
								}
								final PendingHolder holder2 = new PendingHolder();
								painter.dispatch(plugin, holder2);
								painter.pending = holder2;
							} else if (pending != null) {
								painter.dispatch(plugin, new PendingWrapper(pending));
								painter.pending = null;
							}
						}
					}
				}
				return Unit.INSTANCE;
			}
		}
	}
}
