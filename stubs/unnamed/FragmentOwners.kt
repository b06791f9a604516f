// Stand-ins: the unidentified owners of library frames and lambdas that the first commit holds without them; each
// has only the members its fragment calls. UncaughtExceptionReporter: the reporter that owns the frame, its probe
// (a suspend report of a thread's error at a severity) and the error's details.
package unnamed

class UncaughtReporterOwner(val probe: Probe) {
    class ErrorDetails(val error: Throwable)

    fun interface Probe {
        fun report(thread: Thread, error: ErrorDetails, severity: Enum<*>, fatal: Boolean, continuation: Continuation): Any?
    }
}

/** FunctionReferenceAdapter: the unidentified observer list whose add it binds. */
interface ObserverList {
    fun add(element: Any?): Boolean
}
