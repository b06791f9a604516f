/*
 * Sends the update check and the bundle download over HttpURLConnection, and turns the check
 * response into an UpdateCheckResult. Both network calls go through connect. It enforces the URL
 * scheme, sets timeouts and headers, and hands back a connection that has not been opened yet.
 * Each caller then reads the status, streams the body and disconnects in a finally block.
 * Low-level failures are rewrapped with a NETWORK_ERROR code for the check and a DOWNLOAD_ERROR
 * code for the download. The companion's parseCheck uses no instance state, so it can be called on
 * a body string directly.
 */
package com.lordalin.nativeupdate.android.internal

import com.lordalin.nativeupdate.android.DeltaInfo
import com.lordalin.nativeupdate.android.NativeUpdateConfig
import com.lordalin.nativeupdate.android.NativeUpdateException
import com.lordalin.nativeupdate.android.UpdateCheckResult
import com.lordalin.nativeupdate.android.UpdateInfo
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

/**
 * HTTP transport + response parsing for the update check and bundle download. The `https`-only
 * rule for every update/bundle URL is enforced here; loopback http is only allowed when
 * [allowLoopbackHttp] is set.
 */
internal class UpdateClient(private val allowLoopbackHttp: Boolean = false) {

    @Throws(IOException::class)
    private fun connect(url: String, headers: Map<String, String>, readTimeoutMs: Int): HttpURLConnection {
        // The scheme is decided by a plain prefix match on the string. Plain http passes only when
        // the constructor flag is set and NativeUpdateConfig accepts the URL as loopback.
        val https = url.startsWith("https://")
        if (!https && !(allowLoopbackHttp && NativeUpdateConfig.isLoopbackHttp(url))) {
            throw NativeUpdateException("INSECURE_URL", "Only https URLs are allowed")
        }
        val connection = URL(url).openConnection() as HttpURLConnection
        // Passing the prefix check is not enough. An https URL whose handler does not return an
        // HttpsURLConnection is also refused.
        if (https && connection !is HttpsURLConnection) {
            throw NativeUpdateException("INSECURE_URL", "Only https URLs are allowed")
        }
        connection.connectTimeout = 15_000
        connection.readTimeout = readTimeoutMs
        connection.instanceFollowRedirects = true
        connection.useCaches = false
        // Request properties must be set before the connection opens. Opening happens at the
        // caller's first responseCode read, so headers go in here.
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        return connection
    }

