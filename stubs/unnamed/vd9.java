// Stand-in for WorkManager's WorkInfo under its R8 name: what WorkSpecQuery's case 19 makes of a row.
package unnamed;

import java.util.Set;
import java.util.UUID;

public final class vd9 {
    public final UUID id;
    public final ud9 state;
    public final Set tags;
    public final zi1 output;
    public final zi1 progress;
    public final int runAttemptCount;
    public final int generation;
    public final z91 constraints;
    public final long initialDelay;
    public final td9 periodicity;
    public final long nextScheduleTime;
    public final int stopReason;

    public vd9(UUID id, ud9 state, Set tags, zi1 output, zi1 progress, int runAttemptCount, int generation, z91 constraints,
            long initialDelay, td9 periodicity, long nextScheduleTime, int stopReason) {
        this.id = id;
        this.state = state;
        this.tags = tags;
        this.output = output;
        this.progress = progress;
        this.runAttemptCount = runAttemptCount;
        this.generation = generation;
        this.constraints = constraints;
        this.initialDelay = initialDelay;
        this.periodicity = periodicity;
        this.nextScheduleTime = nextScheduleTime;
        this.stopReason = stopReason;
    }
}
