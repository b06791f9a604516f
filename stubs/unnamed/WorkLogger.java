// Stand-in: WorkManager's logger (androidx.work.Logger) under the name SuspendTask reaches it by.
package unnamed;

import androidx.work.Logger;

public final class WorkLogger {
    private WorkLogger() {
    }

    public static Logger get() {
        return Logger.get();
    }
}
