// Stand-in: the request channel of an unidentified library that its first-commit fragment ResolveSuspendLambda
// names: the repository, its channel of requests, the pending result (kotlinx.coroutines' CompletableDeferred)
// and the payload it stores. Called members only; no job reaches them.
package unnamed

import kotlinx.coroutines.CompletableDeferred

typealias PendingResult = kotlinx.coroutines.Deferred<Any?>
typealias CompletablePending = CompletableDeferred<Any?>

/** A payload a request is answered with. */
class StoredPayload

/** Requests by key: each submit hands back the pending result for its key, which the responder completes. */
class DefaultRequestChannel {
    val pending = LinkedHashMap<String, CompletablePending>()

    fun submit(request: Any): Any = pending.getOrPut((request as SessionRequest).key) { CompletableDeferred() }
}

/** The repository: its channel of requests and the last payload stored. */
class SessionRepo(val requests: Any) {
    var payload: StoredPayload? = null
        private set

    fun storePayload(payload: StoredPayload) {
        this.payload = payload
    }
}
