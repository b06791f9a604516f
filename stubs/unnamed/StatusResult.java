// Stand-in for the base of WorkManager's operation states in the form R8 left them: a state with its
// status code (FailureResult is the failed state with its cause). The real Operation.State is a sealed
// Kotlin class that no class outside WorkManager can extend.
package unnamed;

public abstract class StatusResult {
    public final int code;

    public StatusResult(int code) {
        this.code = code;
    }
}
