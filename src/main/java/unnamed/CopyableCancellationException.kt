/*
 * Lets a cancellation be copied while keeping the same job, with the copy chained back to this
 * exception so its stack trace stays reachable.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CopyableThrowable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job as JobHandle

/**
 * A cancellation exception carrying the [job] it refers to.
 *
 * [createCopy] creates a similar exception with the same [job] and [message],
 * whose cause is this exception.
 *
 * @param message Detail message.
 * @property job The job this exception refers to.
 */
@Suppress("SERIALIZER_TYPE_INCOMPATIBLE")
@OptIn(ExperimentalCoroutinesApi::class)
internal class CopyableCancellationException(
    message: String,
    @Transient
    @JvmField
    val job: JobHandle
) : CancellationException(message), CopyableThrowable<CopyableCancellationException> {

    override fun createCopy(): CopyableCancellationException =

        CopyableCancellationException(message ?: "", job).also {
            it.initCause(this)
        }
}
