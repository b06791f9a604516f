// Stand-in for WorkManager's WorkInfoPojo (a work spec row) with the fields WorkSpecQuery's case 19 reads, and
// WorkSpec's next-run-time rule, handed on to WorkManager.
package unnamed;

import androidx.work.BackoffPolicy;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

public final class WorkSpecRow {
    public String id;
    public ud9 state;
    public zi1 output;
    public List progress;
    public List tags;
    public int runAttemptCount;
    public int generation;
    public z91 constraints;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public a90 backoffPolicy;
    public long backoffDelayDuration;
    public long lastEnqueueTime;
    public int periodCount;
    public long nextScheduleTimeOverride;
    public int stopReason;

    public static long nextRunTime(boolean isBackedOff, int runAttemptCount, a90 backoffPolicy, long backoffDelayDuration,
            long lastEnqueueTime, int periodCount, boolean isPeriodic, long initialDelay, long flexDuration,
            long intervalDuration, long nextScheduleTimeOverride) {
        // A null backoffPolicy counts as EXPONENTIAL here, while WorkSpec's own Kotlin call takes
        // a non-null BackoffPolicy and rejects null.
        return WorkSpec.Companion.calculateNextRunTime(isBackedOff, runAttemptCount,
                backoffPolicy == a90.LINEAR ? BackoffPolicy.LINEAR : BackoffPolicy.EXPONENTIAL, backoffDelayDuration,
                lastEnqueueTime, periodCount, isPeriodic, initialDelay, flexDuration, intervalDuration, nextScheduleTimeOverride);
    }
}
