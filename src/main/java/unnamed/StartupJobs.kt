package unnamed

import android.app.Application
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The jobs that MainActivity's startup effect (SuspendTask case 3) launches, under the names and kinds it
 * builds them with; each hands on to the class that holds its work.
 */

/** Kinds 0 and 1: the startup tasks' jobs ([StartupTasks.run]). */
class StartupTaskJob(private val tasks: StartupTasks, completion: Continuation<*>?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tasks.run(kind.toInt())
}

/** Kind 15: the licence check of the key (the code's key is blank, so it never launches). */
class ControllerJob(private val licence: LicenceController, completion: Continuation<*>?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = licence.verify("")
}

/** Kind 5: the telemetry start with the application. */
class ApplicationJob(private val telemetry: Telemetry, private val application: Application, completion: Continuation<*>?, kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = telemetry.start(application)
}

/** Kind 3: push messaging's setup ([PushInitializer.setUp]), which launches only while push is enabled; [callback] is the activity's. */
class PushSetupJob(
    @JvmField val push: PushInitializer,
    @JvmField val application: Application,
    @JvmField val callback: ActivityCallback,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = push.setUp(application, callback)
}
