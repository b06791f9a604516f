/*
 * A suspend action run in a coroutine scope for one session id, chosen by mode. Mode 0 loads the
 * user's profile under sessionId and stores it as config in the host's state, passing any failure
 * to host.fail. Any other mode sends a view.end event that carries the session id.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class SessionTask(
    private val host: IconSyncViewModel,
    private val sessionId: String,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
    /** In compiled form, as DispatchLambda4 case 6 builds it (its continuation left out). */
    constructor(host: IconSyncViewModel, sessionId: String, @Suppress("UNUSED_PARAMETER") continuation: Any?, mode: Byte) : this(host, sessionId, mode)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> {
                // fetchProfile returns a Result, so failures arrive in onFailure instead of being
                // thrown; the update copies only config and leaves the other state fields as they
                // are.
                host.client.fetchProfile(AdminResource.USERS, sessionId)
                    .onSuccess { config ->
                        host.state.update { it.copy(config = config) }
                    }
                    .onFailure { host.fail(it) }
            }
            else -> {
                host.client.sendEvent(
                    "view.end",
                    JsonObject(mapOf("session_id" to JsonPrimitive(sessionId)))
                )
            }
        }
    }
}
