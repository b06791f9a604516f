package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The app-wide jobs that MainActivity's startup effect launches once per process: job 0 checks for
 * a release at once (forced), job 1 re-checks once a minute, the interval that
 * [ReleaseNoticeManager.updateRelease] allows unforced.
 */
class StartupTasks(@JvmField val scope: CoroutineScope, private val releaseNotices: ReleaseNoticeManager) {
    @JvmField
    var started = false

    suspend fun run(job: Int) {
        when (job) {
            0 -> releaseNotices.updateRelease(true)
            else -> while (true) {
                delay(60_000L)
                releaseNotices.updateRelease(false)
            }
        }
    }
}
