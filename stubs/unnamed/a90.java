// Stand-in for WorkManager's BackoffPolicy under its R8 name.
package unnamed;

public enum a90 {
    EXPONENTIAL, LINEAR
}
