package unnamed

import io.github.jan.supabase.exceptions.HttpRequestException as NetworkRequestException
import io.github.jan.supabase.exceptions.RestException as ServerErrorException
import io.github.jan.supabase.functions.functions
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** Why a pack call failed (RemoteSyncCoroutine's publish and report blocks). */
enum class PackError { Unavailable, NotSignedIn, PlanLimit, Offline, Unknown, ReportRateLimited, ReportFailed }

class PackException(val error: PackError, cause: Throwable? = null) : Exception(error.name, cause)

/** The reasons a pack is reported for, with the key the `pack-report` function takes. */
enum class ReportReason(val key: String, val label: Int) {
    Spam("spam", com.lordalin.netcage.R.string.pack_report_spam),
    Harmful("harmful", com.lordalin.netcage.R.string.pack_report_harmful),
}

enum class ReportOutcome { Quarantined, AlreadyReviewed }

/** A published pack as `pack-read` gives it: its apps, and the user who published it. */
@Serializable
data class PackInfo(
    val code: String,
    val name: String,
    val emoji: String = "",
    @SerialName("package_names") val packageNames: List<String>,
    @SerialName("publisher_id") val publisherId: String,
)

/** One of the user's own packs (DispatchLambda4's PackEntry, SuspendTaskDispatcher's PackRef): its code is its id. */
@Serializable
data class PackEntry(@SerialName("code") val id: String, val name: String, val status: String = "active")

typealias PackRef = PackEntry

/** A page of the user's packs, and where the next starts. */
class PackPage(val items: List<PackEntry>, val nextCursor: String?)

/** A row of `netcage_blocked_publishers`: a publisher whose packs the user blocked. */
@Serializable
data class BlockedPublisher(@SerialName("user_id") val userId: String, @SerialName("publisher_id") val publisherId: String)

/**
 * The packs on the backend's functions: publish (RemoteSyncCoroutine kind 1; also the profiles'
 * [ShareApi]), read one by its code, report (kind 2), and the publishers the user blocked.
 */
class PackRepository(val sessions: SessionProvider, val auth: AccountSessionManager, val json: Json) : ShareApi {

    /** A caller not signed in is UNAUTHORIZED, a plan limit LIMIT_REACHED; any other failure stays as it is. */
    override suspend fun publish(name: String, description: String, members: List<String>, termsVersion: String): Result<String> = try {
        Result.success(publish(name, description, members, termsVersion, 1))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(when ((e as? PackException)?.error) {
            PackError.NotSignedIn -> ShareException(ShareErrorKind.UNAUTHORIZED)
            PackError.PlanLimit -> ShareException(ShareErrorKind.LIMIT_REACHED)
            else -> e
        })
    }

    /** Publishes the apps [extra] as a pack named [text] with the emoji [second] (RemoteSyncCoroutine kind 1); its code. */
    suspend fun publish(text: String, second: String?, extra: Iterable<String>, target: String, kind: Byte): String =
        RemoteSyncCoroutine(this, text, second, extra, target, kind).invoke(null) as String

    /** The pack of [code] (`pack-read`). */
    suspend fun fetchPack(code: String): PackInfo {
        val session = sessions.current() ?: throw PackException(PackError.Unavailable)
        val text = try {
            call(session, "pack-read", JsonObject(mapOf("code" to JsonPrimitive(code))))
        } catch (e: ServerErrorException) {
            throw PackException(PackError.Unknown, e)
        } catch (e: NetworkRequestException) {
            throw PackException(PackError.Offline, e)
        }
        return json.decodeFromString(PackInfo.serializer(), text)
    }

    /** Reports the pack of [text] for [extra], with the details [target] (RemoteSyncCoroutine kind 2). */
    suspend fun report(text: String, second: String?, extra: ReportReason, target: String?): ReportOutcome =
        RemoteSyncCoroutine(this, text, second, extra, target.orEmpty(), 2).invoke(null) as ReportOutcome

    /** The signed-in user's packs ([PAGE] a page, by code; [cursor] the last code of the page before). */
    suspend fun fetchPacks(cursor: String?): Result<PackPage> = runCatching {
        val session = sessions.current() ?: throw PackException(PackError.Unavailable)
        signedIn()
        val rows = session.from(PACKS_TABLE).select(Columns.list("code", "name", "status")) {
            if (cursor != null) filter { gt("code", cursor) }
            order("code", Order.ASCENDING)
            limit(PAGE + 1L)
        }.decodeList<PackEntry>()
        PackPage(rows.take(PAGE), if (rows.size > PAGE) rows[PAGE - 1].id else null)
    }

    /** Deletes the user's pack [id]; true once it is gone. */
    suspend fun delete(id: String): Result<Boolean> = runCatching {
        val session = sessions.current() ?: throw PackException(PackError.Unavailable)
        signedIn()
        session.from(PACKS_TABLE).delete { filter { eq("code", id) } }
        true
    }

    /** [delete] as SuspendTaskDispatcher case 0 calls it, on its own continuation. */
    @JvmName("deleteOn")
    fun delete(id: String, continuation: kotlin.coroutines.Continuation<*>): Any? = callForResult(continuation) { delete(id) }

    private fun signedIn(): String = (auth.state.value as? SignedIn)?.userId ?: throw PackException(PackError.NotSignedIn)

    /** The publishers the signed-in user blocked, as last read or changed here. */
    val blocked = MutableStateFlow<Set<String>>(emptySet())

    /** The publishers the signed-in user blocked. */
    suspend fun blockedPublishers(): Set<String> {
        val session = sessions.current() ?: throw PackException(PackError.Unavailable)
        signedIn()
        return session.from(BLOCKED_TABLE).select().decodeList<BlockedPublisher>().mapTo(LinkedHashSet()) { it.publisherId }
            .also { blocked.value = it }
    }

    suspend fun block(publisherId: String) {
        val session = sessions.current() ?: throw PackException(PackError.Unavailable)
        session.from(BLOCKED_TABLE).upsert(BlockedPublisher(signedIn(), publisherId))
        blocked.update { it + publisherId }
    }

    suspend fun unblock(publisherId: String) {
        val session = sessions.current() ?: throw PackException(PackError.Unavailable)
        signedIn()
        session.from(BLOCKED_TABLE).delete { filter { eq("publisher_id", publisherId) } }
        blocked.update { it - publisherId }
    }

    /** Posts [body] to the function [name]; the answer's text. */
    private suspend fun call(session: io.github.jan.supabase.SupabaseClient, name: String, body: JsonObject): String =
        session.functions.invoke(name) {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(body.toString())
        }.bodyAsText()

    private companion object {
        const val BLOCKED_TABLE = "netcage_blocked_publishers"
        const val PACKS_TABLE = "netcage_packs"
        const val PAGE = 20
    }
}
