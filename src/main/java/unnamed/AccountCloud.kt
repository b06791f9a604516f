package unnamed

import androidx.annotation.StringRes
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

/** A one-off message of a view model for its screen: a text and its argument. */
data class UiMessage(@StringRes val messageRes: Int, val argument: String?)

/** How an account action ended (AccountCloudState.result). */
enum class ActionResult { RESTORED, RESTORE_UNCONFIRMED, FAMILY_CHANGED, FAMILY_FAILED, PACK_DELETED, PACK_DELETE_FAILED }

/** How a restore of a config version ended (SuspendTaskDispatcher case 2). */
sealed class RestoreOutcome

/** The version is the account's config again and this device applied it. */
object RestoreConfirmed : RestoreOutcome() {
    /** The object, under the name compiled callers read it by. */
    val INSTANCE: RestoreConfirmed get() = this
}

/** The version is the account's config again; no one is signed in here to apply it. */
object RestorePending : RestoreOutcome() {
    /** The object, under the name compiled callers read it by. */
    val INSTANCE: RestorePending get() = this
}

/** The version is the account's config again, but applying it here failed (see the sync state). */
object RestoreUnverified : RestoreOutcome() {
    /** The object, under the name compiled callers read it by. */
    val INSTANCE: RestoreUnverified get() = this
}

/** One earlier config of the account (`netcage_list_config_versions`); SuspendTaskDispatcher's BackupEntry. */
@Serializable
data class ConfigVersion(
    @SerialName("version_id") val id: String,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("updated_by_device") val device: String? = null,
    @SerialName("schema_version") val schemaVersion: Int = 2,
)

typealias BackupEntry = ConfigVersion

/** A page of the version history and the cursor of the next one. */
@Serializable
data class ConfigVersionPage(val versions: List<ConfigVersion> = emptyList(), @SerialName("next_cursor") val nextCursor: String? = null)

/** A row of `netcage_devices` as the version list reads it. */
@Serializable
data class DeviceRow(@SerialName("device_id") val deviceId: String, val model: String? = null)

/** The config versions of the account (the account view model's backupStore). */
class ConfigVersionStore(private val holder: AccountHolder, private val sync: ConfigSyncManager) {
    /** Makes version [id] the account's config again (`netcage_restore_config_version`), then applies it here. */
    suspend fun restore(id: String): RestoreOutcome {
        holder.restoreConfig(id)
        if (sync.accountSession.state.value !is SignedIn) return RestorePending
        return if (sync.applyRestoredConfig()) RestoreConfirmed else RestoreUnverified
    }

    /** [restore] as SuspendTaskDispatcher case 2 calls it, on its own continuation. */
    @JvmName("restoreOn")
    fun restore(id: String, continuation: kotlin.coroutines.Continuation<*>): Any? = callSuspend(continuation) { restore(id) }
}

/** The family invitation's serializer (the family's model, FamilyInvitationOffer.java). */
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
