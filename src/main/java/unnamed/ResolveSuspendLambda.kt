/*
 * Casts repo.requests to DefaultRequestChannel and the submitted result to CompletablePending, so
 * any other channel type throws ClassCastException.
 */
package unnamed

/**
 * Submits a [SessionRequest] for [key], awaits the pending result and, when
 * one is present, hands it to [SessionRepo.storePayload].
 */
class ResolveSuspendLambda(
    val repo: SessionRepo,
    val key: String
) {
    suspend operator fun invoke() {
        val pending: PendingResult =
            (repo.requests as DefaultRequestChannel).submit(SessionRequest(key)) as CompletablePending
        // A null payload leaves the repo untouched.
        val payload = pending.await() as StoredPayload?
        if (payload != null) {
            repo.storePayload(payload)
        }
    }
}
