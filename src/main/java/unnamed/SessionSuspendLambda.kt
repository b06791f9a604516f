// The coroutine base classes live in the standard library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.glance.session.SessionWorker
import java.util.Collections
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.serialization.json.JsonObject
import unnamed.StoreSession as SessionState
import unnamed.ActivationMode as Payload

/** Several single-argument suspend lambdas sharing one class; [variant] selects the body. */
@Suppress("EXPOSED_SUPER_CLASS")
class SessionSuspendLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<Any?>?,
    @JvmField val variant: Byte
) : SuspendLambda(1, completion), (Any?) -> Any? {
    /**
     * Set to true just before a variant starts its one suspending call, so the next invokeSuspend
     * takes the resume branch instead of starting the work again; every instance built by create
     * starts at false.
     */
    @JvmField var label: Boolean = false

    /**
     * Stores value in second and key in third, the reverse of the parameter order; create's
     * variant 1 branch and invokeSuspend read them back the same way, so the two slots must stay
     * swapped together.
     */
    constructor(sessionState: SessionState, key: String, value: String, completion: Continuation<Any?>?) :
        this(sessionState, value, key, completion, 1)

    /**
     * Builds a fresh instance bound to completion with the same captured values; each branch casts
     * the slots to the types its variant expects, so a variant paired with the wrong arguments
     * fails here with a ClassCastException.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        when (variant.toInt()) {
            0 -> return SessionSuspendLambda(first as AdminSection, second as ApiClient, third as String, continuation, 0)
            1 -> return SessionSuspendLambda(first as SessionState, third as String, second as String, continuation)
            2 -> return SessionSuspendLambda(first as ProfileStore, second as ProfileTarget, third as Payload, continuation, 2)
            else -> return SessionSuspendLambda(first as SessionHost, second as SessionWorker, third as Event, continuation, 3)
        }
    }

    /**
     * Every variant does the same thing: copy into a fresh instance for the given continuation and
     * run it from the start with a successful Unit, returning either the finished value or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?): Any? {
        val completion = p1 as Continuation<*>
        when (variant.toInt()) {
            0 -> return (create(completion) as SessionSuspendLambda).invokeSuspend(Result.success(Unit))
            1 -> return (create(completion) as SessionSuspendLambda).invokeSuspend(Result.success(Unit))
            2 -> return (create(completion) as SessionSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> return (create(completion) as SessionSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val resumed = label
                val response: Any?
                if (resumed) {
                    if (!resumed) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the request's response arrives as the result; getOrThrow
                    // rethrows a failure delivered by the request.
                    response = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val ordinal = (first as AdminSection).ordinal
                    val s: Pair<String, String>
                    // Maps the section's ordinal to an endpoint path and a body key: 0 gives
                    // users.detail with user_id, 1 gives support.detail with id, 2 gives
                    // moderation.detail with id, and any other ordinal throws before any request
                    // is sent.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw ApiException(ApiErrorCode.INVALID_RESPONSE, null)
                            }
                            s = Pair("moderation.detail", "id")
                        } else {
                            s = Pair("support.detail", "id")
                        }
                    } else {
                        s = Pair("users.detail", "user_id")
                    }
                    val path = s.first
                    val key = s.second
                    val apiClient = second as ApiClient
                    // The body is a one-entry JSON object; for example, ordinal 1 with third equal
                    // to 42 gives the key id mapped to 42 as wrapped by JsonSupport.primitive.
                    val body = JsonObject(
                        Objects.requireNonNull(Collections.singletonMap(key, JsonSupport.primitive(third as String)))
                    )
                    // The flag is set before the call because the request may resume this object
                    // before it returns here.
                    label = true
                    response = ApiClient.request(apiClient, path, body, this, 4)
                    if (response === suspended) {
                        return suspended
                    }
                }
                // Reached both when the request completes without suspending and after a resume,
                // so both paths unwrap the response the same way.
                return JsonSupport.unwrap(response as kotlinx.serialization.json.b)
            }
            1 -> {
                var done: Any? = Unit
                val resumed = label
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    result.getOrThrow()
                    // The store is first read as a SessionStore and then cast to SessionStoreImpl,
                    // whose dispatcher the write runs on.
                    val store = (first as SessionState).store as SessionStore
                    val key = third as String
                    val value = second as String
                    label = true
                    val storeImpl = store as SessionStoreImpl
                    val outcome = Dispatching.runIn(
                        storeImpl.dispatcher,
                        SessionStoreLambda(storeImpl, key, value, null, 5),
                        this
                    )
                    // Returns COROUTINE_SUSPENDED only when runIn suspended; otherwise done stays
                    // Unit, and runIn's own result is dropped.
                    if ((if (outcome !== suspended) done else outcome) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            2 -> {
                var done: Any? = Unit
                val resumed = label
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    result.getOrThrow()
                    val profileStore = first as ProfileStore
                    val target = second as ProfileTarget
                    val payload = third as Payload
                    label = true
                    // As in variant 1, the lambda suspends only if apply suspends, and otherwise
                    // returns Unit rather than apply's result.
                    if (ProfileOperations.apply(profileStore, target, payload, this, 2) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            else -> {
                val resumed = label
                if (resumed) {
                    if (!resumed) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val host = first as SessionHost
                    val worker = second as SessionWorker
                    val appContext = worker.a_3
                    val event = third as Event
                    val workerState = worker.i
                    val callback = SessionWorkerCallback(worker)
                    label = true
                    // Runs the session with the worker's a_3 and i values and a callback wrapping
                    // the worker; once it finishes, directly or after a resume, the lambda returns
                    // a new WorkOutcome.
                    if (SessionRunner.run(host, appContext, event, workerState, callback, this) === suspended) {
                        return suspended
                    }
                }
                return WorkOutcome.create()
            }
        }
    }
}
