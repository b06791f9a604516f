package unnamed;

public abstract class EventLoopBase extends TaskDispatcher {
    /**
     * Unconfined uses add 2^32 and others add 1, so one long holds both counts.
     */
    public long refCount;
    public boolean shutdownRequested;
    public static final int DEFAULT_LEVEL;
    public TaskQueue queue;

    static {
        DEFAULT_LEVEL = 0;
    }

    @Override
    public final TaskDispatcher limitParallelism(int level) {
        IconCacheKt.checkParallelism(level);
        return this;
    }

    public abstract void shutdown();

    public final void decrementUseCount(boolean unconfined) {
        refCount -= unconfined ? 4294967296L : 1L;
        // Shutdown needs the total at zero or below and at least one non-unconfined use ever
        // counted.
        if (refCount <= 0 && shutdownRequested) {
            shutdown();
        }
    }

    public final void enqueue(DispatchTask task) {
        TaskQueue queue = this.queue;
        if (queue == null) {
            queue = new TaskQueue();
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
        TaskQueue queue = this.queue;
        if (queue != null) {
            DispatchTask task = (DispatchTask) (queue.isEmpty() ? null : queue.removeFirst());
            if (task != null) {
                task.run();
                return true;
            }
        }
        return false;
    }

    public abstract long processNextEvent();
}
