package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import com.lordalin.netcage.data.db.NetCageDatabase
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** A profile as its card shows it (ProfileDetailsContent): [apps] are its member packages. */
data class Profile(val id: Long, @JvmField val name: String, val description: String, @JvmField val icon: String?, @JvmField val apps: Set<String>)

/** How applyProfileChange activates a profile: ordinal 0 replaces the caged apps, 1 adds to them. */
enum class ActivationMode { REPLACE, ADD }

/** SessionSuspendLambda variant 2's names: the profiles' owner, the profile (its id) and how it is applied. */
typealias ProfileStore = ProfilesViewModel
typealias ProfileTarget = Long

/** The profile operations SessionSuspendLambda variant 2 runs: [apply] activates a profile (applyProfileChange). */
object ProfileOperations {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun apply(store: ProfileStore, target: ProfileTarget, payload: ActivationMode, continuation: kotlin.coroutines.Continuation<*>, mask: Int): Any? =
        callSuspend(continuation) { applyProfileChange(store, target, payload) }
}

/** The analytics parameters applyProfileChange passes, under its names. */
typealias EventParam = Pair<String, Any?>
typealias IntParam = IntValue
typealias StringParam = StringValue

data class BooleanParam(val value: Boolean)

/** Fresh profile ids: the time in milliseconds, above the last id given. */
object IdGenerator {
    private val last = AtomicLong()

    fun newId(): Long = last.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }
}

/** ProfileDao_Impl's insert lambda under its R8 name: inserts [profile] on the connection and gives its row id. */
class ProfileDaoCall(private val dao: ProfileDao, private val profile: ProfileEntity, @Suppress("UNUSED_PARAMETER") kind: Byte) : (SQLiteConnection) -> Long {
    override fun invoke(connection: SQLiteConnection): Long = (dao as ProfileDao_Impl).insertAdapter.insertAndReturnId(connection, profile)
}

/** The caged apps as an activated profile sets them, through the app list's cage rules. */
class DefaultMemberStore(private val database: NetCageDatabase, private val cages: CageRepository, val ioContext: CoroutineContext) {
    /** Only [members] stay caged. */
    suspend fun replaceAll(members: List<String>) {
        val caged = database.cagedAppDao().getAll().filter { it.isManuallyCaged }.map { it.packageName }
        cages.setCaged(caged - members.toSet(), false)
        cages.setCaged(members, true)
    }

    /** [members] are caged besides the others. */
    suspend fun addMembers(members: List<String>) = cages.setCaged(members, true)
}

/** Hands the changed rules to the engine: it applies the plan. */
class DefaultRuleSync(private val policyWriter: PolicyWriter) {
    suspend fun sync() = policyWriter.applyAll()
}

/**
 * The Profiles screen: the stored profiles with their members, and what its cards do. Create is
 * [syncProfileTimestamp], activate [applyProfileChange], rename [writeProfileEntry] (ProfileSyncContinuation.kt,
 * ProfileWriteContinuation.kt); duplicate reads the profile through [SnapshotLoader].
 */
class ProfilesViewModel(
    val source: Source,
    val memberStore: DefaultMemberStore,
    val ruleSync: DefaultRuleSync,
    val analytics: Analytics,
    private val appRepository: AppRepository,
    private val statusProvider: StatusProvider,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {
    /** The share API and account lookup of publishing: the graph sets them (PackRepository, PlanRepository). */
    lateinit var shareApi: ShareApi
    lateinit var accounts: AccountLookup
    val shareState = MutableStateFlow<ShareState?>(null)

    /** The one-off event and the dispatcher of ReferenceInvoker kinds 26 and 27. */
    @JvmField val events = MutableStateFlow(ProfilesEvent.IDLE)
    @JvmField val dispatcher = dispatchers.io

    val status = MutableStateFlow(statusProvider.current())
    val activeProfileName = MutableStateFlow<String?>(null)

    val profiles: StateFlow<List<Profile>> = RuleRepository(source.database).observeAll()
        .map { rules -> rules.sortedBy { it.createdAt }.map { Profile(it.id, it.name, it.description, it.icon, it.members.toSet()) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), emptyList())

    /** The installed apps to pick from, by label. */
    val apps: StateFlow<List<InstalledApp>> = appRepository.apps
        .map { (it as? LocalSource)?.apps.orEmpty().sortedBy { app -> app.label.lowercase() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), emptyList())

    init {
        if (appRepository.apps.value !is LocalSource) launchLogged(dispatchers, TAG) { appRepository.loadApps() }
    }

    fun loadStatus(): DeviceStatus = statusProvider.current()

    fun create(name: String, apps: Set<String>) = launchLogged(dispatchers, TAG) { syncProfileTimestamp(source, name, "", apps) }

    /** Activates [profile] (SessionSuspendLambda variant 2). */
    fun activate(profile: Profile, mode: ActivationMode) =
        launchLogged(dispatchers, TAG) { runTask(SessionSuspendLambda(this@ProfilesViewModel, profile.id, mode, null, 2)) }

    fun rename(profile: Profile, name: String, description: String) = launchLogged(dispatchers, TAG) {
        writeProfileEntry(this@ProfilesViewModel, profile.id, name, description)
    }

    fun duplicate(profile: Profile) = launchLogged(dispatchers, TAG) {
        val copy = SnapshotLoader(source, profile.id).load() ?: return@launchLogged
        syncProfileTimestamp(source, copy.name, copy.description, copy.tags)
    }

    /** The profile's members become [apps]. */
    fun setApps(profile: Profile, apps: Set<String>) = launchLogged(dispatchers, TAG) {
        val dao = source.database.profileDao()
        dao.deleteMembers(profile.id)
        dao.insertMembers(profile.id, apps)
    }

    /** Publishes the profile as a pack; [shareState] tells how it went. */
    fun publish(profile: Profile) = launchLogged(dispatchers, TAG) { publishProfileSnapshot(this@ProfilesViewModel, profile.id) }

    fun closeShare() {
        shareState.value = null
    }

    fun delete(profile: Profile) = launchLogged(dispatchers, TAG) {
        val dao = source.database.profileDao()
        dao.deleteMembers(profile.id)
        dao.delete(profile.id)
    }

    private companion object {
        const val TAG = "ProfilesViewModel"
    }
}
