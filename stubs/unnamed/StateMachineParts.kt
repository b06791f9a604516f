// Stand-in: the library types of the merged StateMachineContinuation under the names it uses them by: Glance's
// widget-receiver preferences and session scope, DataStore keys, a protobuf counter message and its builders,
// kotlinx.coroutines' interruptible-call state, a progress animator, lines of stored text, a listener registry.
// Calls that hand on to a library do so; library bodies the tree does not hold refuse.
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

interface Gate {
    fun isOpen(): Boolean
}

/** The job that animates a progress value; a new animation takes over from the running one. */
abstract class ProgressAnimator {
    @JvmField
    val currentJob = AtomicReference<Job?>(null)

    abstract val alpha: androidx.compose.runtime.MutableFloatState
    abstract val pulsing: Boolean
}

/** A merged suspend lambda class of the library (kind 6 animates a progress value); its bodies are not in the tree. */
class CoroutineBlock private constructor(private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Byte) : this(kind)

    constructor(first: Any?, completion: Continuation<*>?, kind: Byte) : this(kind)

    override suspend fun invoke(scope: CoroutineScope): Unit = throw UnsupportedOperationException("CoroutineBlock kind $kind is not in the tree")
}

/** Glance's widget receiver, with the widget it hosts; it updates or deletes widgets by id (AppWidgetActionJob). */
interface AppWidgetUpdateHost {
    fun getGlanceAppWidget(): Any

    suspend fun doUpdate(scope: CoroutineScope, context: android.content.Context, appWidgetIds: IntArray)

    suspend fun doDelete(scope: CoroutineScope, context: android.content.Context, appWidgetIds: IntArray)
}

/** The keys under which Glance keeps the known widget receivers and their providers. */
object WidgetKeys {
    @JvmField
    val receiversKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("list::Providers")
}

object ReceiverNames {
    @JvmStatic
    fun providerKey(receiver: String): Preferences.Key<String> = stringPreferencesKey("provider:$receiver")
}

object ErrorKeys {
    @JvmField
    val payloadKey: Preferences.Key<String> = stringPreferencesKey("payload")
}

object BytePreferenceKeys {
    @JvmField
    val encodedKey: Preferences.Key<String> = stringPreferencesKey("encoded")
}

object PreferenceKeys {
    @JvmField
    val linesKey: Preferences.Key<String> = stringPreferencesKey("lines")
}

/** Kind 4: the lines of a text (Kotlin's lineSequence). */
class Producer(private val text: String, @Suppress("UNUSED_PARAMETER") kind: Byte) : Sequence<String> {
    override fun iterator(): Iterator<String> = text.lineSequence().iterator()
}

/** A line worth keeping: not blank. */
object LinePredicate : (Any?) -> Boolean {
    override fun invoke(line: Any?): Boolean = !(line as String).isBlank()
}

/** Kotlin's filter over a sequence: the elements [predicate] answers [sendWhen] for. */
class FilteredSequence(private val sequence: Sequence<Any?>, private val sendWhen: Boolean, private val predicate: (Any?) -> Boolean) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = sequence.filter { predicate(it) == sendWhen }.iterator()
}

/** kotlinx.coroutines' state of an interruptible call (0 running, 1 done, 2 interrupting, 3 interrupted). */
class InterruptibleJob {
    @Volatile
    @JvmField
    var state: Int = 0

    @JvmField
    var handle: DisposableHandle? = null

    fun clearInterrupt() {
        throw UnsupportedOperationException("the interruptible call's state is kotlinx.coroutines' own")
    }

    companion object {
        @JvmField
        val STATE_OFFSET: Long = UnsafeAccess.UNSAFE.objectFieldOffset(InterruptibleJob::class.java.getDeclaredField("state"))

        @JvmStatic
        fun invalidState(state: Int): Nothing = throw IllegalStateException("Illegal state $state")
    }
}

object Jobs {
    @JvmStatic
    fun jobOf(context: CoroutineContext): Job = context[Job]!!

    @JvmStatic
    fun attach(job: Job, node: InterruptibleJob): DisposableHandle =
        throw UnsupportedOperationException("the interruptible call's state is kotlinx.coroutines' own")
}

/** A protobuf message of counted items, and its builders. */
interface CounterMessage {
    fun dynamicMethod(method: Int): Any?

    fun getCount(): Int

    fun setCount(count: Int)

    fun clearItems()

    fun addItems(item: ItemBuilder)
}

open class BuilderAbstractImpl(@JvmField val defaultInstance: Any?, @JvmField var instance: Any?) {
    fun copyOnWrite() {
        throw UnsupportedOperationException("the message builder is protobuf's own")
    }

    fun build(): Any? = instance

    companion object {
        @JvmStatic
        fun mergeFromInstance(target: Any?, source: Any?) {
            throw UnsupportedOperationException("the message merge is protobuf's own")
        }
    }
}

class ProtoBuilderImpl(defaultInstance: Any?, instance: Any?) : BuilderAbstractImpl(defaultInstance, instance)

interface ItemBuilder {
    fun setKey(key: ItemKey)

    fun setValue(value: Int)

    companion object {
        @JvmStatic
        fun newBuilder(): BuilderAbstractImpl = throw UnsupportedOperationException("the item builder is protobuf's own")
    }
}

interface ItemKey

/** The counts per item, and the counts worth keeping. */
class CounterMap(@JvmField val counts: Map<ItemKey, Int>, @JvmField val allowedCounts: Set<Int>)

class PendingSnapshot

/** Glance's session manager scope: the open sessions by key. */
class GlanceSessions(@JvmField val sessions: Map<String, SessionHandle>)

interface SessionHandle

/** A registry of listeners under a parent, by key. */
class Registry(@JvmField val parent: Registry?, @JvmField val key: Any?) {
    @JvmField
    val children: MutableMap<Any?, Registry> = LinkedHashMap()

    private val registered = ArrayList<Any?>()

    fun listeners(): List<Any?> = registered
}

class Token
