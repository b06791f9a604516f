/*
 * Suspends the caller until the given source's delay call returns.
 */
package unnamed

suspend fun delayCoroutine(n: DelaySource) {
    n.delay()
}
