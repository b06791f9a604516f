// Stand-in: OneSignal's file log store and its logger under the names the fragment DeleteLogEntryAction uses (the
// store's directory, and the SDK logger, handed on to the real com.onesignal.debug.internal.logging.Logging).
package unnamed

import com.onesignal.debug.LogLevel
import com.onesignal.debug.internal.logging.Logging
import java.io.File

class LogStore(val directory: File)

object Diagnostics {
    @JvmStatic
    fun log(level: LogLevel, message: String, throwable: Throwable?) = Logging.log(level, message, throwable)

    @JvmStatic
    fun error(message: String) = Logging.error(message, null)
}
