package unnamed

import android.app.Application
import com.lordalin.netcage.MainActivity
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

/**
 * Kind 3: push messaging's setup (J45, not in the tree: no push SDK or app id is named), which launches only
 * while [PushInitializer.enabled], and that stays false; [callback] is the activity's, for the setup's answer.
 */
class PushSetupJob(
    @JvmField val push: PushInitializer,
    @JvmField val application: Application,
    @JvmField val callback: ActivityCallback,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw UnsupportedOperationException("no push SDK in the tree")
}

/** MainActivity's callback of kind 1, which the push setup is handed. */
class ActivityCallback(@JvmField val activity: MainActivity, @JvmField val kind: Byte)
