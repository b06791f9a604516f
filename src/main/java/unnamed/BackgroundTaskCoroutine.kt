/*
 * Dispatches one of six suspend jobs from a single function object: pumping a writer into a
 * ByteChannel, uploading an app icon, sending web socket frames, answering pings, animating a seek
 * transition to a target, or submitting a support request. The generic fields first, second,
 * extra, owner and variant hold each job's inputs, and each branch casts them back to the types it
 * expects, so a mismatched constructor call fails only when the job is invoked. Both uploads
 * follow one path: read the current session, build a JSON payload, invoke a backend function by
 * name, and map exceptions to a result or an error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import android.os.Build
import io.github.jan.supabase.exceptions.HttpRequestException as NetworkException
import io.github.jan.supabase.exceptions.RestException as ApiException
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.WriterScope
import io.ktor.websocket.Frame
import io.ktor.websocket.readReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Request
import okio.ByteString.Companion.toByteString
import kotlin.coroutines.coroutineContext
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.math.roundToLong

/**
 * Suspend block shared by several background jobs; [kind] selects which one runs.
 */
class BackgroundTaskCoroutine private constructor(
    private val kind: Byte,
    private val first: Any?,
    private val second: Any?,
    private val extra: Any?,
    private val owner: Any?,
    private val variant: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Stores contactPhone as first, diagnostics as second, body as extra, the client as owner and
     * the kind as variant; kind 5 falls through to the else branch of invoke.
     */
    constructor(
        support: SupportClient,
        supportKind: SupportKind,
        body: String,
        contactPhone: String?,
        diagnostics: String?,
    ) : this(5, contactPhone, diagnostics, body, support, supportKind)

    /**
     * Kind 4 keeps the seek state in first, the transition in second and the target in extra,
     * which is where animateToTarget reads them back.
     */
    constructor(seekState: SeekState, target: Any?, transition: SeekTransition) :
        this(4, seekState, transition, target, null, null)

    /**
     * Meant for kinds 0 to 3, which need two inputs; a kind of 5 or more routes to
     * submitSupportRequest, which needs owner and variant and so must come through the
     * five-argument constructor.
     */
    constructor(first: Any?, second: Any?, kind: Byte) : this(kind, first, second, null, null, null)

    /**
     * Only kinds 0 to 4 are matched explicitly; every other value, negative bytes included, runs
     * submitSupportRequest.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        0 -> writeToChannel(scope)
        1 -> uploadIcon()
        2 -> sendOutgoingFrames()
        3 -> answerPings()
        4 -> animateToTarget()
        else -> submitSupportRequest()
    }

    /** Runs the writer block in a nested job, then always flushes and closes the channel. */
    @OptIn(InternalCoroutinesApi::class)
    private suspend fun writeToChannel(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val block = first as suspend WriterScope.() -> Unit
        val channel = second as ByteChannel
        // The nested job is a child of the caller's job, so cancelling the caller also cancels the
        // writer block's context.
        val nested = Job(scope.coroutineContext.job)
        try {
            block(WriterScope(channel, scope.coroutineContext + nested))
            nested.complete()
            // A writer that returns normally while the caller was cancelled still has its channel
            // cancelled with that cause, so readers see a cancellation rather than a clean end.
            if (scope.coroutineContext.job.isCancelled) {
                channel.cancel(scope.coroutineContext.job.getCancellationException())
            }
        } catch (cause: Throwable) {
            // Any failure, including cancellation thrown inside the block, cancels both the nested
            // job and the channel with the same cause.
            nested.cancel("Exception thrown while writing to channel", cause)
            channel.cancel(cause)
        } finally {
            // Joining first lets children launched in the WriterScope finish before the channel
            // closes; errors from flushAndClose are swallowed so they cannot replace an exception
            // already in flight.
            nested.join()
            runCatching { channel.flushAndClose() }
        }
    }

    @OptIn(ExperimentalEncodingApi::class)
    private suspend fun uploadIcon(): IconSyncResult {
        val sync = first as IconSyncService
        val packageName = second as String
        // Without a session nothing can be authenticated, so the call returns NOTHING_TO_SEND
        // without touching the file.
        val session = sync.sessionProvider.currentSession()
        if (session == null) {
            return IconSyncResult.NOTHING_TO_SEND
        }
        val file = sync.iconCache.iconFile(packageName)
        if (!file.exists()) {
            return IconSyncResult.NOTHING_TO_SEND
        }
        // The limit is 32 KiB: a 40000-byte file returns TOO_LARGE_TO_SYNC, while a 32768-byte
        // file is still sent.
        if (file.length() > 32768L) {
            AppLog.tree.info("refusing to upload a %d byte icon for %s", file.length(), packageName)
            return IconSyncResult.TOO_LARGE_TO_SYNC
        }
        val payload = JsonObject(
            mapOf(
                "package_name" to JsonPrimitive(packageName),
                "webp_base64" to JsonPrimitive(Base64.Default.encode(file.readBytes())),
            )
        )
        // Called after the payload is built and before the network call, so it runs even when the
        // upload then fails.
        sync.iconCache.beforeUpload(packageName)
        // runCatching catches every Throwable, cancellation included, so a cancelled upload ends
        // up as FAILED instead of propagating.
        val result = runCatching {
            val client = apiClient(session)
            val config = client.config
            client.functions.invoke(
                "icon-upload",
                RequestBodyBlock(config.serializer, ApiTypes.jsonObject, config.serializer, client, payload, 7),
            )
        }
        result.exceptionOrNull()?.let { AppLog.tree.warn(it, "icon upload failed for %s", packageName) }
        val failure = result.exceptionOrNull()
        if (failure == null) {
            return IconSyncResult.UPLOADED
        }
        // Only ApiException messages are checked, so a network error whose text mentions
        // plan_limit still gives FAILED.
        val message = (failure as? ApiException)?.message
        // The backend reports an exhausted plan through the error message
        if (message != null && message.contains("plan_limit")) {
            return IconSyncResult.PLAN_LIMIT
        }
        return IconSyncResult.FAILED
    }

    /** Forwards queued frames to an OkHttp web socket and closes it when the queue ends. */
    private suspend fun sendOutgoingFrames() {
        val session = first as WebSocketSessionListener
        val request = second as Request
        val client = session.client
        // The listener is awaited before the socket opens, so socket events always have a listener
        // to reach.
        val listener = session.self.await()
        val webSocket = client.newWebSocket(request, listener)
        // Stays the default unless a Close frame carries a code that may be sent.
        var closeReason = defaultCloseReason
        try {
            // Iteration suspends between frames and ends when the queue closes, after which the
            // finally block closes the socket with the default reason.
            for (frame in session.outgoingFrames) {
                when (frame) {
                    is Frame.Binary -> webSocket.send(frame.data.toByteString(0, frame.data.size))
                    is Frame.Text -> webSocket.send(String(frame.data, Charsets.UTF_8))
                    is Frame.Close -> {
                        // A Close frame without a reason throws here, and the finally block still
                        // closes the socket with the default reason.
                        val outgoingReason = frame.readReason()!!
                        val code = outgoingReason.code.toInt()
                        // Reserved close codes may not be sent, so the default reason is kept
                        if (!(code in 1004..1006 || code in 1015..2999)) {
                            closeReason = outgoingReason
                        }
                        // Returning stops forwarding, so frames queued after the Close are never
                        // sent.
                        return
                    }
                    else -> throw UnsupportedFrameException(frame)
                }
            }
        } finally {
            // If closing throws, the socket is cancelled outright and the error is rethrown.
            try {
                webSocket.close(closeReason.code.toInt(), closeReason.message)
            } catch (cause: Throwable) {
                webSocket.cancel()
                throw cause
            }
        }
    }

    /**
     * Each ping is answered with a pong carrying the same payload, in arrival order, until the
     * ping channel ends.
     */
    private suspend fun answerPings() {
        @Suppress("UNCHECKED_CAST")
        val pings = first as ReceiveChannel<Frame.Ping>
        @Suppress("UNCHECKED_CAST")
        val pongs = second as SendChannel<Frame.Pong>
        try {
            // consumeEach cancels the ping channel however the loop ends, including when the pong
            // channel closes.
            pings.consumeEach { ping ->
                WebSocketLog.logger.trace("Received ping message, sending pong message")
                pongs.send(Frame.Pong(ping.data))
            }
        } catch (ignored: ClosedSendChannelException) {
            // The pong channel is closed, so there is nobody left to answer.
        }
    }

    /**
     * Runs in four steps: retarget the transition if the target changed, wait until composition
     * has seen the target, animate the fraction from its current value to 1, then settle on the
     * target with the fraction reset to 0.
     */
    private suspend fun animateToTarget() {
        val seekState = first as SeekState
        val target = extra
        val transition = second as SeekTransition
        val previousTarget = seekState.targetStateHolder.value
        // A new target restarts from fraction 0 with the previous target as the current state, so
        // the transition plays from what was targeted before.
        if (target != previousTarget) {
            seekState.endAllAnimations()
            seekState.setFraction(0f)
            transition.updateTargetState(target)
            transition.setPlayTimeNanos(0L)
            seekState.updateCurrentState(previousTarget)
            seekState.targetStateHolder.value = target
        }
        // Reading under the mutex keeps this read from racing with composition updating
        // composedTargetState.
        val composedTarget = seekState.compositionMutex.withLock { seekState.composedTargetState }
        if (target != composedTarget) {
            // Long.MIN_VALUE marks that no frame has been seen yet, so the first frame is
            // requested from the frame clock.
            if (seekState.lastFrameTimeNanos == Long.MIN_VALUE) {
                frameClockOf(coroutineContext).awaitFrame(seekState.firstFrameCallback)
            } else {
                seekState.advanceFrame()
            }
            seekState.waitForComposition()
        }
        // If the current state already equals the target, the animation and cleanup steps are
        // skipped.
        if (seekState.currentStateHolder.value == target) {
            return
        }
        val fraction = seekState.fractionState
        if (fraction.floatValue < 1f) {
            val animation = seekState.currentAnimation
            val spec = animation?.spec
            // A running animation without a spec is left untouched
            if (animation == null || spec != null) {
                var velocity = SeekState.defaultVelocity
                if (animation != null && spec != null) {
                    // A running animation with a spec hands its current velocity to the new seek,
                    // so the motion stays continuous.
                    velocity = spec.velocityAt(
                        animation.progressNanos,
                        animation.startVector,
                        SeekState.targetVector,
                        animation.initialVelocity ?: SeekState.defaultVelocity,
                    )
                } else if (animation != null && animation.progressNanos != 0L) {
                    val durationNanos = animation.durationNanos
                    // Velocity covers the whole fraction over the duration: 500000000 ns gives 0.5
                    // s and a velocity of 2 per second, while a non-positive duration keeps the
                    // default.
                    val seconds =
                        (if (durationNanos == Long.MIN_VALUE) seekState.totalDurationNanos else durationNanos) / 1E9f
                    if (!(seconds <= 0f)) {
                        velocity = Vector1D(1f / seconds)
                    }
                }
                // The running animation object is reused if there is one, then reset to start from
                // the current fraction.
                val seeking = animation ?: SeekAnimation()
                val startVector = seeking.startVector
                seeking.spec = null
                seeking.isComplete = false
                seeking.start = fraction.floatValue
                startVector.set(0, fraction.floatValue)
                val duration = seekState.totalDurationNanos
                seeking.durationNanos = duration
                seeking.progressNanos = 0L
                seeking.initialVelocity = velocity
                // Remaining time scales with the unplayed fraction: at fraction 0.25 with a total
                // of 400000000 ns, 300000000 ns remain.
                seeking.remainingNanos = ((1.0 - fraction.floatValue) * duration).roundToLong()
                seekState.currentAnimation = seeking
            }
        }
        // These steps also run when the fraction was already 1 or a running animation without a
        // spec was left alone.
        seekState.runAnimations()
        seekState.updateCurrentState(target)
        seekState.setFraction(0f)
        transition.onTransitionEnd()
        seekState.settle()
    }

    private suspend fun submitSupportRequest(): Any? {
        val support = owner as SupportClient
        // A missing session maps to Unavailable and a status other than SignedIn maps to
        // NotSignedIn, both before any payload is built.
        val session = support.sessionProvider.currentSession()
            ?: throw SupportException(SupportError.Unavailable)
        if (support.auth.sessionState.status.value !is SignedIn) {
            throw SupportException(SupportError.NotSignedIn)
        }
        val supportKind = variant as SupportKind
        val body = extra as String
        val contactPhone = first as String?
        val diagnostics = second as String?
        val payload = JsonObject(
            buildMap<String, JsonElement> {
                // Every kind other than Issue is sent as request.
                put("kind", JsonPrimitive(if (supportKind == SupportKind.Issue) "issue" else "request"))
                put("body", JsonPrimitive(body))
                put("app_version_code", JsonPrimitive(5))
                put("android_sdk", JsonPrimitive(Build.VERSION.SDK_INT))
                put("device_model", JsonPrimitive(Build.MODEL ?: ""))
                // Missing contact fields are sent as explicit JSON null rather than left out of
                // the payload.
                put("contact_phone", contactPhone?.let { JsonPrimitive(it) } ?: JsonNull)
                put("diagnostics", diagnostics?.let { JsonPrimitive(it) } ?: JsonNull)
            }
        )
        try {
            val client = apiClient(session)
            val config = client.config
            client.functions.invoke(
                "support-submit",
                RequestBodyBlock(config.serializer, ApiTypes.jsonObject, config.serializer, client, payload, 9),
            )
        } catch (e: ApiException) {
            // A message containing too_many_requests maps to TooMany and any other API error to
            // Unknown, while transport failures map to Offline; each keeps the original exception
            // as the cause.
            val message = e.message
            throw SupportException(
                if (message != null && message.contains("too_many_requests")) SupportError.TooMany else SupportError.Unknown,
                e,
            )
        } catch (e: NetworkException) {
            throw SupportException(SupportError.Offline, e)
        }
        // Success returns Unit; the mapped failures above surface as SupportException.
        return Unit
    }
}
