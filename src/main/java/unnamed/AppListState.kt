package unnamed

import android.content.res.Resources
import com.lordalin.netcage.R

/** Whether [InstalledApp] is on the device; the app list only builds installed ones. */
enum class InstallState { Installed }

/** What the app list shows: everything, a side of the cage, one kind of app or network, or a category. */
enum class AppFilter(val category: AppCategory? = null) {
    ALL, CAGED, USER, SYSTEM, WIFI_ONLY, MOBILE_ONLY,
    BROWSER(AppCategory.BROWSER), GAME(AppCategory.GAME), SOCIAL(AppCategory.SOCIAL), MEDIA(AppCategory.MEDIA),
    SHOPPING(AppCategory.SHOPPING), FINANCE(AppCategory.FINANCE), NEWS(AppCategory.NEWS), MAPS(AppCategory.MAPS),
    PRODUCTIVITY(AppCategory.PRODUCTIVITY), OTHER(AppCategory.OTHER),
}

/** The list's order among apps that match a search equally well; the settings keep its name. */
enum class SortOrder {
    CAGED_FIRST, RECENTLY_CAGED, CATEGORY, NAME, DATA_USAGE_7_DAYS;

    companion object {
        val ALL_ORDERS: List<SortOrder> get() = entries
    }
}

/** The bulk presets of the list, in the order [AppListViewModel.onEvent] maps them. */
enum class BulkPreset { CAGE_EVERYTHING, CAGE_USER_APPS, CAGE_SYSTEM_APPS, RELEASE_EVERYTHING }

/** What the app list screen asks of [AppListViewModel]. */
sealed interface AppListEvent {
    data class SearchQueryChanged(val query: String) : AppListEvent
    data class FilterSelected(val filter: AppFilter) : AppListEvent
    /** The apps picked on the list, for a profile made from them. */
    data class SelectionChanged(val packages: Set<String>) : AppListEvent
    data class OpenDetail(val packageName: String) : AppListEvent
    data object CloseDetail : AppListEvent
    data class CageApps(val packages: Set<String>) : AppListEvent
    data class UncageApps(val packages: Set<String>) : AppListEvent
    /** Drops the rules of [packages]: nothing of theirs is kept off the network. */
    data class AllowApps(val packages: Set<String>) : AppListEvent
    data object ClearAllClicked : AppListEvent
    data object RefreshClicked : AppListEvent
    data class PresetSelected(val preset: BulkPreset) : AppListEvent
    data object ResolveStatusClicked : AppListEvent
    data object EnableAllClicked : AppListEvent
    data object DisableAllClicked : AppListEvent
    /** Starts the engine again, also once the VPN consent has been given. */
    data object RetryClicked : AppListEvent
    data class LaunchApp(val packageName: String) : AppListEvent
    /** The sort order picked on the list, which the list's preferences keep. */
    data class ExportRequested(val sortOrder: SortOrder) : AppListEvent
    /** A new name and description for the profile [profileId]. */
    data class RenameRequested(val profileId: Long, val name: String, val description: String) : AppListEvent
    data class SetOverride(val packageName: String, val enabled: Boolean) : AppListEvent
    data class ToggleGlobal(val enabled: Boolean) : AppListEvent
    data object SelectAllClicked : AppListEvent
    data object UndoClicked : AppListEvent
    data object RedoClicked : AppListEvent
    /** The app's cage window: from [startMinute] to [endMinute] of the days in [dayMask]. */
    data class ScheduleChanged(val packageName: String, val startMinute: Int, val endMinute: Int, val dayMask: Int, val enabled: Boolean) : AppListEvent
    data class GrantDayPass(val packageName: String, val minutes: Int) : AppListEvent
    data class LimitChanged(val packageName: String, val blockWifi: Boolean, val blockMobile: Boolean) : AppListEvent
    data class NoteEdited(val packageName: String, val text: String) : AppListEvent
    data class NoteCommitted(val packageName: String, val text: String) : AppListEvent
    data class NoteCleared(val packageName: String) : AppListEvent
    /** The image picked in the gallery becomes the app's icon (ResumableWork kind 1), and is synced. */
    data class SetCustomIcon(val packageName: String, val uri: android.net.Uri) : AppListEvent
    /** The app's own icon again (CageSuspendLambda body 1). */
    data class RemoveCustomIcon(val packageName: String) : AppListEvent
    /** Pins the app to the widget, or unpins it (the detail's pin button). */
    data class TogglePinned(val packageName: String) : AppListEvent
    /** Hides the app from the list; Settings' hidden apps give it back. */
    data class HideApp(val packageName: String) : AppListEvent
}

