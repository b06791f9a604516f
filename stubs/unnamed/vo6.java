// Stand-in for WorkManager's tracer under its R8 name (WorkSpecQuery's case 19 only reads it); the same name holds
// the throw helpers of kotlin-reflect that Mapper calls (an unsupported class, an unexpected value).
package unnamed;

public final class vo6 {
    static void g(String message) {
        throw new UnsupportedOperationException(message);
    }

    static void u(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
