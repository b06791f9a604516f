// Stand-in for ktor's and kotlinx-io's helpers under the merged facade names SyncedIconDownloader calls (the first
// commit's MiscHelpers holds them among other libraries' code; the file reaches them here through an import alias):
// a response's declared length, its body as a channel, a capped read of the channel, and a source's bytes.
package unnamed

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlinx.io.Source
import kotlinx.io.readByteArray

typealias HttpResponseBase = HttpResponse

object HttpBodies {
    @JvmStatic
    fun getContentLength(response: HttpResponse): Long? = response.contentLength()

    @JvmStatic
    fun readAllBytes(source: Source): ByteArray = source.readByteArray()
}

object ResponseBodies {
    suspend fun bodyChannel(response: HttpResponse): ByteReadChannel = response.bodyAsChannel()
}

object ChannelReads {
    suspend fun readLimited(channel: ByteReadChannel, max: Long): Source = channel.readRemaining(max)
}

/** The request method of a function invocation (POST, as functions-kt invokes). */
object RequestMethods {
    @JvmStatic
    fun get(): io.ktor.http.HttpMethod = io.ktor.http.HttpMethod.Post
}

typealias IconReadRequest = pb

/** The client a synced icon is read with (SyncedIconDownloader's `HelpSection.clientFor`): the session's functions. */
object IconClients {
    @JvmStatic
    fun clientFor(session: io.github.jan.supabase.SupabaseClient): FunctionsClient = FunctionsClient(session)
}
