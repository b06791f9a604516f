/*
 * Body of a JobService job that runs the SDK's background sync and then reports the job finished.
 * It initializes the SDK from the service and suspends until the sync block and its children
 * complete. It then reads and clears the worker's reschedule flag and passes it to jobFinished.
 */
package unnamed

import android.app.job.JobParameters
import android.app.job.JobService
import com.onesignal.core.services.SyncJobService
import kotlinx.coroutines.coroutineScope

class SyncJobRunnable(
    val jobService: SyncJobService,
    val params: JobParameters,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val service: JobService = jobService
        var needsReschedule = false
        try {
            // If initialization fails, the sync is skipped and the job finishes without
            // rescheduling.
            if (SdkBootstrap.initialize(service)) {
                val syncService = SdkBootstrap.services().getService(BackgroundSyncService::class.java) as BackgroundSyncService
                val worker = syncService as BackgroundSyncWorker
                coroutineScope(BackgroundSyncBlock(worker, null))
                SdkLog.log(LogSeverity.DEBUG, "LollipopSyncRunnable:JobFinished needsJobReschedule: " + worker.needsJobReschedule, null)
                needsReschedule = worker.needsJobReschedule
                // Clearing the flag keeps one sync's request from carrying into the next job.
                worker.needsJobReschedule = false
            }
        } finally {
            // The job is always reported as finished, rescheduling only when the sync asked for it.
            service.jobFinished(params, needsReschedule)
        }
    }
}
