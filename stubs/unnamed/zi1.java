// Stand-in for WorkManager's Data under its R8 name; b is the empty one.
package unnamed;

public final class zi1 {
    public static final zi1 b = new zi1();
}
