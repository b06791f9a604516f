/*
 * Lets a cancellation be copied while keeping the same job, with the copy chained back to this
 * exception so its stack trace stays reachable.
 */
package unnamed

import java.util.concurrent.CancellationException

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
internal class CopyableCancellationException(
    message: String,
    @Transient
    @JvmField
    val job: JobHandle
) : CancellationException(message), Copyable {

    override fun createCopy(): Throwable =
        CopyableCancellationException(message ?: "", job).also {
            it.initCause(this)
        }
}
