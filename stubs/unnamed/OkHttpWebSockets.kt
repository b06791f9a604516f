// Stand-in for the private parts of ktor-client-okhttp's web socket session that BackgroundTaskCoroutine's kind 2
// (the session's outgoing-frames loop) reads: the client that opens the socket, the session as the socket's
// listener once it is ready, the queued outgoing frames, the close reason used when the loop fails, ktor's
// web socket logger and the error for a frame OkHttp cannot send.
package unnamed

import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.ReceiveChannel
import okhttp3.OkHttpClient
import okhttp3.WebSocketListener

class WebSocketSessionListener(
    val client: OkHttpClient,
    val self: CompletableDeferred<WebSocketListener>,
    val outgoingFrames: ReceiveChannel<Frame>,
)

val defaultCloseReason = CloseReason(CloseReason.Codes.INTERNAL_ERROR, "Client failure")

typealias UnsupportedFrameException = io.ktor.client.engine.okhttp.UnsupportedFrameTypeException

object WebSocketLog {
    val logger = KtorSimpleLogger("io.ktor.websocket.WebSocket")
}
