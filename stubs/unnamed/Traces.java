// Stand-in: WorkManager's default tracer (see vo6).
package unnamed;

public final class Traces {
    public static final vo6 defaultTrace = new vo6();

    private Traces() {
    }
}