/** A change to many apps' rules at once; the presets act on the apps the list shows. */
sealed interface BatchAction {
    data class Cage(val packages: Set<String>) : BatchAction
    data class Uncage(val packages: Set<String>) : BatchAction
    data class Allow(val packages: Set<String>) : BatchAction
    data object ClearAll : BatchAction
    data object CageEverything : BatchAction
    data object CageUserApps : BatchAction
    data object CageSystemApps : BatchAction
    data object ReleaseEverything : BatchAction
}

/** The installed apps as [AppRepository] read them: not yet, read, or the read failed. */
sealed interface SourceKind

data object UnknownSource : SourceKind

class LocalSource(val apps: List<InstalledApp>) : SourceKind

class RemoteSource(val error: Throwable) : SourceKind {
    fun description(): String = error.message ?: error.javaClass.simpleName
}

/** The list's load state: loading, loaded, or failed with a description (DispatchLambda3's names). */
sealed interface LoadState

data object LoadingState : LoadState

data object LoadedState : LoadState

data class FailedState(val description: String) : LoadState

/** The load states under SearchResultsEmitter's names. */
object ResultSource {
    val Unknown = LoadingState
    val Local = LoadedState

    fun Remote(description: String) = FailedState(description)
}

/** What the hero card shows about the cage (HeroIconComposables' names; SearchResultsEmitter's below). */
sealed interface HeroState

/** The engine holds the cage over [count] apps. */
data class HeroSuccess(val count: Int) : HeroState

/** The engine is applying the plan: [done] of [total] apps held. */
data class HeroLoading(val done: Int, val total: Int) : HeroState

/** Caging is paused for [remaining] more. */
data class HeroIdle(val remaining: String) : HeroState

/** Caging is on but waits for the VPN consent. */
data object HeroPrimary : HeroState

/** The master switch is off. */
data object HeroDisabled : HeroState

/** The engine refused the cage. */
data class HeroFailed(val reason: String) : HeroState

/** Caging is on with no app to cage. */
data object HeroSecondary : HeroState

typealias LimitCount = HeroSuccess
typealias LimitCounts = HeroLoading
typealias TimedLimit = HeroIdle
typealias LimitNone = HeroPrimary
typealias LimitDisabled = HeroDisabled
typealias LimitFailure = HeroFailed
typealias LimitCleared = HeroSecondary

/** Which networks an app's rule leaves open. */
enum class NetworkPolicy { BOTH, WIFI_ONLY, MOBILE_ONLY, NONE }

/**
 * One row of the list. [starred] is the app's override (caged by the user), [cached] that the
 * effective plan cages it, [excluded] caged without the override, [lastCheck] when it was caged,
 * [suspendDuration] the time left of its day pass, [categoryCount] its custom icon, if any.
 */
data class ItemData(
    val packageName: String,
    val label: String,
    val starred: Boolean,
    val category: AppCategory,
    val iconStyle: String,
    val categoryCount: Any?,
    val excluded: Boolean,
    val cached: Boolean,
    val systemApp: Boolean,
    val lastCheck: Long,
    val suspendDuration: String?,
    val networkPolicy: NetworkPolicy,
)

/** A row with its match score for the search. */
data class RankedItem(val score: Int, val item: ItemData)

/** The setup reminder: the names of the [SetupStep]s still to do. */
data class ReminderInfo(val steps: List<String>)

typealias AccountFilter = ReminderInfo

