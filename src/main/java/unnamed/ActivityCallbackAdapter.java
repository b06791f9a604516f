/*
 * Listener whose start and stop callbacks only reject a null activity through getClass's
 * NullPointerException and do nothing else.
 */
package unnamed;

import android.app.Activity;

public class ActivityCallbackAdapter implements ActivityStartStopListener {

    @Override
    public void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
