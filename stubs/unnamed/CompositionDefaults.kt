// Stand-in: the defaults of Compose UI's composition locals and frame clock under the names R8
// left in SwitchValueSupplier (the Android UI dispatcher with its Choreographer frame clock, the
// missing-local error, a random source, a colour box, theme tokens whose locals no job reads).
package unnamed

import android.os.Handler
import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.graphics.Color
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

object RandomSource {
    @JvmField
    val DEFAULT: Random = Random.Default
}

/** Runs on the main thread's handler; its frames come from the Choreographer. */
class UiDispatcher(private val choreographer: Choreographer, private val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    @JvmField
    val frameClock: MonotonicFrameClock = object : MonotonicFrameClock {
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = suspendCancellableCoroutine { continuation ->
            val callback = Choreographer.FrameCallback { continuation.resume(onFrame(it)) }
            choreographer.postFrameCallback(callback)
            continuation.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
        }
    }

    companion object {
        /** The main dispatcher's state, read before the main one is made. */
        @JvmField
        val MAIN_STATE: Any = Any()
    }
}

object MainContext {
    @JvmField
    val INSTANCE: CoroutineContext = Dispatchers.Main
}

/** The main thread's Choreographer (run on the main thread). */
class ChoreographerFetcher : (CoroutineScope, kotlin.coroutines.Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: kotlin.coroutines.Continuation<Any?>): Any? = Choreographer.getInstance()
}

object SharedUtils {
    /** Kotlin's Intrinsics.areEqual (LambdaDispatcher). */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** kotlinx.serialization's buildSerialDescriptor, with no elements (LambdaDispatcher). */
    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun buildSerialDescriptor(name: String, kind: Any?, typeParameters: Array<out Any?>): Any =
        kotlinx.serialization.descriptors.buildSerialDescriptor(name, kind as kotlinx.serialization.descriptors.SerialKind)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runBlockingOn(context: CoroutineContext, block: Function2<*, *, *>): Any? = runBlocking(context, block as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    fun argbColor(argb: Int): Long = Color(argb).value.toLong()
}

/** A colour, its raw value. */
class PackedColor(@JvmField val value: Long)

/** Theme tokens of locals no job reads. */
class ThemeSpec

object ThemeDefaults {
    @JvmField
    val CURRENT = ThemeSpec()
}

object ThemeValue {
    @JvmField
    val DEFAULT = ThemeSpec()
}

object ThemeTokens {
    @JvmField
    val DEFAULT_TOKEN = ThemeSpec()
}

class LocalDefault
