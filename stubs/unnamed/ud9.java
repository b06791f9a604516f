// Stand-in for WorkManager's WorkInfo.State under its R8 name.
package unnamed;

public enum ud9 {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED
}
