// Stand-in: Material 3's Card and CardDefaults under the names R8 left in the compiled hero card,
// with colours as raw longs (Java can't pass Color); the elevation is composed by card.
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object HeroSurfaces {
    /** [elevation] is the resting elevation in dp ([SwitchButtonDefaults.elevation]). */
    @JvmStatic
    @Composable
    fun card(modifier: Modifier? = null, shape: Shape? = null, colors: CardColors? = null, elevation: Any? = null, border: BorderStroke? = null, content: Function3<*, *, *, *>) {
        Card(
            modifier ?: Modifier,
            shape ?: CardDefaults.shape,
            colors ?: CardDefaults.cardColors(),
            if (elevation is Float) CardDefaults.cardElevation(elevation.dp) else CardDefaults.cardElevation(),
            border,
            composableContent<@Composable ColumnScope.() -> Unit>(content),
        )
    }
}

/** A compiled composable lambda (it implements each arity) as the function type a Kotlin composable takes. */
@Suppress("UNCHECKED_CAST")
internal fun <T> composableContent(lambda: Any): T = lambda as T

object SwitchButtonDefaults {
    @JvmStatic
    @Composable
    fun colors(containerColor: Long, contentColor: Long): CardColors = CardDefaults.cardColors(Color(containerColor.toULong()), Color(contentColor.toULong()))

    /** The card's resting elevation; the other states keep their defaults (mask 62). */
    @JvmStatic
    fun elevation(@Suppress("UNUSED_PARAMETER") mask: Int, defaultElevation: Float): Any = defaultElevation
}
