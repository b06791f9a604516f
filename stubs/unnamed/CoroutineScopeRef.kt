// Stand-in: compose-runtime's remembered coroutine scope (the scope rememberCoroutineScope keeps and cancels when it
// leaves the composition) under the name the compiled two-step screen casts it to.
package unnamed

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineScopeRef(private val scope: CoroutineScope) : CoroutineScope by scope, RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = scope.cancel()

    override fun onAbandoned() = scope.cancel()
}
