/*
 * Downloads the remotely stored icon for a package name, capped at 32768 bytes, decodes it and
 * hands the bitmap to the icon store. A logged request failure maps to STORAGE_BUSY for HTTP 429
 * or 503 and to SKIPPED otherwise. A body that is too large or cannot be decoded also gives
 * SKIPPED.
 */
package unnamed

import android.graphics.BitmapFactory
import java.util.Collections
import java.util.Objects
import kotlinx.serialization.json.JsonObject
import io.github.jan.supabase.SupabaseClient as InstalledApp
import io.github.jan.supabase.exceptions.RestException as ServiceResponseException
import unnamed.AppLog as AppLogger
import unnamed.IconClients as HelpSection

class SyncedIconDownloader(
    val storage: AppLookup,
    val packageStore: PackageStore,
    val iconStore: DeviceTrustService,
    val handler: IconFetchParams,
    val engine: IconSyncContext?,
) {

    suspend fun downloadIcon(
        device: InstalledApp,
        remoteServiceName: String,
    ): SyncResult {

        // The request body is a one-field JSON object naming the package.
        val payload = JsonObject(
            Objects.requireNonNull(
                Collections.singletonMap("package_name", JsonValues.of(remoteServiceName))
            )
        )

        val result = runCatching {
            val client = HelpSection.clientFor(device)
            val config = client.config
            val settings = config.settings
            val method = RequestMethods.get()
            val request = IconReadRequest(config.settings, method, settings, client, payload, 0)
            val outcome = client.executor.execute("icon-read", request) as HttpResponseBase

            val contentLength = MiscHelpers.getContentLength(outcome)
            // A declared length over the cap stops before the body is read. A missing length falls
            // through to the bounded read below.
            if (contentLength != null && contentLength > 32768L) {
                return@runCatching null
            }

            // Reads one byte past the limit so that oversized bodies can be rejected
            val channel = ResponseBodies.bodyChannel(outcome)
            val limitedStream = ChannelReads.readLimited(channel, 32769L)
            MiscHelpers.readAllBytes(limitedStream)
        }

        val exception = result.exceptionOrNull()
        // A failure returns from downloadIcon right here, so rawBytes only holds a success value.
        // That value is null when the length check bailed out early.
        val rawBytes: ByteArray? = when {
            exception != null -> {
                AppLogger.instance.logThrowable(exception, "could not download the synced icon for %s", remoteServiceName)
                val httpStatus = (exception as? ServiceResponseException)?.statusCode
                return when (httpStatus) {
                    429, 503 -> SyncResult.STORAGE_BUSY
                    else -> SyncResult.SKIPPED
                }
            }
            else -> result.getOrNull()
        }

        // A 32769-byte result means the read was cut at the limit, so the icon was too big. A null
        // from the early length exit gets the same log line.
        if (rawBytes == null || rawBytes.size > 32768) {
            AppLogger.instance.logMessage("refusing a synced icon of over %d bytes for %s", 32768, remoteServiceName)
            return SyncResult.SKIPPED
        }

        // decodeByteArray gives null for bytes that are not a decodable image, including an empty
        // body.
        val bitmap = BitmapFactory.decodeByteArray(rawBytes, 0, rawBytes.size)
            ?: return SyncResult.SKIPPED

        val v = CoroutineTask(iconStore, bitmap, remoteServiceName, null, 9)
        CoroutineBuildersKt.runIn(iconStore.workContext, v)
        iconStore.onIconStored(remoteServiceName)

        return SyncResult.STORED
    }
}
