// Stand-in for a library task that SuspendTask's case 0 runs (the library is not identified): its one called member.
package unnamed;

public interface PendingTask {
    void execute();
}
