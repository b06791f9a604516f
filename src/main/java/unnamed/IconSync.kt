package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import com.lordalin.netcage.util.AppLogger
import io.github.jan.supabase.exceptions.RestException as ApiException
import io.github.jan.supabase.functions.functions
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.ContentType
import io.ktor.http.contentLength
import io.ktor.http.contentType
import io.ktor.utils.io.readRemaining
import kotlin.io.encoding.Base64
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.io.readByteArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** What uploading a custom icon came to (BackgroundTaskCoroutine kind 1); ResumableWork reads ordinals 2 and 3. */
enum class IconSyncResult { NOTHING_TO_SEND, UPLOADED, TOO_LARGE_TO_SYNC, PLAN_LIMIT, FAILED }

/** What downloading one synced icon came to (SyncedIconDownloader; IconSyncUseCase names STORED "OK" and STORAGE_BUSY "FAILED"). */
enum class SyncResult { STORED, SKIPPED, STORAGE_BUSY }

/**
 * The account's custom icons on the backend: [upload] is BackgroundTaskCoroutine's kind 1 and
 * [restore] is IconSyncUseCase over SyncedIconDownloader.downloadIcon, written here as those bodies
 * are (the merged BackgroundTaskCoroutine.kt and the two files, which need the merged MiscHelpers
 * and CoroutineTask, stay out). [planLimit] is ResumableWork's `syncRunner` after a refused upload.
 */
class IconSyncService(
    private val context: Context,
    val sessionProvider: Preferences,
    val iconCache: IconStore,
    private val markers: DeviceTrustService,
    private val packageStore: NetCageRemoteSource,
    private val plans: PlanRepository,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun upload(packageName: String): IconSyncResult {
        val session = sessionProvider.current() ?: return IconSyncResult.NOTHING_TO_SEND
        val file = iconCache.iconFile(packageName)
        if (!file.exists()) {
            return IconSyncResult.NOTHING_TO_SEND
        }
        // The limit is checked before reading the file, and Base64 grows the data by 4/3, so a
        // 32768-byte icon becomes 43692 characters.
        if (file.length() > MAX_ICON_BYTES) {
            AppLogger.info("refusing to upload a %d byte icon for %s", file.length(), packageName)
            return IconSyncResult.TOO_LARGE_TO_SYNC
        }
        val payload = JsonObject(
            mapOf(
                "package_name" to JsonPrimitive(packageName),
                "webp_base64" to JsonPrimitive(Base64.Default.encode(file.readBytes())),
            )
        )
        // iconCache.beforeUpload: this device has the icon, so a restore does not fetch it back.
        markers.onIconStored(packageName)
        val result = runCatching {
            session.functions.invoke("icon-upload") {
                contentType(ContentType.Application.Json)
                setBody(payload.toString())
            }
        }
        val failure = result.exceptionOrNull() ?: return IconSyncResult.UPLOADED
        AppLogger.warn(failure, "icon upload failed for %s", packageName)
        // Only an ApiException whose message mentions plan_limit maps to PLAN_LIMIT.
        val message = (failure as? ApiException)?.message
        if (message != null && message.contains("plan_limit")) {
            return IconSyncResult.PLAN_LIMIT
        }
        return IconSyncResult.FAILED
    }

    /** How many icons the account's plan keeps, for the limit snackbar; null when the plan can't be read. */
    suspend fun planLimit(): Int? = plans.fetchPlan().getOrNull()?.plan?.maxIcons

    /**
     * IconSyncUseCase: the account's synced icons of installed apps that this device has no marker
     * for are downloaded; the number stored. A busy storage stops the run, a skipped icon does not.
     */
    suspend fun restore(userId: String): Int {
        var count = 0
        val session = sessionProvider.current() ?: return count
        val installed = try {
            withContext(dispatcher) { context.packageManager.getInstalledApplications(0) }.mapTo(HashSet()) { it.packageName }
        } catch (error: Throwable) {
            AppLogger.error(error, "could not list installed apps for icon sync")
            return count
        }
        val synced = try {
            packageStore.fetchAllIcons(userId)
        } catch (error: Throwable) {
            AppLogger.error(error, "could not fetch synced icons")
            return count
        }
        val marked = markers.marked()
        for (icon in synced.filter { it.packageName in installed && it.packageName !in marked }) {
            when (downloadIcon(session, icon.packageName)) {
                SyncResult.STORED -> count++
                SyncResult.STORAGE_BUSY -> break
                SyncResult.SKIPPED -> continue
            }
        }
        return count
    }

    /** SyncedIconDownloader.downloadIcon: function `icon-read`, at most 32768 bytes that decode to an image. */
    suspend fun downloadIcon(session: io.github.jan.supabase.SupabaseClient, packageName: String): SyncResult {
        val payload = JsonObject(mapOf("package_name" to JsonPrimitive(packageName)))
        val result = runCatching {
            val response = session.functions.invoke("icon-read") {
                contentType(ContentType.Application.Json)
                setBody(payload.toString())
            }
            // A declared size over the limit skips the body read.
            val contentLength = response.contentLength()
            if (contentLength != null && contentLength > MAX_ICON_BYTES) {
                return@runCatching null
            }
            // Reads one byte past the limit so that oversized bodies can be rejected.
            response.bodyAsChannel().readRemaining(MAX_ICON_BYTES + 1).readByteArray()
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            AppLogger.warn(exception, "could not download the synced icon for %s", packageName)
            return when ((exception as? ApiException)?.statusCode) {
                429, 503 -> SyncResult.STORAGE_BUSY
                else -> SyncResult.SKIPPED
            }
        }
        val rawBytes = result.getOrNull()
        if (rawBytes == null || rawBytes.size > MAX_ICON_BYTES) {
            AppLogger.info("refusing a synced icon of over %d bytes for %s", MAX_ICON_BYTES, packageName)
            return SyncResult.SKIPPED
        }
        // Bytes that do not decode to a bitmap are skipped rather than treated as failures.
        BitmapFactory.decodeByteArray(rawBytes, 0, rawBytes.size) ?: return SyncResult.SKIPPED
        withContext(dispatcher) { iconCache.write(packageName, rawBytes) }
        markers.onIconStored(packageName)
        return SyncResult.STORED
    }

    companion object {
        /** The most bytes an icon may have to be synced. */
        const val MAX_ICON_BYTES = 32768L
    }
}
