// Stand-in: kotlin-stdlib's and the app logger's calls under the R8 names the decompiled Kotlin bodies use (Unit,
// the throw helpers, set and list operators, equality, Room's placeholder list); each hands on to the real call.
package unnamed

import androidx.room.util.appendPlaceholders
import com.lordalin.netcage.util.AppLogger

/** kotlin.Unit. */
object ay8 {
    @JvmField
    val a: Unit = Unit
}

/** The throw helpers (Assertions). */
typealias fb2 = Assertions
typealias Errors = Assertions

/** Exhaustive when's failure and unexpected values; R8 merged a lambda class of Play services' tasks (by kind) into the same class. */
class bt2(@Suppress("unused") private val kind: Byte) {
    companion object {
        @JvmStatic
        fun c(): Nothing = throw NoWhenBranchMatchedException()

        /** An unexpected value: [message] and the value. */
        @JvmStatic
        fun s(value: Any?, message: String): Nothing = throw IllegalArgumentException(message + value)

        @JvmStatic
        fun u(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)
    }
}

/** Intrinsics.areEqual. */
object sw3 {
    @JvmStatic
    fun P(first: Any?, second: Any?): Boolean = first == second

    /** A lateinit property read before it was set. */
    @JvmStatic
    fun E0(name: String): Nothing = throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}

/** SetsKt: setOf, minus and plus of one element. */
object kp7 {
    @JvmStatic
    fun M(element: Any?): Set<Any?> = setOf(element)

    @JvmStatic
    fun D(set: Set<Any?>, element: Any?): Set<Any?> = set - element

    @JvmStatic
    fun G(set: Set<Any?>, element: Any?): Set<Any?> = set + element

    /** Compose UI's materializeModifier, under the same merged name. */
    @JvmStatic
    fun C(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier =
        ComposedModifierChain.materialize(composer, modifier)
}

/** Room's StringUtil.appendPlaceholders: [count] question marks, comma separated. */
object f68 {
    @JvmStatic
    fun b(count: Int, builder: StringBuilder) = appendPlaceholders(builder, count)

    /** Sends a pending intent; one that was cancelled is left. */
    @JvmStatic
    fun j(intent: android.app.PendingIntent) {
        try {
            intent.send()
        } catch (e: android.app.PendingIntent.CanceledException) {
            AppLogger.warn(e, "the pending intent was cancelled")
        }
    }
}

object Logger {
    @JvmField
    val instance: AppLogger = AppLogger

    @JvmStatic
    fun error(message: String) = AppLogger.e("%s", message)
}
