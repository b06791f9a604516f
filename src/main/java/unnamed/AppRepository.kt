/*
 * Loads the device's installed apps from the PackageManager into a StateFlow, keeps each app's
 * stored cage rule and schedule, and reloads the app list when packages change. [loadApps] must
 * run before [installed] returns anything, because the state starts as UnknownSource. After that
 * it holds either a LocalSource with the apps or a RemoteSource with the exception that stopped
 * the read. [InstallEvents] registers a package broadcast receiver and calls
 * [AppRepository.refresh] once for each broadcast it receives. [IntentStarter] starts the launch
 * intent that [InstallEvents.launchApp] finds.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.lordalin.netcage.data.db.NetCageDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow

/** The apps installed on the device, as the PackageManager reports them (this app left out). */
class AppRepository(private val context: Context) {
    private val state = MutableStateFlow<SourceKind>(UnknownSource)

    val apps: StateFlow<SourceKind> = state.asStateFlow()

    /** The apps of the last read; none before it. */
    fun installed(): List<InstalledApp> = (state.value as? LocalSource)?.apps ?: emptyList()

    suspend fun loadApps() {
        // A failed read replaces the last good list, so [installed] returns an empty list until a
        // later read succeeds.
        state.value = try {
            LocalSource(read())
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch so that a cancelled coroutine does
            // not store the cancellation as a RemoteSource failure.
            throw e
        } catch (e: Exception) {
            RemoteSource(e)
        }
    }

    suspend fun refresh() = loadApps()

    private fun read(): List<InstalledApp> {
        val pm = context.packageManager
        // The query is a browsable VIEW intent for the http scheme. Any package with an activity
        // that resolves it is tagged BROWSER, whatever category its manifest declares.
        val browse = Intent(Intent.ACTION_VIEW, Uri.parse("http://")).addCategory(Intent.CATEGORY_BROWSABLE)
        val browsers = pm.queryIntentActivities(browse, PackageManager.MATCH_ALL).mapTo(HashSet()) { it.activityInfo.packageName }
        // Flags 0 asks for plain package info. Entries without applicationInfo, and this app's own
        // package, are dropped by mapNotNull.
        return pm.getInstalledPackages(0).mapNotNull { info ->
            val app = info.applicationInfo ?: return@mapNotNull null
            if (info.packageName == context.packageName) return@mapNotNull null
            // The installer lookup sits in runCatching, so a package the lookup throws on gets a
            // null installer instead of failing the whole read.
            InstalledApp(
                info.packageName,
                app.loadLabel(pm).toString(),
                app.uid,
                app.flags and ApplicationInfo.FLAG_SYSTEM != 0,
                info.versionName,
                info.firstInstallTime,
                info.lastUpdateTime,
                info.sharedUserId,
                if (info.packageName in browsers) AppCategory.BROWSER else categoryOf(app.category),
                runCatching { pm.getInstallSourceInfo(info.packageName).installingPackageName }.getOrNull(),
            )
        }
    }

    /**
     * Maps the manifest category to the app's own categories. For example, CATEGORY_AUDIO,
     * CATEGORY_VIDEO and CATEGORY_IMAGE all give MEDIA, and any unlisted value, including an
     * undefined category, gives OTHER.
     */
    private fun categoryOf(category: Int): AppCategory = when (category) {
        ApplicationInfo.CATEGORY_GAME -> AppCategory.GAME
        ApplicationInfo.CATEGORY_AUDIO, ApplicationInfo.CATEGORY_VIDEO, ApplicationInfo.CATEGORY_IMAGE -> AppCategory.MEDIA
        ApplicationInfo.CATEGORY_SOCIAL -> AppCategory.SOCIAL
        ApplicationInfo.CATEGORY_NEWS -> AppCategory.NEWS
        ApplicationInfo.CATEGORY_MAPS -> AppCategory.MAPS
        ApplicationInfo.CATEGORY_PRODUCTIVITY -> AppCategory.PRODUCTIVITY
        else -> AppCategory.OTHER
    }
}

/** Each app's rule (override, Wi-Fi and mobile limits, day pass, note), as stored. */
class InstalledAppsSource(private val database: NetCageDatabase, private val time: TimeProvider) {
    fun observeInstalled(): Flow<List<CagedApp>> = database.cagedAppDao().observeAll()

    /** Changes [packageName]'s rule; an app without one starts from a rule that blocks both networks. */
    suspend fun update(packageName: String, change: (CagedApp) -> CagedApp) {
        val dao = database.cagedAppDao()
        // The fallback rule is stamped with the current time and has a null note. The change
        // lambda receives that rule, not null, so callers always edit a complete row.
        val current = dao.get(packageName) ?: CagedApp(packageName, false, true, true, time.currentTimeMillis(), null, null)
        dao.upsertAll(listOf(change(current)))
    }

    /** Replaces the app's cage window with [event]'s. */
    suspend fun setSchedule(event: AppListEvent.ScheduleChanged) {
        val dao = database.scheduleDao()
        // The package's existing schedules are deleted first, so after the insert the event's
        // window is the only one it has.
        dao.deletePackages(listOf(event.packageName))
        dao.insert(event.packageName, event.startMinute, event.endMinute, event.dayMask, event.enabled)
    }
}

/** Installs, updates and removals of apps, which the list follows; and starting an app. */
class InstallEvents(private val context: Context, private val apps: AppRepository) {
    /** Reads the apps again after each change, while the caller runs. */
    suspend fun collectChanges() {
        // collectChanges suspends until its caller is cancelled. Refreshes run one after another
        // inside collect, and awaitClose unregisters the receiver when collection stops.
        callbackFlow {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    trySend(intent.action)
                }
            }
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addAction(Intent.ACTION_PACKAGE_CHANGED)
                // Package broadcasts carry a package: data URI, so the filter matches nothing
                // without this scheme.
                addDataScheme("package")
            }
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            awaitClose { context.unregisterReceiver(receiver) }
        }.collect { apps.refresh() }
    }

    fun launchApp(packageName: String) {
        // A package with no launch intent is ignored.
        context.packageManager.getLaunchIntentForPackage(packageName)?.let { IntentStarter.start(context, it) }
    }
}

/** Starts an activity from any context; a missing activity is logged. */
object IntentStarter {
    fun start(context: Context, intent: Intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The flag
        // is added to the caller's own Intent object.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            com.lordalin.netcage.util.AppLogger.warn(e, "No activity for %s", intent.action)
        }
    }
}
