package unnamed

import android.content.Context
import io.github.jan.supabase.SupabaseClient
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The account's cloud rows (contact row, config versions); ContactRowSync calls it ConfigBackend too. */
class AccountHolder(val clients: SessionProvider, val deviceIds: DeviceIdProvider, val bootstrap: AppBootstrap) {
    fun client(): SupabaseClient = clients.current() ?: error("Backend unavailable")
}

/** What the account's reads start from (dd.kt's `bootstrap`): the account session. */
class AppBootstrap(val auth: AccountSessionManager)

typealias ConfigBackend = AccountHolder

/** This install's id, made once and kept: the device of `netcage_devices` and of uploaded configs. */
class DeviceIdProvider(context: Context) {
    private val prefs = context.getSharedPreferences("device_identity", Context.MODE_PRIVATE)

    @Synchronized
    fun deviceId(): String = prefs.getString("device_id", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).commit() }
}

/** A row of `netcage_users`. */
@Serializable
data class ContactRow(
    @SerialName("user_id") val userId: String,
    val email: String,
    val locale: String,
    val country: String?,
)

/** A row of `netcage_devices` under NetCageRemoteSource's names: [deviceKey] the device id, [countryCode] its model, [generation] the app version code. */
@Serializable
data class DeviceRecord(
    @SerialName("user_id") val userId: String,
    @SerialName("device_id") val deviceKey: String,
    @SerialName("model") val countryCode: String,
    @SerialName("app_version_code") val generation: Int,
)

/** A row of `netcage_icons`, as much as the icon listing selects. */
@Serializable
data class IconRecord(@SerialName("package_name") val packageName: String)
