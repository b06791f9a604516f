/*
 * Runs a composable lambda once as a two-argument suspend block taking a scope and a continuation.
 * invoke copies the runner onto the new continuation and starts it; the first invokeSuspend sets
 * label, then calls the block with itself as continuation, and a later resume only checks the
 * result and finishes with Unit.
 */
package unnamed

import unnamed.CoroutineState as SuspendState
import unnamed.SuspendFrame as SuspendLambda

class ScopedBlockRunner(
    val block: ComposableLambda,
    continuation: Continuation?,
) : SuspendLambda(2, continuation), BiHandler {
    var label = false

    override fun create(p1: Any?, continuation: Continuation?): Continuation {
        val c = ScopedBlockRunner(block, continuation)
        return c
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as TaskScope?, p2 as Continuation?) as ScopedBlockRunner).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val started = label
        if (started) {
            if (!started) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.checkReset()
        } else {
            result.checkReset()
            label = true
            val outcome = block.invoke(this)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (outcome === suspended) return suspended
        }
        return Unit
    }
}
