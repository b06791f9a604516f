// Stand-in for the owner of DelayedCancelCoroutine's kind 1: Compose's pointer-event handler coroutine (private in
// androidx.compose.ui), of which the frame reads only the continuation that awaits the next pointer event.
package unnamed

import kotlin.coroutines.Continuation

interface PendingWaiter {
    val continuation: Continuation<Any?>?
}
