/*
 * Contract for any object able to supply a StateSnapshot when asked.
 */
package unnamed;

public interface SnapshotProvider {
    StateSnapshot getSnapshot();
}
