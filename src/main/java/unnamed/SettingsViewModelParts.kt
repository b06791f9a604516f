package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/*
 * What SettingsViewModel, a second settings view model of the first commit, names: its sources, its session and
 * its state. No screen of the first commit creates it (Settings runs SettingsViewModel2, which ReferenceInvoker's
 * export kind and the other callers under this name reach), and nothing in the tree implements its sources.
 */

interface SettingsItemRepository {
    fun localItems(): Flow<List<Any?>>
}

interface SettingsItemSource {
    fun defaultItems(): Flow<List<Any?>>
}

/** The items chosen. */
interface SettingsItemConfig {
    val mask: MutableStateFlow<Set<Any?>>
}

interface SettingsItemSession {
    suspend fun sync()
}

/** Refreshing, the local and the default items, and the chosen ones. */
data class SettingsItemState(val refreshing: Boolean, val localItems: List<Any?>, val defaultItems: List<Any?>, val chosen: List<Any?>)

/** The state from the latest of the four sources. */
class SettingsStateTransform(@Suppress("unused") private val viewModel: SettingsViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (List<Any?>, List<Any?>, Set<Any?>, Boolean) -> SettingsItemState {
    override suspend fun invoke(local: List<Any?>, defaults: List<Any?>, mask: Set<Any?>, refreshing: Boolean) =
        SettingsItemState(refreshing, local, defaults, (local + defaults).filter { it in mask })
}
