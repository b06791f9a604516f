package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl

/**
 * Creates WorkManager's workers with their dependencies from the singleton component. A worker it
 * does not know is left to WorkManager's default factory (null).
 */
class InjectedWorkerFactory(private val component: SingletonCImpl) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
}
