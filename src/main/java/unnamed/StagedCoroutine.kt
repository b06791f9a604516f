/*
 * Chooses work by stage. Stage 0 runs cleanup on the input and returns Unit. Stage 1 runs a
 * ScopeTask in an open ClosableScope's context, or throws if the scope is closed. Any other stage
 * wraps the input in a SelectionState together with started.
 */
package unnamed

import kotlinx.coroutines.withContext

internal class StagedCoroutine(
    private val stage: Byte,
    private val input: Any,
    private val started: Boolean = false
) {

    suspend fun invokeSuspend(): Any? {
        when (stage.toInt()) {
            0 -> {
                val r = input as CleanupTarget
                r.cleanup()
                return Unit
            }
            1 -> {
                val r = input as ClosableScope
                // The closed flag is read before switching context, so a closed scope fails right
                // away with IllegalStateException instead of running the task.
                if (!r.closed.get()) {
                    return withContext(r.context, ScopeTask(r, null, (0).toByte()))
                }
                throw IllegalStateException("This scope has already been closed.")
            }
        }
        val r = input as SelectableItem
        return SelectionState(r, started)
    }
}