/** The app detail, for the app opened from the list (AppDetailContentKt reads it by its fields). */
data class AppDetailState(
    @JvmField val app: InstalledApp,
    @JvmField val iconStyle: String,
    @JvmField val customIcon: Any?,
    @JvmField val hidden: Boolean,
    @JvmField val overridden: Boolean,
    @JvmField val excluded: Boolean,
    @JvmField val caged: Boolean,
    @JvmField val wifiAllowed: Boolean,
    @JvmField val mobileAllowed: Boolean,
    @JvmField val dayPassEnd: Long?,
    @JvmField val dayPassLabel: String?,
    @JvmField val note: String,
    @JvmField val accounts: List<Any>,
    @JvmField val pinned: Boolean,
    @JvmField val schedule: Any?,
    @JvmField val usageAccessGranted: Boolean,
    @JvmField val usageStatsState: BlockSchedule? = null,
    /** The other installed apps that share its user id. */
    @JvmField val installedPackages: List<InstalledApp> = emptyList(),
) {
    @JvmField
    val wifiBlocked = !wifiAllowed

    @JvmField
    val mobileBlocked = !mobileAllowed

    /** A schedule window of its own holds it now. */
    @JvmField
    val scheduleBlocked = schedule != null

    @JvmField
    val dayPassActive = dayPassEnd != null

    /** The app's own icon, as the icon style shows it (none for the generic style). */
    @JvmField
    val loadedIcon: Any? = iconModel(app.packageName, iconStyle, null)
}

/** The user's input to the list: the search, the filter, overrides not yet stored, the open app. */
data class SearchQuery(
    val text: String,
    val selectedFilter: AppFilter,
    val starredOverrides: Map<String, Boolean>,
    val selectedPackage: String?,
    val accountsByPackage: Map<String, List<Any>>,
)

/** Per-app extras: custom icons, 7-day data usage, whether usage access is given, schedules. */
data class FilterState(
    val categoryCounts: Map<String, Any>,
    val usage: Map<String, Long>,
    val showAllRanges: Boolean,
    val schedules: Map<String, Any>,
)

/** The app list screen's state, built by [SearchResultsEmitter] (DispatchLambda3 reads [loadState], [items] and [reminder]). */
data class FeedScreenState(
    val source: LoadState,
    @JvmField val items: List<ItemData>,
    val query: String,
    val filter: AppFilter,
    val sortOrder: SortOrder,
    val limitInfo: HeroState,
    val masterEnabled: Boolean,
    val hapticsEnabled: Boolean,
    val defaultDayPassMinutes: Int,
    val selectedDetail: AppDetailState?,
    val sourceFilterSet: Collection<AppFilter>,
    val sortOrders: List<SortOrder>,
    val accountFilter: ReminderInfo?,
    val showAccountHeader: Boolean,
) {
    @JvmField
    val loadState: LoadState = source

    @JvmField
    val reminder: ReminderInfo? = accountFilter
}

typealias AppListUiState = FeedScreenState

/** A prompt the list keeps until it can show it; the view model holds none yet. */
interface PendingPrompt

/** What the app list screen carries out for the view model ([UiActionHandler]). */
sealed interface UiAction

data class ShowMessage(val messageId: Int) : UiAction

data class ShowPluralMessage(val messageId: Int, val quantity: Int) : UiAction

/** A bulk change is stored: the snackbar offers to undo it. */
data object BulkSyncDone : UiAction

data class OpenAppDetails(val packageName: String) : UiAction

data class LaunchApp(val packageName: String) : UiAction

data class UninstallApp(val packageName: String) : UiAction

data object UsageAccessSettings : UiAction

data object BatteryOptimizationSettings : UiAction

data object NotificationPermission : UiAction

data object VpnSettings : UiAction

data object RequestVpnPermission : UiAction

/** Whether the rule leaves Wi-Fi open. */
val CagedApp.wifiAllowed: Boolean get() = !blockWifi

/** Whether the rule leaves mobile data open. */
val CagedApp.mobileAllowed: Boolean get() = !blockMobile

/** Time left, in whole minutes rounded up, as "5 min" or "1 h 5 min". */
object DurationFormatter {
    fun format(resources: Resources?, millis: Long): String {
        val minutes = ((millis + 59_999L) / 60_000L).coerceAtLeast(0L).toInt()
        val hours = minutes / 60
        return when {
            resources == null -> if (hours > 0) "$hours h ${minutes % 60} min" else "$minutes min"
            hours > 0 -> resources.getString(R.string.duration_hours_minutes, hours, minutes % 60)
            else -> resources.getString(R.string.duration_minutes, minutes)
        }
    }
}
