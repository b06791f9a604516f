// Stand-in: ktor's client attributes, its config's plugin blocks and a coroutine job, under the names the merged
// LambdaDispatcher (plugin install, engine close) and MultiTypeHolder use; EngineScope (the client) holds them.
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/** A client's attributes: each key's value, made on first use. */
class StoreMap {
    private val values = LinkedHashMap<Any?, Any?>()

    @Synchronized
    fun getOrCreate(key: Any?, create: () -> Any?): Any? = values.getOrPut(key, create)
}

/** A client's config: the plugins' configure blocks by key. */
class PluginRegistry {
    @JvmField val factories = LinkedHashMap<Any?, Any?>()
}

/** A job: cancel and isActive (a coroutine Job's). */
interface JobHandle {
    fun cancel(cause: CancellationException?)

    fun isActive(): Boolean
}

/** A coroutine Job as a [JobHandle]. */
class JobImpl(private val job: Job = Job()) : JobHandle {
    override fun cancel(cause: CancellationException?) = job.cancel(cause)

    override fun isActive(): Boolean = job.isActive
}
