package unnamed

import android.content.Context
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

/** ResumableWork's names for the list's event of a picked icon and for the list's snackbars. */
typealias AppAction = AppListEvent
typealias SetCustomIcon = AppListEvent.SetCustomIcon
typealias ResSnackbar = ShowMessage
typealias CountSnackbar = ShowPluralMessage

/** The picked image saved as the package's icon (ResumableWork's IconTask, kind 8). */
class IconTask(private val store: IconStore, private val uri: Uri, private val packageName: String, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        store.save(packageName, uri)
        return Unit
    }
}

/** The upload of a custom icon (ResumableWork's SyncTask, kind 1): BackgroundTaskCoroutine's kind 1. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SyncTask(sync: IconSyncService, packageName: String, completion: Continuation<*>?, kind: Int): suspend (CoroutineScope) -> Any? =
    BackgroundTaskCoroutine(sync, packageName, kind.toByte())

/**
 * The icon sync's `iconCache`: the custom icons' files, and the markers of the icons this device has (uploaded
 * from here or restored), which a restore does not fetch again.
 */
class IconCache(private val icons: IconStore, private val marks: DeviceTrustService) {
    fun iconFile(packageName: String) = icons.iconFile(packageName)

    /** The icon of [packageName] is about to be uploaded from this device. */
    fun beforeUpload(packageName: String) = marks.onIconStored(packageName)
}

/** After the plan refused an upload (ResumableWork's syncRunner): the plan's icon limit, for the snackbar. */
class IconLimitRunner(private val sync: IconSyncService) {
    fun run(continuation: Continuation<*>): Any? = callForResult(continuation) {
        runCatching { SyncReport(sync.planLimit()?.let { SyncSummary(com.lordalin.netcage.R.plurals.snackbar_icon_limit_reached, IconQuota(it)) }) }
    }
}

/** What [IconLimitRunner] read: the snackbar's text and the number of icons the plan keeps. */
class SyncReport(val summary: SyncSummary?)

class SyncSummary(val title: Int, val quota: IconQuota?)

class IconQuota(val count: Int?)

/** What uploading a custom icon came to (BackgroundTaskCoroutine kind 1); ResumableWork reads ordinals 2 and 3. */
enum class IconSyncResult { NOTHING_TO_SEND, UPLOADED, TOO_LARGE_TO_SYNC, PLAN_LIMIT, FAILED }

/** What downloading one synced icon came to (SyncedIconDownloader; IconSyncUseCase names STORED "OK" and STORAGE_BUSY "FAILED"). */
enum class SyncResult {
    STORED, SKIPPED, STORAGE_BUSY;

    companion object {
        @JvmField
        val OK = STORED

        @JvmField
        val FAILED = STORAGE_BUSY
    }
}

/** The installed apps, as the icon restore lists them (SyncedIconDownloader's `storage`). */
class AppLookup(private val context: Context) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun listInstalled(includeSystem: Boolean): List<android.content.pm.ApplicationInfo> = context.packageManager.getInstalledApplications(0)
}

/** The account's icon rows (SyncedIconDownloader's `packageStore`). */
typealias PackageStore = NetCageRemoteSource

suspend fun NetCageRemoteSource.fetchSyncedIcons(userId: String): List<IconRecord> = fetchAllIcons(userId)

/** What an icon download reads the backend through (SyncedIconDownloader's `handler`): the session's provider. */
class IconFetchParams(val preferences: Preferences)

/** The icon sync's context (SyncedIconDownloader's `engine`); none is given here. */
interface IconSyncContext

/** IconSyncUseCase's names: the downloader's session provider, and its store of synced icons with their markers. */
val SyncedIconDownloader.preferences: Preferences get() = handler.preferences
val SyncedIconDownloader.iconCache: DeviceTrustService get() = iconStore

/** The backend client, as IconSyncUseCase loads it. */
fun Preferences.load(): io.github.jan.supabase.SupabaseClient? = current()

/**
 * The account's custom icons on the backend: the upload is BackgroundTaskCoroutine's kind 1 and
 * [restore] is IconSyncUseCase over SyncedIconDownloader. [planLimit] is what ResumableWork's
 * `syncRunner` reads after a refused upload.
 */
class IconSyncService(
    private val context: Context,
    val sessionProvider: Preferences,
    private val icons: IconStore,
    private val markers: DeviceTrustService,
    private val packageStore: NetCageRemoteSource,
    private val plans: PlanRepository,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The icon sync's cache of icon files and markers (BackgroundTaskCoroutine's `iconCache`). */
    val iconCache = IconCache(icons, markers)

    /** How many icons the account's plan keeps, for the limit snackbar; null when the plan can't be read. */
    suspend fun planLimit(): Int? = plans.fetchPlan().getOrNull()?.plan?.maxIcons

    /** Downloads the synced icons of the account (SyncedIconDownloader, run by IconSyncUseCase). */
    private val downloader = SyncedIconDownloader(AppLookup(context), packageStore, markers, IconFetchParams(sessionProvider), null)

    /**
     * The account's synced icons of installed apps that this device has no marker for are downloaded
     * (IconSyncUseCase); the number stored. A busy storage stops the run, a skipped icon does not.
     */
    suspend fun restore(userId: String): Int = coroutineScope { IconSyncUseCase(downloader, userId).invoke(this) }
}
