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

/**
 * The unidentified observer list whose add FunctionReferenceAdapter binds; MultiTypeHolder (kind 14) makes one of 16
 * slots. It holds its observers weakly, growing when full.
 */
class ObserverList(private var slots: Array<java.lang.ref.Reference<*>?>) {
    private var size = 0

    fun add(element: Any?): Boolean {
        if (size == slots.size) {
            slots = slots.copyOf(maxOf(1, size * 2))
        }
        slots[size++] = java.lang.ref.WeakReference(element)
        return true
    }
}
