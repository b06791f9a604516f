package unnamed

import com.lordalin.netcage.data.backup.NetCageBackup
import com.lordalin.netcage.data.db.NetCageDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update

/*
 * The names that CageSuspendLambda's and ImportExportJob's bodies give the app's classes, and the smallest
 * declarations of the owners and values that only their bodies name (no screen in the tree reaches those bodies).
 */

/** Body 1's payload: the list's event for the app whose custom icon goes. */
typealias AppListEntry = AppListEvent.RemoveCustomIcon

/** A one-off message with its text. */
typealias SnackbarMessage = SnackbarEvent

/** ImportExportJob kind 1: the import journal's row (its settings are always given) and the backup it applies. */
fun EntryRecord(id: Int, startedAt: Long, pendingSettings: String?) = ConfigImportJournal(id, startedAt, pendingSettings!!)

typealias EntryPayload = NetCageBackup

/** ImportExportJob kind 5's owner: Settings' view model, which writes the exported backup. */
typealias PollingFlowStateOwner = SettingsViewModel2

/** ImportExportJob kind 2: how the two-step server took a code. */
typealias ApiResult = MfaAlternativeVerifyResult

/** The custom icons, as body 1 reads and removes them. */
val AppListViewModel.iconRepository: IconStore get() = iconStore
val AppListViewModel.iconStorage: IconStore get() = iconStore

/** The import journal's table. */
fun NetCageDatabase.entryDao(): ConfigImportDao = configImportDao()

/** The settings events channel, where kind 5's snackbar goes. */
val SettingsViewModel2.snackbar get() = eventChannel

/** ImportExportJob kind 2: the factor being set up, and the two-step client. */
val MfaUiState.factor: MfaFactorRef? get() = mfaState?.let { MfaFactorRef(it.factorId) }

class MfaFactorRef(val id: String?)

fun MfaClient.verifyCode(factorId: String, code: String, continuation: Continuation): Any? = callWith(continuation) { verifySmsCode(factorId, code) }

fun MfaClient.resetFactors(continuation: Continuation): Any? = callWith(continuation) { forgetAllDevices() }

fun MfaViewModel.setBusy(busy: Boolean) = state.update { it.copy(loading = busy) }

/** Body 3's owner: a sync session, started and counted. */
interface Session2 {
    fun start(force: Boolean, continuation: Continuation): Any?

    fun attemptCounter(): AttemptCounter
}

interface AttemptCounter {
    fun count(): Any?
}

interface SessionOutcome

/** A start that failed, after [attempts] attempts. */
class SessionFailed(val failure: Throwable, val attempts: Int) : SessionOutcome

class RequestField(val outcome: SessionOutcome?, val done: Boolean)

/** Body 4's owner: an app detail's view model (the tree's detail runs in AppListViewModel). */
interface AppDetailViewModel {
    val cagedApps: CagedAppsRepository
    val syncTrigger: SyncStartCoroutine

    fun reload()
}

interface CagedAppsRepository {
    val dispatcher: CoroutineDispatcher
}

/** ImportExportJob kind 0's owner and its repository. */
interface RepositoryHolder {
    val repository: RepositoryImpl
}

interface RepositoryImpl {
    val dispatcher: CoroutineDispatcher
}

/** The sync start, as body 0 reaches it. */
val SyncStartCoroutine.delegate: SyncStartCoroutine get() = this

/** ImportExportJob kind 2 hands on the verification's result, typed as it casts it (verifyCode always answers). */
fun MfaViewModel.handleResult(result: ApiResult?, error: MfaError): Boolean = handleResult(result!!, error)
