// Stand-in: OneSignal's SDK under the names its fragment SyncJobRunnable uses (the SDK's bootstrap and service
// lookup, its background manager, its logger and log level, and the job's block that runs the background
// services); each hands on to the real SDK (com.onesignal:core).
package unnamed

import android.content.Context
import com.onesignal.OneSignal
import com.onesignal.common.services.IServiceProvider
import com.onesignal.core.internal.background.IBackgroundManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

typealias BackgroundSyncService = IBackgroundManager
typealias BackgroundSyncWorker = IBackgroundManager
typealias SdkLog = com.onesignal.debug.internal.logging.Logging
typealias LogSeverity = com.onesignal.debug.LogLevel

object SdkBootstrap {
    fun initialize(context: Context): Boolean = OneSignal.initWithContext(context)

    fun services(): IServiceProvider = OneSignal.services
}

class BackgroundSyncBlock(private val worker: BackgroundSyncWorker, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = worker.runBackgroundServices()
}
