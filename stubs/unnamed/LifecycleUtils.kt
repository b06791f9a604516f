// Stand-in for an unidentified library's lifecycle helper: suspends until the lifecycle is at least STARTED,
// handing on to androidx.lifecycle's withStarted.
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStarted

object LifecycleUtils {
    @JvmStatic
    suspend fun awaitLifecycle(lifecycle: Lifecycle) {
        lifecycle.withStarted { }
    }
}
