// Stand-in for a Compose foundation input lock that ImportExportJob's kind 6 runs an action under (not identified):
// the action gets 1500 ms, then the lock is released unless the priority prevents user input.
package unnamed

import java.io.Serializable
import kotlinx.coroutines.CoroutineScope

typealias InputPriority = androidx.compose.foundation.MutatePriority

/** The action, a lambda. */
typealias InputAction = Serializable

interface InputLock {
    fun release()
}

/** Kind 3: runs the action. */
class InputTask(private val action: InputAction?, completion: Continuation?, kind: Byte) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = (action as suspend () -> Any?).invoke()
}
