// Stand-in: coil-compose's AsyncImage for a remote picture under R8's name.
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.ImageLoader
import coil3.compose.AsyncImage

object RemoteImages {
    @JvmStatic
    @Composable
    fun image(model: Any?, contentDescription: String?, imageLoader: ImageLoader, modifier: Modifier? = null) {
        AsyncImage(model, contentDescription, imageLoader, modifier ?: Modifier)
    }
}
