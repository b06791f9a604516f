package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class WaiterQueue : hx7, ze4 {
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Constraints are stored before measuring, so any coroutine suspended in size() resumes only
        // after this pass's constraints are recorded.
        update(constraints)
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }

    var waiters: ArrayList<Continuation<Unit>> = ArrayList()
    var state = Constraints()

    // Suspends while aa1.k(state) holds, then builds the size from the maximum width and height.
    override suspend fun size(): ww7 {
        // Checked only once: after resuming, size() reads whatever state holds at that moment without
        // testing aa1.k again.
        if (aa1.k(state)) {
            var waiter: CancellableContinuation<Unit>? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    waiter = continuation
                    waiters.add(continuation)
                }
            } finally {
                // Runs on cancellation too, so a cancelled waiter leaves the list; after update
                // swapped the list, this removal is a no-op.
                waiter?.let { waiters.remove(it) }
            }
        }
        val constraints = state
        val maxWidth = aa1.h(constraints)
        var height: yx1 = wx1.a
        val width: yx1
        // Int.MAX_VALUE keeps wx1.a for that axis instead of wrapping the number in vx1.
        if (maxWidth != Int.MAX_VALUE) {
            vx1.a(maxWidth)
            width = vx1(maxWidth)
        } else {
            width = height
        }
        val maxHeight = aa1.g(constraints)
        if (maxHeight != Int.MAX_VALUE) {
            vx1.a(maxHeight)
            height = vx1(maxHeight)
        }
        return ww7(width, height)
    }

    // Stores the constraints and resumes all waiters once aa1.k no longer holds.
    fun update(bits: Constraints) {
        state = bits
        if (!aa1.k(bits) && waiters.isNotEmpty()) {
            // The list is swapped before resuming, so removals in waiters' finally blocks and new
            // waiters touch the fresh list, not the one being iterated.
            val copy = waiters
            waiters = ArrayList()
            copy.forEach { it.resume(Unit) }
        }
    }
}
