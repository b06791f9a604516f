// Stand-ins for library types of SuspendTaskDispatcher's library cases that no job reaches: a list host whose
// source is collected into a task (case 4), a dialog host showing a pending dialog until it completes (case 13,
// as Material's snackbar host does), a list synchronizer (case 14), and kotlinx.coroutines' flow internals of
// case 15 (a pending value, its marker for a stored null). Their suspend functions are in compiled form.
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface ListHost

/** kotlin.Pair, as the other first-commit files use the name (a bundle's entries). */
typealias ListEntry = Pair<*, *>

/** The host's source of kind [kind]. */
class HostSource(val host: ListHost, val kind: Byte)

/** The task each of the source's values is collected into. */
class HostTask(val entry: ListEntry, val host: ListHost, completion: Continuation<*>?, val kind: Byte)

object FlowSupport {
    /** Collects [source], a flow, into [task], a suspend function of each value. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun collectInto(source: Any?, task: Any?, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { (source as Flow<Any?>).collect { (task as suspend (Any?) -> Any?)(it) } }
}

interface PendingDialog {
    val completion: Deferred<Any?>
}

interface DialogHost {
    val current: MutableState<PendingDialog?>
}

interface ListSynchronizer {
    fun syncAll(entries: Set<*>, continuation: Continuation<*>): Any?

    companion object {
        @JvmStatic
        fun syncAll(synchronizer: ListSynchronizer, entries: Set<*>, continuation: Continuation<*>): Any? =
            synchronizer.syncAll(entries, continuation)
    }
}

typealias ValueCollector = FlowCollector<Any?>

/** A value waiting to be emitted. */
interface PendingValue {
    var value: Any?
}

/*
 * A database count with a fallback (ResumableWork kind 2): a query run on the database, the count of its rows, and
 * counting the loaded rows when the query fails.
 */

interface AppDispatcher {
    val database: Lazy<Any?>

    fun counter(): RowCounter

    fun countFallback(loaded: Any?, flag: Boolean, continuation: Continuation<*>): Any?
}

interface DatabaseRunner {
    fun run(task: QueryTask, continuation: Continuation<*>): Any?
}

interface RowCounter {
    fun count(): Any?
}

class QueryTask(val kind: Int, val argument: Any?, val flags: Int)

class QueryException(message: String?) : Exception(message)
