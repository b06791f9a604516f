// Stand-in for ktor's helpers under the merged facade names SyncedIconDownloader calls (a response's declared length
// and a source's bytes are the first commit's MiscHelpers'): a response's body as a channel, a capped read of the
// channel.
package unnamed

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlinx.io.Source

typealias HttpResponseBase = HttpResponse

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
