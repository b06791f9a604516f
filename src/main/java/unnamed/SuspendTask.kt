package unnamed

import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl
import com.lordalin.netcage.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

/**
 * Case 3 of the merged SuspendTask (SuspendTask.java, which stays out of the build: its other cases
 * are library and engine bodies): MainActivity's startup effect. It launches, once per process, the
 * startup tasks' two jobs, the licence check (only with a licence key, and the key is blank), the
 * telemetry start and the push setup (only when push is enabled). It does not suspend.
 */
class SuspendTask(@JvmField val subject: Any?, completion: Continuation<*>?, @JvmField val tag: Byte) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val activity = subject as MainActivity
        val tasks = activity.startupTasks()
        if (!tasks.started) {
            tasks.started = true
            tasks.scope.launch { tasks.run(0) }
            tasks.scope.launch { tasks.run(1) }
        }
        // The cloud sync of the signed-in account, once per process, as MainViewModel's init starts it.
        SingletonCImpl.of(activity).syncCoordinator.get().start()
        val licence = activity.licenceController ?: throw UninitializedPropertyAccessException("lateinit property licenceController has not been initialized")
        if (!licence.started && !"".isBlank()) {
            licence.started = true
            licence.scope.launch { licence.verify("") }
        }
        val telemetry = activity.telemetry ?: throw UninitializedPropertyAccessException("lateinit property telemetry has not been initialized")
        val application = activity.application
        if (!telemetry.started) {
            telemetry.started = true
            telemetry.scope.launch { telemetry.start(application) }
        }
        val push = activity.pushInitializer ?: throw UninitializedPropertyAccessException("lateinit property pushInitializer has not been initialized")
        if (push.enabled && !push.started) {
            push.started = true
        }
        return Unit
    }
}
