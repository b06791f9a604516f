// Stand-ins for Glance's session internals that SessionSuspendLambda variants 1 and 3 use: the session store and
// its write on the store's dispatcher (variant 1), and the session worker's run of a session host (variant 3), with
// SessionWorker's members under their R8 names. SessionWorker is internal to glance, as those files reach it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import android.content.Context
import androidx.glance.session.SessionWorker
import androidx.work.ListenableWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** A session whose values its store keeps. */
class StoreSession(val store: SessionStore)

interface SessionStore

abstract class SessionStoreImpl : SessionStore {
    abstract val dispatcher: CoroutineContext

    abstract suspend fun write(key: String, value: String)
}

/** The store's write of [key], run on its dispatcher. */
class SessionStoreLambda(
    private val store: SessionStoreImpl,
    private val key: String,
    private val value: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = store.write(key, value)
}

object Dispatching {
    @JvmStatic
    fun runIn(context: CoroutineContext, block: Any?, continuation: Continuation<*>): Any? = CoroutineSupport.withContext(context, block, continuation)
}

/** What a session worker runs: its session, for an event (a suspend function in compiled form). */
interface SessionHost {
    fun run(context: Context, event: Event, state: Any?, callback: SessionWorkerCallback, continuation: Continuation<*>): Any?
}

interface Event

/** The worker's callbacks while a session runs. */
class SessionWorkerCallback(val worker: SessionWorker)

object SessionRunner {
    @JvmStatic
    fun run(host: SessionHost, context: Context, event: Event, state: Any?, callback: SessionWorkerCallback, continuation: Continuation<*>): Any? =
        host.run(context, event, state, callback, continuation)
}

/** SessionWorker's application context and its input, under their R8 names. */
val SessionWorker.a_3: Context get() = applicationContext
val SessionWorker.i: Any? get() = inputData

/** SessionWorker's private application context, as CoroutineTask reads it. */
val SessionWorker.appContext: Context get() = applicationContext

object WorkOutcome {
    @JvmStatic
    fun create(): ListenableWorker.Result = ListenableWorker.Result.success()
}
