// Stand-in: a static CompositionLocal (staticCompositionLocalOf) under the name the merged files build it by, with
// its default made by [defaultFactory]; ClockSource is the merged lambda class whose kind 19 makes the default clock.
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import java.time.Clock

class TextStyleKey(defaultFactory: () -> Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) {
    @JvmField
    val local: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf(defaultFactory)
}

class ClockSource(private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        19 -> Clock.systemDefaultZone()
        else -> throw UnsupportedOperationException("ClockSource kind $kind")
    }
}
