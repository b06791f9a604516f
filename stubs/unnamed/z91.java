// Stand-in for WorkManager's Constraints under its R8 name.
package unnamed;

public final class z91 {
}
