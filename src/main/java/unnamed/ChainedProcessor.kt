/*
 * Loads a snapshot from the hub and runs each pending step against a scope that shares the lock,
 * the closed flag and the latest value. It then marks the scope closed under the lock and returns
 * a fresh snapshot.
 */
package unnamed

class ChainedProcessor(
    val hub: StateHub,
    val steps: NodeHelper
) {
    suspend fun run(): StateSnapshot {
        val lock: AsyncLock = SimpleAsyncLock()
        val closed = FlagHolder()
        val latest = ValueHolder()

        val result = hub.load(true) as StateSnapshot
        latest.value = result.value

        val scope = StepScope(lock, closed, latest, hub)

        // Runs every pending step once, then drops them
        (steps.pendingSteps as List<*>?)?.forEach { step ->
            @Suppress("UNCHECKED_CAST")
            (step as suspend (StepScope) -> Any?).invoke(scope)
        }

        steps.pendingSteps = null
        lock.lock()

        try {
            closed.value = true
        } finally {
            lock.unlock(null)
        }

        // This is read after the steps, so any change they made through the scope is what gets
        // returned.
        val value = latest.value
        return StateSnapshot(
            value.hashCode(),
            hub.versionSource().current(),
            value
        )
    }
}
