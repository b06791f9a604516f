// Stand-in for WorkManager's tracer under its R8 name (WorkSpecQuery's case 19 only reads it).
package unnamed;

public final class vo6 {
}
