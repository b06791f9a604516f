/*
 * Downloads icons for synced apps that are installed but have no cache marker yet, and returns how
 * many downloads succeeded. It loads the preferences, lists installed package names on the storage
 * dispatcher, fetches the synced icons for packageId and reads the markers once, then downloads
 * one app at a time.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import unnamed.AppLog as AppLogger

class IconSyncUseCase(
  private val syncer: SyncedIconDownloader,
  private val packageId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Int {
        var count = 0;
        val preferences = syncer.preferences
        // No stored preferences, or a failure in either lookup below, ends the sync with a count
        // of 0.
        val todo = preferences.load() ?: return count;
        val installApps = try {
            val storage = syncer.storage
            withContext(storage.dispatcher) { storage.listInstalled(true) }
                .map { it.packageName }.toMutableSet()
        } catch (error: Throwable) {
            AppLogger.record(error, "could not list installed apps for icon sync")
            return count
        }
        val syncedApps = try {
            syncer.packageStore.fetchSyncedIcons(packageId)
        } catch (error: Throwable) {
            AppLogger.record(error, "could not fetch synced icons")
            return count
        }
        val markers = syncer.iconCache.markers.first()
        // With installed {a, b} and markers {b}, only a is tried.
        for (app in syncedApps.filter { (packageName) ->
            packageName in installApps && packageName !in markers.keys
        }) {
            // A FAILED result stops the whole loop, while any other result that is not OK skips to
            // the next app.
            when (syncer.downloadIcon(todo, app.packageName)) {
                SyncResult.OK -> count++
                SyncResult.FAILED -> break
                else -> continue
            }
        }
        return count
    }
}
