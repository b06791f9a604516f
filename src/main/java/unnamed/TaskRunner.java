package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public interface TaskRunner {
    /**
     * Replaces the arguments flagged in {@code mask} (bits 2, 4 and 8) with null and runs the task
     * on the runner's context.
     */
    static Object runWithDefaults(TaskRunner runner, TaskInput input, String first, String second, Integer number, ResumeCallback continuation, int mask) {
        String firstArg = (mask & 2) != 0 ? null : first;
        String secondArg = (mask & 4) != 0 ? null : second;
        Integer numberArg = (mask & 8) != 0 ? null : number;
        DefaultTaskRunner impl = (DefaultTaskRunner) runner;
        Object result = ContextRunner.runIn(impl.context, new RunnerTask(impl, input, firstArg, secondArg, numberArg, null, (byte) 1), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
