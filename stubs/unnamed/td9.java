// Stand-in for WorkManager's WorkInfo.PeriodicityInfo under its R8 name: the repeat and flex intervals.
package unnamed;

public final class td9 {
    public final long repeatInterval;
    public final long flexInterval;

    public td9(long repeatInterval, long flexInterval) {
        this.repeatInterval = repeatInterval;
        this.flexInterval = flexInterval;
    }
}
