package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.lifecycle.SavedStateHandle
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** The support view model's dispatchers and its drafts (kept in the view model's saved state). */
typealias AppDispatchers = DispatcherProvider
typealias DraftStorage = SavedStateHandle

/** What a support message is: a problem to fix or a request for something new (`kind` "issue" / "request"). */
enum class SupportKind { Issue, Request }

/** Where a request stands: the `status` of its row. */
enum class SupportRequestStatus { Open, Answered, Closed }

/** Why a support call failed. */
enum class SupportError { Unknown, Offline, TooMany, Unavailable, NotSignedIn }

class SupportException(val error: SupportError, cause: Throwable? = null) : Exception(error.name, cause)

/** The support screen's state. */
data class SupportUiState(
    val kind: SupportKind,
    val draft: String,
    val phone: String,
    val requests: List<SupportRequest>,
    val signedIn: Boolean,
    val loading: Boolean,
    val sending: Boolean,
    val sent: Boolean,
    val error: SupportError?,
)

/** The support function and the account's requests on the backend. */
class SupportClient(val sessionProvider: Preferences, val auth: AccountSessionManager) {
    /** Sends a request (BackgroundTaskCoroutine kind 5, `support-submit`). */
    suspend fun submit(supportKind: SupportKind, body: String, contactPhone: String?, diagnostics: String?) {
        coroutineScope { BackgroundTaskCoroutine(this@SupportClient, supportKind, body, contactPhone, diagnostics).invoke(this) }
    }

    /** The signed-in account's requests with their replies, newest first (rows of `netcage_support_requests`). */
    suspend fun requests(): List<SupportRequest> {
        val session = sessionProvider.current() ?: return emptyList()
        val user = (auth.state.value as? SignedIn)?.userId ?: return emptyList()
        return session.from("netcage_support_requests").select {
            filter { eq("user_id", user) }
            order("created_at", Order.DESCENDING)
        }.decodeList<JsonObject>().map { row ->
            fun text(key: String) = row[key]?.jsonPrimitive?.contentOrNull
            fun millis(key: String) = text(key)?.let { OffsetDateTime.parse(it).toInstant().toEpochMilli() }
            SupportRequest(
                text("id") ?: "",
                if (text("kind") == "request") SupportKind.Request else SupportKind.Issue,
                text("body") ?: "",
                SupportRequestStatus.entries.firstOrNull { it.name.equals(text("status"), true) } ?: SupportRequestStatus.Open,
                text("reply"),
                millis("created_at") ?: 0L,
                millis("replied_at"),
            )
        }
    }
}

/** The support view model's source (its `router`): the requests so far, and sending a new one. */
class SupportRepository(private val client: SupportClient) {
    /** A failed read leaves the list empty: the screen shows what it could load. */
    suspend fun loadRequests(): List<SupportRequest> =
        runCatching { client.requests() }.onFailure { AppLog.e("support requests not loaded: %s", it) }.getOrDefault(emptyList())

    suspend fun submit(kind: SupportKind, body: String, phone: String?, diagnostics: String?) =
        client.submit(kind, body, phone, diagnostics)
}

/** What a support request tells of this device: its own number ("use mine") and the settings that shape the cage. */
class SupportSettings(private val context: Context, private val settings: SettingsRepository) {
    /** The device's own number, when the user lets the app read it. */
    @Suppress("DEPRECATION", "MissingPermission")
    fun ownPhone(): String? {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) return null
        return context.getSystemService(TelephonyManager::class.java)?.line1Number?.takeIf { it.isNotBlank() }
    }

    suspend fun diagnostics(): String = settings.current().let {
        "cage=${it.enabled} root=${it.rootEngineEnabled} paused=${it.pausedUntilUtc != null} sync=${it.syncEnabled}"
    }
}
