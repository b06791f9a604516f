/*
 * Base for a dispatcher that tracks how many users it has and keeps a lazily created queue of
 * dispatched tasks, which callers drain one task per call. Increments and decrements of the use
 * count come in pairs. A non-unconfined increment sets shutdownRequested. Once that flag is set,
 * any decrement that leaves the count at zero or below runs the subclass's shutdown.
 */
package unnamed;

import kotlin.collections.ArrayDeque;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.internal.LimitedDispatcherKt;

public abstract class EventLoopBase extends CoroutineDispatcher {
    public long refCount;
    public boolean shutdownRequested;
    public static final int DEFAULT_LEVEL;
    public ArrayDeque queue;

    static {
        DEFAULT_LEVEL = 0;
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int level, String name) {

        // Only validates level; the same dispatcher is returned whatever level is asked for.
        LimitedDispatcherKt.checkParallelism(level);
        return this;
    }

    public abstract void shutdown();

    public final void decrementUseCount(boolean unconfined) {
        // Unconfined uses step by 4294967296 (2^32) and others by 1, so both kinds share one long
        // with unconfined uses in the upper 32 bits; e.g. one of each gives 4294967297.
        refCount -= unconfined ? 4294967296L : 1L;
        if (refCount <= 0 && shutdownRequested) {
            shutdown();
        }
    }

    public final void enqueue(DispatchedTask task) {
        ArrayDeque queue = this.queue;
        if (queue == null) {
            queue = new ArrayDeque();
            this.queue = queue;
        }
        queue.addLast(task);
    }

    public final void incrementUseCount(boolean unconfined) {
        refCount += unconfined ? 4294967296L : 1L;
        if (!unconfined) {
            shutdownRequested = true;
        }
    }

    public final boolean processUnconfinedEvent() {
        ArrayDeque queue = this.queue;
        if (queue != null) {
            DispatchedTask task = (DispatchedTask) (queue.isEmpty() ? null : queue.removeFirst());

            if (task != null) {
                task.run();
                return true;
            }
        }
        return false;
    }

    public abstract long processNextEvent();
}
