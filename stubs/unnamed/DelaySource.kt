// Stand-in for the delaying object that delayCoroutine forwards to (unidentified library).
package unnamed

interface DelaySource {
    suspend fun delay()
}
