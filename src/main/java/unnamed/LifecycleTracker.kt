package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lordalin.nativeupdate.android.NativeUpdate
import com.lordalin.nativeupdate.android.PlayAppUpdate
import kotlinx.coroutines.launch

/**
 * Follows the app's activities once file updates are on: the first resumed activity confirms a
 * healthy start of the running bundle and brings back a Play update still in progress, and each return
 * to the foreground checks for an update.
 */
class LifecycleTracker : Application.ActivityLifecycleCallbacks {
    private var started = 0
    private var confirmed = false

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) AppUpdateChecker.scope.launch { AppUpdateChecker.checkForUpdate() }
    }

    override fun onActivityResumed(activity: Activity) {
        if (!confirmed) {
            confirmed = true
            NativeUpdate.notifyAppReady()
            AppUpdateChecker.scope.launch { PlayAppUpdate.INSTANCE.resumeIfInProgress(activity, PLAY_UPDATE_REQUEST) }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** The request code the resumed Play update answers onActivityResult with. */
        const val PLAY_UPDATE_REQUEST = 0x504c
    }
}
