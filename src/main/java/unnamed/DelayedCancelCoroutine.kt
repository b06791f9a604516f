/*
 * Runs one of two jobs, chosen by the constructor used. With a source, it fetches a profile using
 * the timeout value as the argument and writes any result back through the DAO. With a waiter, it
 * waits for the timeout and then fails the waiter's continuation with a timeout exception.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException as DeadlineException
import kotlinx.coroutines.delay

class DelayedCancelCoroutine private constructor(
    val kind: Byte,
    val timeout: Long,
    val owner: Any // Either Source or PendingWaiter
) {
    constructor(timeout: Long, waiter: PendingWaiter) : this(1, timeout, waiter)

    constructor(source: Source, timeout: Long) : this(0, timeout, source)

    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                val source = owner as Source
                val u1 = source.database.profileDao()
                val invokeOnExp = u1.getProfile(timeout)
                if (invokeOnExp != null) {
                    val u = source.database.profileDao()
                    u.update(invokeOnExp)
                }
            }
            else -> {
                // The two delays add up to the full timeout, so 100 gives 92 then 8. A timeout
                // below 8 makes the first delay negative, and that delay returns at once.
                delay(timeout - 8L)
                delay(8L)
                val ybVar = owner as PendingWaiter
                ybVar.continuation?.let {
                    val cancellationException = DeadlineException(timeout)
                    it.resumeWith(Result.failure(cancellationException))
                }
            }
        }
    }
}
