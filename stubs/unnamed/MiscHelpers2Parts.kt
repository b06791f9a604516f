// Stand-in: the library roles R8 merged into MiscHelpers2 beside its own bodies, under the names it left: Compose's
// ContentScale (packed Size/ScaleFactor as longs) and SnapshotMutationPolicy, DataStore's migration run and its
// initializer API (DataUpdateHandler's parts), Firebase's component processor (on the real Component), OkHttp's ALPN
// protocol list (on okhttp3.Protocol and okio.Buffer), and kotlin-reflect's type holder. No job reaches them.
package unnamed

import androidx.datastore.core.DataMigration
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Dependency
import com.google.firebase.components.Qualified
import java.io.Serializable
import kotlin.coroutines.Continuation

typealias EquivalencePolicy = androidx.compose.runtime.SnapshotMutationPolicy<ValueState>
typealias StoreException = androidx.datastore.core.CorruptionException
typealias UpdateMutex = kotlinx.coroutines.sync.Mutex
typealias CurrentData = kotlinx.coroutines.flow.MutableStateFlow<Any?>
typealias HttpVersion = okhttp3.Protocol
typealias ByteAccumulator = okio.Buffer
typealias RegisteredComponent = Component<*>

interface ScaleCalculator {
    fun computeScale(srcSize: Long, dstSize: Long): Long
}

object ScaleMath {
    /** The smaller of the width and height ratios of two sizes packed as two floats (width high, height low). */
    fun minScale(srcSize: Long, dstSize: Long): Float {
        fun width(size: Long) = java.lang.Float.intBitsToFloat((size shr 32).toInt())
        fun height(size: Long) = java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt())
        return minOf(width(dstSize) / width(srcSize), height(dstSize) / height(srcSize))
    }
}

interface Recorder {
    fun reset()

    fun record(index: Int, src: Serializable)
}

interface FailureHandler {
    fun handleFailure(exception: StoreException): Nothing
}

interface TypeHolder {
    fun getType(): TypeRef
}

interface ComponentProcessor

interface ConfigSource {
    companion object {
        val NAME: String = ConfigSource::class.java.name
    }
}

interface InitializationState {
    val completed: Boolean
}

interface DataWriter {
    suspend fun writeData(newData: Any?, updateCache: Boolean)
}

/** DataStore's migration fold: each migration that asks to run transforms the data and queues its cleanUp. */
class CollectActions(
    private val migrations: List<Any>,
    private val cleanUps: MutableList<suspend () -> Unit>,
    completion: Continuation<*>?,
    kind: Byte
) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(startingData: Any?): Any? {
        var data = startingData
        for (migration in migrations) {
            migration as DataMigration<Any?>
            if (migration.shouldMigrate(data)) {
                cleanUps.add { migration.cleanUp() }
                data = migration.migrate(data)
            }
        }
        return data
    }
}

/** A named component's factory: hands on to the component's own factory. */
class NamedFactory(val name: String, private val component: RegisteredComponent, kind: Byte) : ComponentFactory<Any?> {
    override fun create(container: ComponentContainer): Any? = component.factory.create(container)
}

val RegisteredComponent.types: Set<Qualified<*>> get() = providedInterfaces
val RegisteredComponent.mode: Int get() = if (isAlwaysEager) 1 else if (isEagerInDefaultApp) 2 else 0
val RegisteredComponent.eager: Boolean get() = !isValue
val RegisteredComponent.extras: Set<Class<*>> get() = publishedEvents

/** Builds a component from its parts: mode 1 always eager, 2 eager in the default app; setValued 1 for a set member. */
@Suppress("UNCHECKED_CAST")
fun RegisteredComponent(
    name: String,
    types: Set<Qualified<*>>,
    dependencies: Set<Dependency>,
    mode: Int,
    setValued: Int,
    factory: ComponentFactory<*>,
    extras: Set<Class<*>>
): RegisteredComponent {
    val interfaces = types.map { it as Qualified<Any?> }
    val builder = if (setValued == 1) {
        Component.intoSetBuilder(interfaces.first())
    } else {
        Component.builder(interfaces.first(), *interfaces.drop(1).toTypedArray())
    }
    builder.name(name)
    dependencies.forEach { builder.add(it) }
    when (mode) {
        1 -> builder.alwaysEager()
        2 -> builder.eagerInDefaultApp()
    }
    extras.forEach { builder.publishes(it) }
    return builder.factory(factory as ComponentFactory<Any?>).build()
}

fun ByteAccumulator.putByte(value: Int) = writeByte(value)

fun ByteAccumulator.putUtf8(value: String) = writeUtf8(value)

fun ByteAccumulator.readBytes(byteCount: Long): ByteArray = readByteArray(byteCount)
