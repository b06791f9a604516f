package unnamed

import io.github.jan.supabase.functions.functions
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The `invite` function's answer: the invitation as the family's owner can pass it on. */
typealias InviteResponse = FamilyInvitationOffer

/** How a family action ended: the account screen's results (`FAMILY_CHANGED`, `FAMILY_FAILED`). */
typealias FamilyResult = ActionResult

/** A member of the account's family (the plan snapshot's `family.member_list`). */
@Serializable
data class FamilyMember(@SerialName("user_id") val userId: String, val email: String? = null, val role: String)

/**
 * The family's Edge Functions: `invite` (CoroutineTask kind 22 sends it: the trimmed email and the zone id, else
 * "UTC"), and the calls that cancel an invitation, remove a member and leave.
 */
class InviteService(private val sessions: SessionProvider) {
    val json = Json { ignoreUnknownKeys = true }

    /** Calls the function [name] with [payload]; its answer's body. A refusal throws. */
    suspend fun post(name: String, payload: JsonObject): String {
        val client = sessions.current() ?: error("Backend unavailable")
        return client.functions.invoke(name) {
            contentType(ContentType.Application.Json)
            setBody(payload.toString())
        }.bodyAsText()
    }

    companion object {
        val zoneIdPattern = Regex("[A-Za-z0-9_+\\-]+(/[A-Za-z0-9_+\\-]+)*")
    }
}

/** FamilyUpdateCoroutine's stage: its three modes' calls, each a result. */
class FamilyStage(private val service: InviteService) {
    /** Mode 0: invites [email] (again, for a resend); the pending offer. */
    suspend fun fetchOffer(email: String): Result<FamilyInvitationOffer> =
        runCatching { runTask(CoroutineTask(service, email, null, 22), null) as FamilyInvitationOffer }

    /** Mode 1: cancels the invitation [invitationId]. */
    suspend fun reload(invitationId: String): Result<Unit> = call("family-cancel", "invitation_id", invitationId)

    /** Mode 2: removes the member [userId] from the family. */
    suspend fun sync(userId: String): Result<Unit> = call("family-remove", "user_id", userId)

    /** ViewModelAction kind 0 (ReferenceInvoker kind 0's task): the signed-in member leaves the family. */
    suspend fun leave(): Result<Unit> = runCatching { service.post("family-leave", JsonObject(emptyMap())); Unit }

    private suspend fun call(name: String, key: String, value: String) =
        runCatching { service.post(name, JsonObject(mapOf(key to JsonPrimitive(value)))); Unit }
}

/** The owner FamilyUpdateCoroutine updates (DispatchLambda4's StatusRunner): the account view model. */
interface FamilyStore {
    val stage: FamilyStage
    val state: MutableStateFlow<AccountCloudState>

    /** Reads the family again (the plan snapshot). */
    fun onChanged()
}

/** FamilyUpdateCoroutine's `familyOffer` is the state's `lastInvite`. */
fun AccountCloudState.copy(familyOffer: FamilyInvitationOffer?): AccountCloudState =
    AccountCloudState.copy(this, null, null, null, null, null, null, null, false, false, false, familyOffer, null, null, 16383 and 2048.inv())
