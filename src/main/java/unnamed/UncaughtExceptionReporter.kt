/*
 * Reports an uncaught error from a thread to the owner's probe at WARN severity as a one-shot
 * suspend block. invoke copies the reporter onto the given continuation and runs it; the first
 * step sets label before calling report, so a resume after suspension only checks the result and
 * returns Unit.
 */
package unnamed

import unnamed.CoroutineState as SuspendState
import unnamed.SuspendFrame as SuspendLambda

class UncaughtExceptionReporter(
    val owner: UncaughtReporterOwner,
    val thread: Thread,
    val error: UncaughtReporterOwner.ErrorDetails,
    continuation: Continuation?,
) : SuspendLambda(2, continuation), BiHandler {
    var label = false

    override fun create(p1: Any?, continuation: Continuation?): Continuation {
        val c = UncaughtExceptionReporter(owner, thread, error, continuation)
        return c
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as TaskScope?, p2 as Continuation?) as UncaughtExceptionReporter).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val started = label
        if (started) {
            if (started) {
                result.checkReset()
                return Unit
            }
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        result.checkReset()
        val probe = owner.probe
        label = true
        val outcome = probe.report(thread, error, Severity.WARN, false, this)
        val suspended = SuspendState.COROUTINE_SUSPENDED
        if (outcome === suspended) return suspended
        return Unit
    }
}
