/*
 * Publishes the release notice to show, resolved from the latest release row returned by a backend
 * RPC and a locally stored release record. updateRelease does this under a mutex: it reads the
 * stored record, fetches the latest release, resolves both, persists the record if it changed and
 * publishes the notice. refresh runs an unforced update on the external scope, while
 * removeReleaseChannel forces an update on each realtime broadcast. Errors go through reportError,
 * which lets cancellation propagate.
 */
package unnamed

import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.realtime.broadcastFlow
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber as Log2
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ReleaseNoticeManager(
    private val noticeApi: Preferences,
    private val recordSource: ReleaseRecordSource,
    private val externalScope: CoroutineScope
) {
    /**
     * Lets one update pass run at a time, so the throttle time, the persisted record and the
     * published state all come from the same pass.
     */
    private val refreshLock = Mutex()
    /**
     * Starts at zero, so the first unforced check runs. For example, a last check at 100_000 and a
     * call at 130_000 differ by 30_000, which is under a minute, so that call is skipped.
     */
    private var lastCheckMillis = 0L
    private var initialized = false
    /**
     * Passed to resolveReleaseState. resetSession replaces it and clears the throttle and notice,
     * so the next unforced refresh runs at once.
     */
    @Volatile private var sessionId: String = UUID.randomUUID().toString()

    private val _stateFlow = MutableStateFlow<ReleaseNotice>(NoReleaseNotice)
    val state: StateFlow<ReleaseNotice> = _stateFlow.asStateFlow()

    /** Checks for a release in the background; unforced, so at most once a minute. */
    fun refresh() {
        externalScope.launch { updateRelease(false) }
    }

    fun resetSession() {
        sessionId = UUID.randomUUID().toString()
        lastCheckMillis = 0L
        _stateFlow.value = NoReleaseNotice
    }

    suspend fun fetchLatestRelease(): FetchedRelease? {
        // Without a value from lookup there is nothing to query, so no release is reported.
        val installId  = noticeApi.lookup() ?: return null

        val channel = "production"

        val envelope = installId.postgrest.rpc(
            "netcage_latest_release",
            buildJsonObject {
                put("p_platform", "android")
                put("p_channel", channel)
            }
        )

        @Suppress("UNCHECKED_CAST")
        val data = envelope.decodeList<LatestReleaseRow>()

        val release = data.firstOrNull() ?: return null
        // Any priority other than the two known strings makes the whole release count as absent
        // rather than as a failure.
        val priority = when (release.priority) {
            "urgent" -> ReleasePriority.URGENT
            "normal" -> ReleasePriority.NORMAL
            else -> return null
        }

        return FetchedRelease(
            id = release.id,
            priority = priority,
            title = release.version
        )
    }

    suspend fun updateRelease(force: Boolean) {
        refreshLock.withLock {
            val now = System.currentTimeMillis()

            // Unless forced, check at most once a minute
            if (!force && now - lastCheckMillis < 60_000L) return

            // A failed read leaves record null for resolution and also blocks the persist step
            // below, so a bad read never overwrites the stored record.
            val recordResult = runCatching { recordSource.fetch() }
                .onFailure { reportError(message = "release notice unavailable", throwable = it) }
            val record = recordResult.getOrNull()

            val fetched = runCatching { fetchLatestRelease() }
                .onFailure { reportError(message = "release record unavailable", throwable = it) }

            // Only a successful fetch starts the one-minute window, so after a failure the next
            // unforced call tries again.
            if (fetched.isSuccess) lastCheckMillis = now
            val state = resolveReleaseState(fetched.getOrNull(), record, sessionId, now)
            // Persist only when resolution changed the record and the stored record was read
            // successfully.
            if (recordResult.isSuccess && state.record != record) {
                runCatching { recordSource.persist(state.record) }
                    .onFailure { reportError(message = "could not persist release notice", throwable = it) }
            }

            _stateFlow.value = state.notice
        }
    }


    // Subscribes to release broadcasts and refreshes on each one; the channel is removed afterwards
    suspend fun removeReleaseChannel() {
        val installId = noticeApi.lookup() ?: return
        val realtime = installId.realtime
        // realtime.channel reuses a channel already registered for this topic instead of adding a
        // second one.
        val channel = realtime.channel("releases:android:production") {
            broadcast {
                acknowledgeBroadcasts = false
                receiveOwnBroadcasts = false
            }
            presence { key = "" }
            isPrivate = false
        }

        // collect suspends until the broadcast flow ends or fails, so this call normally lasts as
        // long as the subscription.
        try {
            runCatching {
                val broadcasts = channel.broadcastFlow<JsonObject>("release")
                installId.realtime.connect()
                channel.subscribe(true)
                // The forced check here picks up a release published before the subscription
                // began.
                updateRelease(true)
                broadcasts.collect { updateRelease(true) }
            }.onFailure {
                reportError(message = "release broadcast unavailable", throwable = it)
            }
        } finally {
            // Runs after failure and after cancellation alike, so the channel is removed however
            // collection ends.
            runCatching {
                installId.realtime.removeChannel(channel)
            }.onFailure {
                reportError(message = "could not remove release channel", throwable = it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun reportError(message: String, throwable: Throwable) {
            // Rethrowing cancellation keeps the surrounding runCatching blocks from swallowing it,
            // so the caller's coroutine still stops.
            if (throwable is CancellationException) throw throwable
            Log2.e(throwable, message)
        }
    }
}
