package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * What DispatchLambda4's managed-apps and plan cases call that the tree lacks: the launch that reports a
 * failure instead of throwing it, its reporter, the forgetting of one package's rule (case 27) and the plan
 * sync (case 21).
 */

/** Logs a task's failure under the view model's [tag] (kind 3: the managed apps). */
class ErrorMapper(@Suppress("UNUSED_PARAMETER") kind: Byte) {
    fun report(tag: String, error: Throwable) = AppLogger.warn(error, "%s: task failed", tag)
}

object SafeLauncher {
    /** Runs [task], a suspend lambda in compiled form, in [viewModel]'s scope on [dispatcher]; a failure is reported, not thrown. */
    @JvmStatic
    fun launch(viewModel: ViewModel, dispatcher: CoroutineDispatcher, tag: String, errors: ErrorMapper, task: Any): Job =
        viewModel.viewModelScope.launch(dispatcher) {
            try {
                @Suppress("UNCHECKED_CAST")
                (task as suspend () -> Any?).invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errors.report(tag, e)
            }
        }
}

/** The rule of one package no longer installed forgotten (DispatchLambda4 case 27): CageSuspendLambda body 2. */
class ManagedAppTask(private val viewModel: ManagedAppsViewModel, private val packageName: String, @Suppress("UNUSED_PARAMETER") continuation: Any?,
                     @Suppress("UNUSED_PARAMETER") kind: Byte) : suspend () -> Any? {
    override suspend fun invoke(): Any? = runBody(CageSuspendLambda(viewModel, setOf(packageName), null, 2))
}

/** A plan sync asked for by [reason] (DispatchLambda4 case 21): the plan and the tunnel read again (dd.kt's planSync). */
class PlanSyncCoroutine(private val syncer: PlanSyncer, @Suppress("UNUSED_PARAMETER") reason: String, @Suppress("UNUSED_PARAMETER") continuation: Any?,
                        @Suppress("UNUSED_PARAMETER") kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = syncer.planSync()
}

/** DispatchLambda4's reference [id] on [receiver], as the compiled screens hand it on. */
@Suppress("UNCHECKED_CAST")
fun <T> reference(receiver: Any, id: Int) = DispatchLambda4(receiver, id.toByte()) as (T) -> Unit
