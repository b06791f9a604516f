// Stand-in: the unidentified owner of the applyLoadedEntries frame that the minifier merged into
// FactorRefreshCoroutine.kt: a source of entries and the store they are applied to, with the members
// that frame calls. Nothing in the app creates one.
package unnamed

import kotlin.coroutines.CoroutineContext

interface EntrySource {
    val store: EntryStore

    suspend fun loadEntries(): List<Any?>
}

interface EntryStore {
    val dispatcher: CoroutineContext

    fun applyEntries(first: String, second: String, entries: List<Any?>)
}
