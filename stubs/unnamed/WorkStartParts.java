// Stand-in: WorkManager's start/stop tokens and launcher (StartStopToken, WorkGenerationalId, StartStopTokens,
// WorkLauncherImpl's start and stop runnables) as MultiTypeHolder names them: a token per work id, kept in a map,
// and runnables that hand a token to the processor. No job reaches them.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** A work spec id and its generation. */
final class WorkKey {
    final String workSpecId;
    final int generation;

    WorkKey(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorkKey && workSpecId.equals(((WorkKey) other).workSpecId) && generation == ((WorkKey) other).generation;
    }

    @Override
    public int hashCode() {
        return workSpecId.hashCode() * 31 + generation;
    }
}

final class StartToken {
    final WorkKey id;

    StartToken(WorkKey id) {
        this.id = id;
    }
}

/** The runtime extras a start passes on. */
final class StartExtras {
}

final class TokenRegistry {
    final Map<WorkKey, StartToken> tokens = new HashMap<>();

    StartToken obtain(WorkKey id) {
        return tokens.computeIfAbsent(id, StartToken::new);
    }

    StartToken remove(WorkKey id) {
        return tokens.remove(id);
    }
}

/** WorkManager's processor: starts and stops the work a token names. */
interface WorkProcessorRef {
    boolean startWork(StartToken token, StartExtras extras);

    boolean stopWork(StartToken token, int reason);
}

final class TaskExecutors {
    final Executor executor;

    TaskExecutors(Executor executor) {
        this.executor = executor;
    }
}

final class StartTask implements Runnable {
    private final MultiTypeHolder launcher;
    private final StartToken token;
    private final StartExtras extras;

    StartTask(MultiTypeHolder launcher, StartToken token, StartExtras extras, byte kind) {
        this.launcher = launcher;
        this.token = token;
        this.extras = extras;
    }

    @Override
    public void run() {
        ((WorkProcessorRef) launcher.primary).startWork(token, extras);
    }
}

final class StopTask implements Runnable {
    private final WorkProcessorRef processor;
    private final StartToken token;
    private final int reason;

    StopTask(WorkProcessorRef processor, StartToken token, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.token = token;
        this.reason = reason;
    }

    @Override
    public void run() {
        processor.stopWork(token, reason);
    }
}
