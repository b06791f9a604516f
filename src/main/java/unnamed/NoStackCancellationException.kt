/*
 * Cancellation exception that skips stack capture: fillInStackTrace leaves an empty trace and
 * returns itself.
 */
package unnamed

import java.util.concurrent.CancellationException

class NoStackCancellationException(message: String?): CancellationException(message){
    override fun fillInStackTrace(): Throwable {
        // Stackless
        stackTrace = emptyArray()
        return this
    }
}
