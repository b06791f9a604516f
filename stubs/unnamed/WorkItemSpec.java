// Stand-in for the work spec whose constraints change SuspendTask's case 1 logs (WorkManager's WorkSpec): only
// its text is read.
package unnamed;

public interface WorkItemSpec {
}
