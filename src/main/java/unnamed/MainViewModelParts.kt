package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/*
 * What MainViewModel names that the tree lacks: its settings flow (the settings store's preferences read as
 * AppSettings, all defaults until then), its navigator, and the start of the cloud sync it launches once.
 */

/** The settings store's DataStore and its preferences, under MainViewModel's names. */
val SettingsRepositoryImpl.engine: DataStore<Preferences> get() = store
val DataStore<Preferences>.results: Flow<Preferences> get() = data

/** Kind 1: the preferences read as the app's settings. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ConfigFlow(preferences: Flow<Preferences>, kind: Byte): Flow<AppSettings> = preferences.map { AppSettings.from(it) }

/** The settings with every field at its default (all 23 bits of [mask] set). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ConfigState(a0: Boolean, a1: Any?, mask: Int): AppSettings = AppSettings()

/** The main view model's navigator: MainViewModel keeps it, and the first commit calls none of its members. */
class SessionNavigator

/** Kind 13: the cloud sync of the signed-in account ([SyncCoordinator.run]), launched on the sync's own scope. */
class IconFetchFn(private val syncManager: SyncCoordinator, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
                  @Suppress("UNUSED_PARAMETER") kind: Byte) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = callSuspend(continuation) { syncManager.run() }
}

/** MainViewModel's launches report a failure as the other view models' do. */
typealias ErrorPolicy = ErrorMapper

/** Kind 0: the task MainViewModel launches when it is created; its body is not in the first commit, so it ends at once. */
class StopAction(@Suppress("unused") private val viewModel: MainViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
                 @Suppress("UNUSED_PARAMETER") kind: Byte) : suspend () -> Any? {
    override suspend fun invoke(): Any? = Unit
}
