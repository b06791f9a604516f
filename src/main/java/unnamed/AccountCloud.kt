package unnamed

import androidx.annotation.StringRes
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A one-off message of a view model for its screen: a text and its argument. */
data class UiMessage(@StringRes val messageRes: Int, val argument: String?)

/** How an account action ended (AccountCloudState.result). */
enum class ActionResult { RESTORED, RESTORE_UNCONFIRMED, FAMILY_CHANGED, FAMILY_FAILED, PACK_DELETED, PACK_DELETE_FAILED }

/** How a restore of a config version ended (SuspendTaskDispatcher case 2). */
sealed class RestoreOutcome

/** The version is the account's config again and this device applied it. */
object RestoreConfirmed : RestoreOutcome()

/** The version is the account's config again; no one is signed in here to apply it. */
object RestorePending : RestoreOutcome()

/** The version is the account's config again, but applying it here failed (see the sync state). */
object RestoreUnverified : RestoreOutcome()

/** One earlier config of the account (`netcage_list_config_versions`). */
@Serializable
data class ConfigVersion(
    @SerialName("version_id") val id: String,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("updated_by_device") val device: String? = null,
    @SerialName("schema_version") val schemaVersion: Int = 2,
)

/** A page of the version history and the cursor of the next one. */
@Serializable
data class ConfigVersionPage(val versions: List<ConfigVersion> = emptyList(), @SerialName("next_cursor") val nextCursor: String? = null)

/** A row of `netcage_devices` as the version list reads it. */
@Serializable
data class DeviceRow(@SerialName("device_id") val deviceId: String, val model: String? = null)

/** dd.kt's AccountHolder.loadDeviceModels (dd.kt stays out): device id to model of the signed-in user's devices; rows without a model are skipped. */
internal suspend fun AccountHolder.loadDeviceModels(): Map<String, String> {
    val account = client().auth.currentUserOrNull() ?: error("Account unavailable")
    val rows = client().from("netcage_devices")
        .select(columns = Columns.list("device_id, model")) {
            filter { eq("user_id", account.id) }
            limit(50L)
        }
        .decodeList<DeviceRow>()
    return rows.mapNotNull { row ->
        row.model?.takeIf { !it.isBlank() }?.let { row.deviceId to it }
    }.toMap()
}

/** dd.kt's AccountHolder.loadConfigVersions: the config-version history, one page of 20 starting at [cursor]. */
internal suspend fun AccountHolder.loadConfigVersions(cursor: String?): ConfigVersionPage {
    return client().postgrest.rpc(
        "netcage_list_config_versions",
        buildJsonObject {
            put("p_limit", 20)
            put("p_cursor", cursor?.let { JsonPrimitive(it) } ?: JsonNull)
        },
    ).decodeAs<ConfigVersionPage>()
}

/** The config versions of the account (the account view model's backupStore). */
class ConfigVersionStore(private val holder: AccountHolder, private val sync: ConfigSyncManager) {
    /** Makes version [id] the account's config again (`netcage_restore_config_version`), then applies it here. */
    suspend fun restore(id: String): RestoreOutcome {
        holder.restoreConfig(id)
        if (sync.accountSession.state.value !is SignedIn) return RestorePending
        return if (sync.applyRestoredConfig()) RestoreConfirmed else RestoreUnverified
    }
}

/** The family invitation's serializer (J34's model, FamilyInvitationOffer.java). */
object FamilyInvitationOfferSerializer : KSerializer<FamilyInvitationOffer> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("FamilyInvitationOffer") {
        element<String>("invitation_id")
        element<String>("email")
        element<String>("expires_at")
        element<String>("accept_url")
        element<Boolean>("emailed")
    }

    override fun deserialize(decoder: Decoder): FamilyInvitationOffer = decoder.decodeStructure(descriptor) {
        var seen = 0
        val texts = arrayOfNulls<String>(4)
        var emailed = false
        while (true) {
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            if (index == 4) emailed = decodeBooleanElement(descriptor, 4) else texts[index] = decodeStringElement(descriptor, index)
            seen = seen or (1 shl index)
        }
        FamilyInvitationOffer(seen, texts[0], texts[1], texts[2], texts[3], emailed)
    }

    override fun serialize(encoder: Encoder, value: FamilyInvitationOffer) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.invitationId)
        encodeStringElement(descriptor, 1, value.email)
        encodeStringElement(descriptor, 2, value.expiresAt)
        encodeStringElement(descriptor, 3, value.acceptUrl)
        encodeBooleanElement(descriptor, 4, value.emailed)
    }
}

class FamilyInvitationOfferCompanion {
    fun serializer(): KSerializer<FamilyInvitationOffer> = FamilyInvitationOfferSerializer
}
