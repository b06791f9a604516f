// Stand-in: coil-compose's AsyncImage internals under the names R8 left in the compiled app icon
// (the request state, the image content, the placeholder transform); the content hands on to
// coil's AsyncImage, which reads the model equality itself.
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.compose.AsyncImageModelEqualityDelegate
import coil3.compose.AsyncImagePainter.State
import coil3.request.NullRequestDataException

object ImageDefaults {
    const val DEFAULT = 0
}

/** What to load, and with which loader. */
class AsyncImageRequest(val model: Any?, val modelEqualityDelegate: AsyncImageModelEqualityDelegate, val imageLoader: ImageLoader)

object AsyncImageContent {
    @JvmStatic
    @Composable
    fun render(
        request: AsyncImageRequest, contentDescription: String?, modifier: Modifier, transform: (State) -> State, onState: ((State) -> Unit)?,
        alpha: Float, colorFilter: ColorFilter?, filterQuality: Int, clipToBounds: Boolean,
    ) {
        AsyncImage(
            request.model, contentDescription, request.imageLoader, modifier, transform, onState, Alignment.Center, ContentScale.Fit,
            alpha, colorFilter, FILTER_QUALITIES.getOrElse(filterQuality) { FilterQuality.Low }, clipToBounds,
        )
    }
}

private val FILTER_QUALITIES = listOf(FilterQuality.None, FilterQuality.Low, FilterQuality.Medium, FilterQuality.High)

/** Shows [placeholder] while loading, and on failure [error], or [fallback] when there was nothing to load. */
class PainterTransform(
    private val placeholder: Painter?, private val fallback: Painter?, private val error: Painter?, @Suppress("UNUSED_PARAMETER") kind: Byte,
) : (State) -> State {
    override fun invoke(state: State): State = when (state) {
        is State.Loading -> placeholder?.let { state.copy(painter = it) } ?: state
        is State.Error -> (if (state.result.throwable is NullRequestDataException) fallback ?: error else error)?.let { state.copy(painter = it) } ?: state
        else -> state
    }
}
