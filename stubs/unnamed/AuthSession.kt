// Stand-in for the session manager inside supabase-kt's Auth plugin (internal there), under the names
// SuspendTaskDispatcher's cases 10 and 11 use: saving a session and clearing the stored one at sign-out,
// with the plugin's logger.
package unnamed

import io.github.jan.supabase.logging.LogLevel
import kotlin.coroutines.Continuation

/** A session to save. */
interface SessionPayload

class SessionConfig(val keepSignedIn: Boolean)

/** The plugin's logger: where it writes, and under which tag. */
class SessionLog(val sink: Any?, val tag: Any?)

interface LogSink {
    fun isLoggable(level: LogLevel): Boolean

    fun log(level: LogLevel, tag: String, error: Throwable?, message: String)
}

interface SessionManager {
    val config: SessionConfig
    val log: SessionLog

    /** Its suspend functions in compiled form: each takes the caller's continuation. */
    fun applySession(payload: SessionPayload, keepSignedIn: Boolean, continuation: Continuation<*>): Any?

    fun clearSessionData(continuation: Continuation<*>): Any?
}
