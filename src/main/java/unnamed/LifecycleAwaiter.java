/*
 * Adapts a Lifecycle to the Awaiter contract. Awaiting is delegated to the lifecycle helper.
 * Between start and unregister the object observes the lifecycle, and cancels the job when the
 * lifecycle is destroyed.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public final class LifecycleAwaiter implements Awaiter, DefaultLifecycleObserver {
	public final Lifecycle registry;
	public final Job continuation;

	public LifecycleAwaiter(Lifecycle registry, Job tracker) {
		this.registry = registry;
		this.continuation = tracker;
	}

	@Override
	public final Object await(Continuation cont) {
		return LifecycleUtils.awaitLifecycle(registry, cont);
	}

	@Override
	public final void onDestroy(LifecycleOwner owner) {

		// Cancels the job with no cause, which can only happen after start has added this
		// observer.
		continuation.cancel(null);
	}

	@Override
	public final void start() {
		registry.addObserver(this);
	}

	@Override
	public final void unregister() {
		registry.removeObserver(this);
	}
}
