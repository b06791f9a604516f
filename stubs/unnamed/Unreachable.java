// Stand-in for Kotlin's exhaustive-when failure: a branch no value reaches.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    /** A check on a state that must not hold: the message, then the state. */
    public static void illegalState(Object state, String message) {
        throw new IllegalStateException(message + state);
    }
}
