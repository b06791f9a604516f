// Stand-in: Kotlin's coroutine runtime under the names the first commit's Kotlin files in compiled form use
// (SuspendTaskDispatcher, CoroutineTask, ResumableWork): their base is kotlin's own SuspendLambda, their raw
// failure kotlin.Result's Failure, and a suspend function called with the caller's continuation, as
// compiled code calls it, runs through [callSuspend]. The runtime classes are internal to kotlin-stdlib,
// which these aliases reach as compiled code does.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

typealias SuspendBlock = kotlin.coroutines.jvm.internal.SuspendLambda
typealias sb8 = kotlin.coroutines.jvm.internal.SuspendLambda
typealias SuspendLambdaBase = kotlin.coroutines.jvm.internal.SuspendLambda
typealias ContinuationHandle = Continuation<Any?>
/** CoroutineTask's completion, nullable as its create and invoke pass it. */
typealias TaskContinuation = Continuation<Any?>?
typealias rc1<T> = Continuation<T>
typealias CommandAction = (Any?) -> Any?
typealias BiHandler = (Any?, Any?) -> Any?
typealias gu2<P, R> = (P) -> R
typealias OutcomeFailure = kotlin.Result.Failure
typealias FailedOutcome = kotlin.Result.Failure
typealias y27 = Outcome
typealias ResultSupport = Preconditions2
typealias ResultHelpers = Preconditions2
typealias t47 = Preconditions2
typealias Failures = Assertions
typealias CoroutineErrors = Assertions
typealias Equality = kotlin.jvm.internal.Intrinsics

/** Calls [block] on [continuation]: its value, or COROUTINE_SUSPENDED when it suspends and resumes [continuation] later. */
fun callSuspend(continuation: Continuation<*>, block: suspend () -> Any?): Any? = callWith(continuation, block)

/**
 * The same for a function that returns a kotlin.Result: the raw value (the value, or the failure) when it
 * returns at once, as compiled code reads an inline class; when it resumes, the result boxed as [Outcome].
 */
fun callForResult(continuation: Continuation<*>, block: suspend () -> Result<*>): Any? {
    val result = callSuspend(continuation) { Outcome((block() as Result<Any?>).value) }
    return if (result === COROUTINE_SUSPENDED) result else (result as Outcome).value
}

/** `when` over a sealed value or an enum that no branch matched. */
object WhenSupport {
    @JvmStatic
    fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

/** Runs [task], a suspend lambda of arity one in compiled form, in the calling coroutine: its value. */
suspend fun runTask(task: CommandAction): Any? = (task as suspend () -> Any?)()

/** Runs [task], a suspend lambda of arity two in compiled form, on [receiver] in the calling coroutine: its value. */
suspend fun runTask(task: BiHandler, receiver: Any?): Any? = (task as suspend (Any?) -> Any?)(receiver)

/** FlowCollector.emit called with the caller's continuation. */
fun FlowCollector<Any?>.emit(value: Any?, continuation: Continuation<*>): Any? = callSuspend(continuation) { emit(value) }

/** Deferred.await called with the caller's continuation. */
fun Deferred<*>.await(continuation: Continuation<*>): Any? = callSuspend(continuation) { await() }

/** kotlinx.coroutines' withContext called with the caller's continuation, under another merged name. */
typealias CoroutineSupport = SuspendFunctions

/**
 * The arguments of a data class's copy$default as compiled code passes them (the values, then the mask): each
 * field takes its value at its index unless the mask's bit of that index keeps the current one.
 */
class CopyArguments(private val values: Array<out Any?>) {
    private val mask = values.last() as Int

    fun <T> at(index: Int, current: T): T = if (mask and (1 shl index) != 0) current else values[index] as T
}

