package com.lordalin.nativeupdate.android

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** The SDK's use of Google Play's in-app update (the native side, beside the file updates). */
public object PlayAppUpdate {

    /**
     * Brings back the screen of an immediate Play update that the app started and that is still
     * running, over [activity]; its result comes to `onActivityResult` with [requestCode]. Returns
     * true when the flow was shown, false when no such update runs or Play cannot be reached.
     */
    public suspend fun resumeIfInProgress(activity: Activity, requestCode: Int): Boolean {
        val manager = AppUpdateManagerFactory.create(activity)
        val info = try {
            manager.appUpdateInfo.await()
        } catch (e: Exception) {
            return false
        }
        if (info.updateAvailability() != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) return false
        return manager.startUpdateFlowForResult(
            info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), requestCode,
        )
    }

    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(Runnable::run) { task ->
            val error = task.exception
            if (error == null) continuation.resume(task.result) else continuation.resumeWithException(error)
        }
    }
}
