@file:OptIn(kotlinx.coroutines.FlowPreview::class)

package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.lordalin.netcage.util.AppLogger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The cloud sync of the signed-in account: the `ConfigSyncManager` of MainViewModel and
 * TeamStatusCoroutine, a class of its own (ConfigSyncManager.kt is the sync it drives). MainViewModel starts
 * it once per process ([syncInProgress], on [deviceInfo]). While a user is
 * signed in it keeps their contact row; while sync is on (AppSettings.syncEnabled) it runs the first
 * sync, then TeamStatusCoroutine's jobs: 0 pushes local changes, 1 applies the cloud's changes as
 * they arrive on the realtime channel, 2 records this device.
 */
class SyncCoordinator(
    val configSync: ConfigSyncManager,
    val accounts: AccountSessionManager,
    val accountHolder: AccountHolder,
    val settings: SettingsRepository,
    /** The cage entries, as TeamStatusCoroutine names them. */
    val preferences: EntryRepository,
    /** The rules. */
    val name: RuleRepository,
    /** The schedules. */
    val scope: ScheduleRepository,
    val connectivity: NetworkMonitor,
    val backend: SessionProvider,
    val deviceInfo: CoroutineScope,
    /** The account's custom icons, restored on sign-in (IconSyncUseCase). */
    val icons: IconSyncService,
) {
    /** Set by the first MainViewModel, which launches [run] on [deviceInfo]. */
    @Volatile
    var syncInProgress = false

    suspend fun run() {
        combine(accounts.state, settings.data.map { it.syncEnabled }.distinctUntilChanged()) { state, enabled -> state to enabled }
            .collectLatest { (state, enabled) -> if (state is SignedIn) onSignedIn(state, enabled) }
    }

    private suspend fun onSignedIn(account: SignedIn, syncEnabled: Boolean) = coroutineScope {
        account.email?.let { accountHolder.syncContactRow(account.userId, it) }
        launch {
            try {
                icons.restore(account.userId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.warn(e, "icon restore failed")
            }
        }
        if (!syncEnabled) return@coroutineScope
        configSync.syncOnSignIn(account.userId)
        for (job in 0..2) {
            launch { TeamStatusCoroutine(this@SyncCoordinator, account.userId, job.toByte()).invoke(this) }
        }
    }

    suspend fun recordDeviceInfo(key: String) = configSync.registerDevice(key)

    /** The account screen's "Sync now": uploads the local configuration. */
    suspend fun push(request: SyncRequest) = configSync.pushLocalConfig(request.userId)

    /** [push] as SuspendTaskDispatcher case 21 calls it, on its own continuation. */
    @JvmName("pushOn")
    fun push(request: SyncRequest, continuation: Continuation<*>): Any? = callSuspend(continuation) { push(request) }
}

/** A sync the user asked for. */
data class SyncRequest(val userId: String)

/** Whether the device has a network, as the default network callbacks report it. */
class NetworkMonitor(context: Context) {
    private val manager = context.getSystemService(ConnectivityManager::class.java)
    private val online = MutableStateFlow(manager?.activeNetwork != null)
    val status: StateFlow<Boolean> = online

    init {
        manager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                online.value = true
            }

            override fun onLost(network: Network) {
                online.value = manager.activeNetwork != null
            }
        })
    }
}

/** The local rows and the network, as TeamStatusCoroutine's job 0 watches them. */
data class LocalSyncStatus(val entries: List<CagedApp>, val rules: List<ConfigRule>, val schedules: List<ConfigSchedule>, val online: Boolean)

/** Job 0's combine transform (an R8 suspend lambda of arity 5). */
class SyncStatusTransform(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (List<CagedApp>, List<ConfigRule>, List<ConfigSchedule>, Boolean) -> LocalSyncStatus {
    override suspend fun invoke(entries: List<CagedApp>, rules: List<ConfigRule>, schedules: List<ConfigSchedule>, online: Boolean) =
        LocalSyncStatus(entries, rules, schedules, online)
}

/**
 * Job 0's changes: each state of the local rows, while online. The first state counts too (a change
 * made while the job started is not lost): pushLocalConfig skips rows that match the synced ones.
 */
class SyncStatusFlow(source: Flow<LocalSyncStatus>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Flow<LocalSyncStatus> by source.distinctUntilChanged().filter({ it.online })

/** A change lets the rows settle for [timeoutMillis] before it counts. */
fun <T> settled(flow: Flow<T>, timeoutMillis: Long): Flow<T> = flow.debounce(timeoutMillis)

/**
 * Job 0 uploads the local configuration after a change, unless the user is still to choose between
 * the cloud's and this device's (the choice uploads it); job 1 applies the cloud's after one.
 */
class SyncStatusCollector(private val repository: SyncCoordinator, private val key: String, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            if (repository.configSync.state.value != SyncConflict) repository.configSync.pushLocalConfig(key)
        } else repository.configSync.applyRemoteChange(key)
    }
}

/** The flow of [block]'s emissions (TeamStatusCoroutine job 1: RemoteSyncCoroutine's config watch). */
class RemoteSyncFlow(block: suspend (Any?) -> Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : Flow<Unit> by flow({ block(this) })

/** The config watch of TeamStatusCoroutine job 1: RemoteSyncCoroutine kind 7 for [owner]'s backend and [userId]. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun RemoteSyncBlock(owner: SessionProvider, userId: String, completion: Continuation<*>?, kind: Int) = RemoteSyncCoroutine(owner, userId, kind.toByte())
