package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

public final class LifecycleAwaiter implements Awaiter, DefaultLifecycleObserver {
	public final ObservableLifecycle registry;
	public final Tracker continuation;

	public LifecycleAwaiter(ObservableLifecycle registry, Tracker tracker) {
		this.registry = registry;
		this.continuation = tracker;
	}

	@Override
	public final Object await(AwaitContinuation cont) {
		return LifecycleUtils.awaitLifecycle(registry, cont);
	}

	@Override
	public final void onDestroy(LifecycleOwnerHandle owner) {
		continuation.cancel(null);
	}

	@Override
	public final void start() {
		// Stays registered until unregister is called, so start and unregister must be paired.
		registry.addObserver(this);
	}

	@Override
	public final void unregister() {
		registry.removeObserver(this);
	}
}
