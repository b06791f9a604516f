// Stand-in for the private parts of Coil's network fetcher (coil-network, which is not on the class path) that
// RemoteSyncCoroutine's kind 3 (its fetch from the network) uses: the fetcher's cache writes and response checks,
// its request options, the network response with its headers and body, the cache snapshot, and the held values the
// fetch updates; the results are Coil's own SourceFetchResult and ImageSource.
package unnamed

import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.SourceFetchResult
import okio.Buffer
import okio.BufferedSource
import okio.FileSystem

typealias FetchResult = SourceFetchResult
typealias DataSource = coil3.decode.DataSource

/** A value the fetch keeps and updates (Kotlin's ObjectRef). */
class ValueRef(var value: Any?)

/** The fetch's request options. */
interface FetchOptions

class NetworkHeaders(private val values: Map<String, String>) {
    fun contentType(): String? = values["Content-Type"]
}

/** A response body: its bytes, read into a buffer. */
interface NetworkBody {
    suspend fun readInto(buffer: Buffer)
}

class NetworkResponse(val headers: NetworkHeaders, val body: NetworkBody?)

/** A disk cache entry of a response. */
interface CacheSnapshot

interface HttpFetcher {
    val url: String

    suspend fun writeToCache(snapshot: CacheSnapshot?, cached: NetworkResponse?, response: NetworkResponse): CacheSnapshot?

    fun checkResponse(response: NetworkResponse)

    fun toResponse(snapshot: CacheSnapshot): NetworkResponse

    fun toSource(snapshot: CacheSnapshot): ImageSource

    fun fileSystem(): FileSystem

    companion object {
        /** The MIME type of [contentType], or else of [url]'s extension. */
        fun mimeTypeOf(url: String, contentType: String?): String? =
            contentType?.substringBefore(';')?.trim()?.takeIf { it.isNotEmpty() && it != "text/plain" }
                ?: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(url.substringAfterLast('.', ""))
    }
}

/** The body, read whole into a buffer. */
suspend fun readBuffer(body: NetworkBody): Buffer = Buffer().also { body.readInto(it) }

/** An image source over [source]. */
fun BufferSource(source: BufferedSource, fileSystem: FileSystem, metadata: ImageSource.Metadata?): ImageSource = ImageSource(source, fileSystem, metadata)
