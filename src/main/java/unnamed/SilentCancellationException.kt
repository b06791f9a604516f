/*
 * Base for cancellation exceptions that skip stack capture by sharing one empty stack trace, which
 * makes them cheap to create.
 */
package unnamed

import java.util.concurrent.CancellationException

private val sharedStackTrace = emptyArray<StackTraceElement>()

abstract class SilentCancellationException(message: String) : CancellationException(message) {
    final override fun fillInStackTrace(): Throwable {
        stackTrace = sharedStackTrace
        return this
    }
}
