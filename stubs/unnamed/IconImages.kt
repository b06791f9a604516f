// Stand-in: material3's Icon of an ImageVector in the form the compiled labels call it (the tint
// as its raw long, 0 for the default); hands on to androidx.compose.material3.Icon.
package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object IconImages {
    @JvmStatic
    @Composable
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Long = 0L) {
        Icon(imageVector, contentDescription, modifier ?: Modifier, if (tint == 0L) LocalContentColor.current else Color(tint.toULong()))
    }
}
