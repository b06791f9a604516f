// Stand-in: a logging library's asynchronous record task under the names R8 left in
// HeroIconComposables.logAsync: the record is logged through java.util.logging on the executor,
// with the caller's context class loader. No job reaches it.
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

final class LogDefaults {
    static final int DEFAULT = 0;
}

/** Logs one record. */
final class LogRecordTask implements Runnable {
    private final Level level;
    private final Exception exception;
    private final String message;
    private final Object[] args;

    LogRecordTask(Level level, Exception exception, String message, Object[] args, byte kind) {
        this.level = level;
        this.exception = exception;
        this.message = message;
        this.args = args;
    }

    @Override
    public void run() {
        Logger.getLogger("unnamed").log(level, args.length == 0 ? message : String.format(message, args), exception);
    }
}

/** What the calling thread runs in: its context class loader. */
final class ExecutionContext {
    final ClassLoader classLoader;

    ExecutionContext(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}

final class ExecutionContexts {
    static ExecutionContext current() {
        return new ExecutionContext(Thread.currentThread().getContextClassLoader());
    }
}

/** Whether the task has run. */
final class TaskHandle {
    volatile boolean done;
}

/** Runs the task in the caller's context, then marks it done. */
final class ContextAwareRunnable implements Runnable {
    private final TaskHandle handle;
    private final ExecutionContext context;
    private final Runnable task;

    ContextAwareRunnable(TaskHandle handle, ExecutionContext context, Runnable task) {
        this.handle = handle;
        this.context = context;
        this.task = task;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(context.classLoader);
        try {
            task.run();
        } finally {
            thread.setContextClassLoader(previous);
            handle.done = true;
        }
    }
}
