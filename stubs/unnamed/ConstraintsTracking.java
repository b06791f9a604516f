// Stand-in: the log tag of WorkManager's constraints tracker.
package unnamed;

import androidx.work.Logger;

public final class ConstraintsTracking {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    private ConstraintsTracking() {
    }
}
