package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The view models of SuspendTaskDispatcher's cases whose screens the first commit does not hold: the usage
 * statistics (cases 6 to 9), the rules (12) and the Settings view model's account section (the default case).
 * Each is the members its cases call; nothing in this build implements one.
 */

interface StatsViewModel {
    val events: SendChannel<Any?>
    val settings: PreferenceSettingsStore

    fun refreshUsage()
}

/** An event of the statistics screen. */
interface StatsEvent

/** The statistics' chosen range. */
interface StatsSelection

interface RangeSelection : StatsSelection {
    val range: StatsRange
}

/** The statistics' ranges are the list's sort orders (DATA_USAGE_7_DAYS, the 7-day data usage). */
typealias StatsRange = SortOrder

/** A change of the statistics' settings. */
interface SettingsPatch

interface RuleViewModel {
    val repository: RuleRepositoryHost
}

/** The rules' repository: the context its writes run on. */
interface RuleRepositoryHost {
    val ioContext: kotlin.coroutines.CoroutineContext
}

/** A rule the user changed: the rule. */
interface RuleChange {
    val rule: Any?
}

interface SyncViewModel {
    val signInClient: AccountSessionManager
    val state: MutableStateFlow<SyncUiState>

    fun refresh()
}

/** The Settings account section's status. */
enum class AccountStatus { NotSignedIn, SignedIn }

/** The Settings account section's state: its status is the first commit's ninth field. */
data class SyncUiState(val status: AccountStatus) {
    companion object {
        /** The copy SuspendTaskDispatcher's default case makes by the first commit's positions (8: the status). */
        fun copy(source: SyncUiState, vararg values: Any?): SyncUiState = source.copy(status = CopyArguments(values).at(8, source.status))
    }
}

/** The settings as SuspendTaskDispatcher's cases write them. */
typealias PreferenceSettingsStore = SettingsRepository

/** SettingsRepository.update as SuspendTaskDispatcher's cases call it, on their own continuation. */
@Suppress("UNCHECKED_CAST")
fun SettingsRepository.update(edit: Any?, continuation: kotlin.coroutines.Continuation<*>): Any? =
    callSuspend(continuation) { update(edit as (AppSettings) -> AppSettings) }

/** The managed apps' settings change of case 16 (kind 10): the package [text] is no longer hidden. */
class ValueEdit(private val text: String, private val kind: Byte) : (AppSettings) -> AppSettings {
    override fun invoke(settings: AppSettings): AppSettings = when (kind.toInt()) {
        10 -> settings.copy(hiddenPackages = settings.hiddenPackages - text)
        else -> throw IllegalArgumentException("no setting of kind $kind")
    }
}

/** The statistics' settings changes (cases 7 and 9) and a rule's write (case 12): what their screens, not in this build, write. */
class SelectionEdit(val selection: StatsSelection, val kind: Byte)

class PatchEdit(val viewModel: StatsViewModel, val patch: SettingsPatch, val kind: Byte)

class RuleTask(val rule: Any?, val repository: RuleRepositoryHost, completion: kotlin.coroutines.Continuation<*>?, val kind: Byte)

/** NativeUpdate.download as SuspendTaskDispatcher case 19 calls it, on its own continuation. */
fun com.lordalin.nativeupdate.android.NativeUpdate.download(
    info: com.lordalin.nativeupdate.android.UpdateInfo,
    activation: com.lordalin.nativeupdate.android.Activation,
    continuation: kotlin.coroutines.Continuation<*>,
): Any? = callSuspend(continuation) { download(info, activation) }

/*
 * The widget's label list (ResumableWork kind 3): its view model, not in this build, reads the app names, the
 * pinned keys of the settings and the cage entries, and lists the pinned keys first.
 */

interface LabelListViewModel {
    val labelSource: LabelRepository
    val settings: SettingsRepository
    val entrySource: EntryRepository
    val state: MutableStateFlow<LabelListState>
}

/** The names of the keys: a suspend function in compiled form. */
interface LabelRepository {
    fun load(continuation: kotlin.coroutines.Continuation<*>): Any?
}

interface NameTable {
    val entries: List<LabeledKey>
}

object NameEntries {
    @JvmStatic
    fun from(table: NameTable): List<LabeledKey> = table.entries
}

data class LabeledKey(val key: String, val label: String)

data class LabelListState(val pinned: List<LabeledKey>, val others: List<LabeledKey>)

/** The settings as the label list reads them: its pinned keys are the widget's pinned packages. */
typealias Settings = AppSettings

val AppSettings.pinnedKeys: List<String> get() = pinnedPackages

/** The cage entries as the label list reads them, each by its package. */
typealias Entry = CagedApp

val CagedApp.key: String get() = packageName

fun SettingsRepository.load(continuation: kotlin.coroutines.Continuation<*>): Any? = callSuspend(continuation) { current() }

fun EntryRepository.all(continuation: kotlin.coroutines.Continuation<*>): Any? = callSuspend(continuation) { getAll() }

/*
 * RemoteSyncCoroutine's kind 0, the account overview of a view model this build does not hold (its account
 * details, limits, token and packs), and kind 6, the day passes restored after a cloud config is applied.
 */

data class AccountOverviewState(
    val auth: SessionState?,
    val plan: PlanSnapshot? = null,
    val entries: List<Any?> = emptyList(),
    val label: String? = null,
    val limits: Map<String, Any?> = emptyMap(),
    val token: Any? = null,
    val packs: List<Any?> = emptyList(),
    val packNote: String? = null,
    val isLoading: Boolean = false,
    val isIncomplete: Boolean = false,
)

class AccountOverviewDetails(val entries: List<Any?>, val label: String?)

interface AccountTokens {
    suspend fun fetch(): Any?
}

interface AccountApi {
    val tokens: AccountTokens

    suspend fun fetchDetails(key: String?): Result<AccountOverviewDetails>

    suspend fun fetchLimits(): Result<Map<String, Any?>>
}

class PackListing(val items: List<Any?>, val note: String?)

interface PackListSource {
    suspend fun fetchPacks(cursor: String?): Result<PackListing>
}

interface AccountOverviewModel {
    val state: MutableStateFlow<AccountOverviewState>
    val accountApi: AccountApi
    val plans: PlanRepository
    val packs: PackListSource
}

/** A day pass kept with a cloud config: its task and when it was invoked (epoch milliseconds as text). */
class DayPassRecord(val taskId: String, val invoked: String?)

interface DayPassSession {
    suspend fun loadDayPasses(): List<DayPassRecord>

    suspend fun restoreDayPass(taskId: String, invoked: Long)
}

sealed class ConfigApplyResult

object ConfigApplied : ConfigApplyResult()

class ConfigRejected(val reason: String) : ConfigApplyResult()

class ConfigHalfApplied(val reason: String) : ConfigApplyResult()

interface RemoteConfigApplier {
    suspend fun apply(config: String): ConfigApplyResult
}

interface CloudSync {
    val session: DayPassSession
    val remoteConfig: RemoteConfigApplier
}

/** A cloud config as a sync took it. */
class SyncSnapshot(val config: kotlinx.serialization.json.JsonObject?)
