// Stand-in for an activity start/stop callback interface of an unidentified library.
package unnamed;

import android.app.Activity;

public interface ActivityStartStopListener {
    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);
}
