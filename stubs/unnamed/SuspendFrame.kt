// Stand-in for Kotlin's SuspendLambda (kotlin.coroutines.jvm.internal, internal to kotlin-stdlib: its members take a
// Result in their Kotlin form), in the form the decompiled suspend lambdas written as Kotlin source with raw results
// extend it (CageSuspendLambda and ImportExportJob, through an import alias). Their continuations are
// typed by the name Continuation, which stands for either a caller's continuation or such a frame (a
// frame's own fields may be named context, so the frame is not itself a continuation: its [frame] is). [create]
// makes a fresh frame, [invokeSuspend] runs the hand-written state machine from its label with the last call's
// outcome (a value, or an x27); a frame resumed by the call it suspended in runs on through its
// context's dispatcher, as a compiled frame does, then hands its outcome to its completion. A failure is kotlin.Result's
// Failure (x27, internal to kotlin-stdlib, which compiled code reaches as these aliases do).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher

typealias Continuation = Any?

/** The continuation that [continuation] (a caller's continuation or a frame) stands for. */
@Suppress("UNCHECKED_CAST")
fun continuationOf(continuation: Continuation): kotlin.coroutines.Continuation<Any?> =
    (continuation as? SuspendFrame)?.frame ?: continuation as kotlin.coroutines.Continuation<Any?>

abstract class SuspendFrame(@Suppress("unused") private val arity: Int, completion: Continuation) {
    private val completion: kotlin.coroutines.Continuation<Any?>? = completion?.let(::continuationOf)

    /** The frame's continuation, which the calls it makes resume. */
    val frame: kotlin.coroutines.Continuation<Any?> = object : kotlin.coroutines.Continuation<Any?> {
        override val context: CoroutineContext get() = this@SuspendFrame.completion!!.context

        override fun resumeWith(result: Result<Any?>) {
            val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
            if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
                dispatcher.dispatch(context) { resumeFrame(result) }
            } else {
                resumeFrame(result)
            }
        }
    }

    open fun create(completion: Continuation): Continuation = throw UnsupportedOperationException("create(Continuation) has not been overridden")

    open fun create(value: Any?, completion: Continuation): Continuation =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    private fun resumeFrame(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.exceptionOrNull()?.let { x27(it) } ?: result.getOrNull())
        } catch (e: Throwable) {
            completion!!.resumeWithException(e)
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion!!.resume(outcome)
    }
}

/** Kotlin's Result.Failure under its R8 name: a failed call's outcome. */
typealias x27 = kotlin.Result.Failure

/** The same, in ImportExportJob's form. */
fun Any?.checkReset() = t47.i0(this)

