// Stand-in: Material 3's CircularProgressIndicator under R8's name; the arguments after the
// modifier stay at their defaults, as the compiled callers leave them.
package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ProgressIndicators {
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun circular(modifier: Modifier? = null, color: Long = 0L, strokeWidth: Float = 0f, trackColor: Long = 0L, strokeCap: Int = 0, gapSize: Float = 0f) {
        CircularProgressIndicator(modifier ?: Modifier)
    }
}
