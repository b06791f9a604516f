// Stand-in: kotlinx.coroutines', Room's and the channels' suspend calls in the form the decompiled state machines
// make them (their continuation passed as an argument, under R8 names s3a.d0 and d4a.O or made-up ones); each
// runs the real call with that continuation and answers its value or the suspension marker.
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** Runs [block] with [continuation] as its caller's frame: its value, or the suspension marker. */
@Suppress("UNCHECKED_CAST")
fun <T> callWith(continuation: Continuation, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(continuationOf(continuation) as kotlin.coroutines.Continuation<T>)

@Suppress("UNCHECKED_CAST")
private fun scoped(block: Any?) = block as suspend CoroutineScope.() -> Any?

/** withContext. */
object s3a {
    @JvmStatic
    fun d0(context: CoroutineContext, block: Any?, continuation: Continuation): Any? = callWith(continuation) { withContext(context, scoped(block)) }

    /** launch with its default mask: bit 0 no context given, bit 1 no start given. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun A(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: Any?, mask: Int): kotlinx.coroutines.Job =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, start ?: kotlinx.coroutines.CoroutineStart.DEFAULT,
            block as suspend CoroutineScope.() -> Unit)
}

object SuspendFunctions {
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Any?, continuation: Continuation): Any? = s3a.d0(context, block, continuation)
}

object CoreFunctions {
    @JvmStatic
    fun delay(millis: Long, continuation: Continuation): Any? = callWith(continuation) { delay(millis) }
}

object Timeouts {
    @JvmStatic
    fun withTimeout(millis: Long, block: Any?, continuation: Continuation): Any? = callWith(continuation) { withTimeout(millis, scoped(block)) }
}

/** Room's performSuspending: [block] on a connection of [database], read-only or not, in a transaction or not. */
object d4a {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun O(continuation: Continuation, database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: Any?): Any? =
        callWith(continuation) { performSuspending(database, isReadOnly, inTransaction, block as (SQLiteConnection) -> Any?) }
}

object DatabaseUtils {
    @JvmStatic
    fun performSuspending(continuation: Continuation, database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: Any?): Any? =
        d4a.O(continuation, database, isReadOnly, inTransaction, block)
}

/** A channel's send, continuation first. */
fun <E> SendChannel<E>.send(continuation: Continuation, element: E): Any? = callWith(continuation) { send(element) }

/** The same, as the snackbar's show. */
fun SendChannel<Any>.show(continuation: Continuation, element: Any): Any? = send(continuation, element)