    /** Calls `GET /v1/updates/check` and parses the response into a typed [UpdateCheckResult]. */
    fun check(
        serverUrl: String,
        channel: String,
        identity: ClientIdentity,
    ): UpdateCheckResult {
        // Only the channel is URL-encoded. For example, channel "beta 1" becomes beta+1 in the
        // query.
        val endpoint = "$serverUrl/v1/updates/check?channel=${URLEncoder.encode(channel, "UTF-8")}"
        val headers = mutableMapOf(
            "Accept" to "application/json",
            "X-API-Key" to identity.apiKey,
            "X-Device-ID" to identity.deviceId,
            "X-Current-Version" to identity.currentVersion,
            "X-Platform" to "android",
            "X-Client-Sdk" to identity.clientSdk,
            "X-Sdk-Version" to identity.sdkVersion,
            "X-Android-Package" to identity.packageName,
            "X-Accept-Payload" to identity.acceptPayload,
        )
        // Optional identity values add a header only when non-null, so the server sees no header
        // rather than an empty one.
        identity.runtimeKey?.let { headers["X-Runtime-Key"] = it }
        identity.appVersion?.let { headers["X-App-Version"] = it }
        identity.certSha256?.let { headers["X-Android-Cert-Sha256"] = it }
        val body = try {
            val connection = connect(endpoint, headers, 20_000)
            try {
                // Reading responseCode sends the request. Any status outside 200..299, such as 304
                // or 404, counts as a failure.
                val status = connection.responseCode
                if (status !in 200..299) {
                    throw NativeUpdateException("NETWORK_ERROR", "Update check answered HTTP $status")
                }
                // The whole body is read into memory and decoded as UTF-8 before any parsing.
                connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            // Only the exception's simple class name goes into the message; the original is kept
            // as the cause.
            throw NativeUpdateException("NETWORK_ERROR", "Update check failed: ${e.javaClass.simpleName}", e)
        } catch (e: SecurityException) {
            // No INTERNET permission declared — a missing permission is surfaced as a clear,
            // structured NETWORK_ERROR instead of an uncaught SecurityException.
            throw NativeUpdateException(
                "NETWORK_ERROR",
                "Update check blocked: the app lacks the INTERNET permission",
                e,
            )
        }
        // Parsing runs after the connection is closed and outside the try. Malformed JSON
        // therefore surfaces from parseCheck's own NETWORK_ERROR, not from the catches above.
        return parseCheck(body)
    }

    /**
     * Streams the bundle at [url] to [destination], aborting past [maxBytes]. A failed or oversized
     * transfer deletes the partial file and throws, leaving [destination] absent.
     */
    @Throws(NativeUpdateException::class)
    fun download(url: String, destination: File, maxBytes: Long) {
        try {
            val connection = connect(url, emptyMap(), 60_000)
            try {
                val status = connection.responseCode
                if (status !in 200..299) {
                    throw NativeUpdateException("DOWNLOAD_ERROR", "Download answered HTTP $status")
                }
                // contentLengthLong is -1 when no length is announced. In that case this early
                // check passes, and only the running total below enforces the limit.
                if (connection.contentLengthLong > maxBytes) {
                    throw NativeUpdateException("DOWNLOAD_ERROR", "Bundle exceeds the size limit")
                }
                connection.inputStream.use { input ->
                    destination.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        var total = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            total += read
                            // The limit is checked before the chunk is written. For example, with
                            // maxBytes 100 and an unannounced 150-byte body, every chunk up to the
                            // one crossing 100 is written, that chunk is not, and the catch then
                            // deletes the file.
                            if (total > maxBytes) {
                                throw NativeUpdateException("DOWNLOAD_ERROR", "Bundle exceeds the size limit")
                            }
                            output.write(buffer, 0, read)
                        }
                    }
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            // Deleting before rethrowing keeps a partial file from being taken for a complete
            // bundle.
            destination.delete()
            throw NativeUpdateException("DOWNLOAD_ERROR", "Download stopped: ${e.javaClass.simpleName}", e)
        } catch (e: SecurityException) {
            // No INTERNET permission declared — surface a clear, structured DOWNLOAD_ERROR instead
            // of an uncaught SecurityException.
            destination.delete()
            throw NativeUpdateException(
                "DOWNLOAD_ERROR",
                "Download blocked: the app lacks the INTERNET permission",
                e,
            )
        } catch (e: NativeUpdateException) {
            // The status and size-limit errors raised above also delete the partial file before
            // they propagate.
            destination.delete()
            throw e
        }
    }

    companion object {
        /**
         * Returning Nothing lets this sit on the right side of the elvis operator inside the
         * UpdateInfo constructor call.
         */
        private fun missing(field: String): Nothing =
            throw NativeUpdateException("NETWORK_ERROR", "Update check response has no $field")

        /**
         * A missing key, an empty string and a JSON null all come back as null. The isNull check
         * makes a JSON null count as absent, whatever optString returns for it.
         */
        private fun JSONObject.stringField(name: String): String? {
            val value = optString(name, "")
            return if (value.isEmpty() || isNull(name)) null else value
        }

        /**
         * If any one of the four required strings is absent, the return null inside the argument
         * list leaves before DeltaInfo is built, so the whole delta is dropped. patchSize defaults
         * to 0.
         */
        private fun deltaInfo(delta: JSONObject): DeltaInfo? {
            return DeltaInfo(
                fromVersion = delta.deltaStringField("fromVersion") ?: return null,
                patchUrl = delta.deltaStringField("patchUrl") ?: return null,
                patchSize = delta.optLong("patchSize", 0),
                patchChecksum = delta.deltaStringField("patchChecksum") ?: return null,
                targetChecksum = delta.deltaStringField("targetChecksum") ?: return null,
            )
        }

        /**
         * Applies the same absent, empty or null rule as stringField to the delta object's fields.
         */
        private fun JSONObject.deltaStringField(name: String): String? {
            val value = optString(name, "")
            return if (value.isEmpty() || isNull(name)) null else value
        }

        /** Parses the update check response into a typed [UpdateCheckResult]. */
        fun parseCheck(body: String): UpdateCheckResult {
            val obj = try {
                JSONObject(body)
            } catch (e: Exception) {
                throw NativeUpdateException("NETWORK_ERROR", "Update check returned malformed JSON", e)
            }
            // When available is false or absent, held wins first, then a minNativeVersion, then
            // UpToDate. For example, {"available":false,"held":true,"minNativeVersion":"2.0.0"}
            // yields Held.
            if (!obj.optBoolean("available", false)) {
                if (obj.optBoolean("held", false)) {
                    return UpdateCheckResult.Held(obj.stringField("version"), obj.stringField("message"))
                }
                val minNativeVersion = obj.stringField("minNativeVersion")
                if (minNativeVersion != null) return UpdateCheckResult.NativeUpdateRequired(minNativeVersion)
                return UpdateCheckResult.UpToDate(obj.stringField("message"), obj.stringField("code"))
            }
            // Missing version, bundleId, downloadUrl or checksum throws NETWORK_ERROR. payloadType
            // defaults to web_bundle and size to 0. The delta is kept only when its format is
            // NUDELTA/1 and deltaInfo finds every required field; otherwise it is null.
            val info = UpdateInfo(
                version = obj.stringField("version") ?: missing("version"),
                bundleId = obj.stringField("bundleId") ?: missing("bundleId"),
                downloadUrl = obj.stringField("downloadUrl") ?: missing("downloadUrl"),
                checksum = obj.stringField("checksum") ?: missing("checksum"),
                signature = obj.stringField("signature"),
                signatureAlgorithm = obj.stringField("signatureAlgorithm"),
                payloadType = obj.stringField("payloadType") ?: "web_bundle",
                size = obj.optLong("size", 0),
                mandatory = obj.optBoolean("mandatory", false),
                releaseNotes = obj.stringField("releaseNotes"),
                minNativeVersion = obj.stringField("minNativeVersion"),
                delta = obj.optJSONObject("delta")?.takeIf { it.optString("format") == "NUDELTA/1" }?.let { deltaInfo(it) },
            )
            // This is reached only when available is true and all four required fields are
            // present.
            return UpdateCheckResult.Available(info)
        }
    }
}
