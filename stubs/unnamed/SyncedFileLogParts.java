// Stand-in: the suspending emit of an unidentified library whose continuation frame, ResumableState, is a
// first-commit fragment; called member only, no job reaches it.
package unnamed;

final class SyncedFileLog {
    /** Re-entered by a resumed frame, which carries its state: the value it was resumed with passes through. */
    static Object emitSafe(ResumableState frame, Owner owner, boolean ownsLock, boolean isDone, ComposableLambda delegate) {
        return frame.result;
    }
}
