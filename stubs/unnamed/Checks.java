// Stand-in for the minifier's outlined check failures (Kotlin's error()): throws IllegalStateException.
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
