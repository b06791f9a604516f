package unnamed

import androidx.compose.ui.platform.AndroidComposeView
import kotlinx.coroutines.CoroutineScope

/** Suspends on one of two awaitables of the compose view, selected by [label]. */
class ViewFrameContinuation(
    val holder: ComposeViewHolder,
    val label: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val view: AndroidComposeView = holder.view
        // Label 0 awaits u.d(). Any other label awaits v.a().
        when (label) {
            0.toByte() -> view.u.d()
            else -> view.v.a()
        }
    }
}
