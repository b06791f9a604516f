/*
 * Runs one of three sync tasks for a key, chosen by caseId. Case 0 combines the preference, name,
 * scope and connectivity flows and passes them through SyncStatusFlow and settled with 2000L
 * before collecting. Case 1 collects remote updates from the backend. Any other caseId calls
 * recordDeviceInfo once.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow

class TeamStatusCoroutine(
    private val repository: SyncCoordinator,
    private val key: String,
    private val caseId: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (caseId) {
            0.toByte() -> {
                val status = combine(
                    repository.preferences.changes(),
                    repository.name.updates(),
                    repository.scope.observe(),
                    repository.connectivity.status,
                    SyncStatusTransform(5, null),
                )
                // collect suspends the caller until the flow completes or the coroutine is
                // cancelled.
                settled(SyncStatusFlow(status, 3), 2000L)
                    .collect(SyncStatusCollector(repository, key, 0))
            }
            1.toByte() -> {
                repository.backend.let {
                    // Nothing to observe while the remote source is disabled
                    val updates =
                        if (!it.isEnabled) emptyFlow() else RemoteSyncFlow(RemoteSyncBlock(it, key, null, 7), 2)
                    // Both collecting cases pass the same repository and key to
                    // SyncStatusCollector and differ only in its last argument, 0 or 1.
                    updates.collect(SyncStatusCollector(repository, key, 1))
                }
            }
            else -> {
                repository.recordDeviceInfo(key)
            }
        }
    }
}
