package unnamed

import kotlinx.coroutines.CoroutineScope as TaskScope

// Runs the action for each entry of a snapshot taken under the owner's lock,
// so the action may suspend without holding the lock.
internal class SuspendForEachContinuation(
    private val owner: MutableRanges,
    private val action: suspend (Any?) -> Unit
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val ranges = synchronized(owner.ranges) { owner.ranges.toList() }

        // The loop walks the snapshot, so changes to owner.ranges during it are not seen.
        for (range in ranges) {
            action.invoke(range)
        }
    }
}
