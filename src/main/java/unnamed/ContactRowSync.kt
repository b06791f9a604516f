package unnamed

import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Returning
import io.github.jan.supabase.postgrest.query.filter.FilterOperation
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.postgrest.rpc
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import timber.log.Timber
import kotlin.reflect.typeOf
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Creates the user's `netcage_users` row with the email, locale and country. When the
 * database refuses it as a duplicate, the existing row is updated with the email, locale,
 * country, app version code and last-seen time instead.
 *
 * Failures are logged and swallowed; nothing happens without a client.
 */
suspend fun AccountHolder.syncContactRow(userId: String, email: String) {
    val client = clients.current() ?: return
    val userLocale = Locale.getDefault()
    val locale = userLocale.toLanguageTag().take(32)
    // A blank country is sent as null rather than as an empty string.
    val country = userLocale.country.takeIf { it.isNotBlank() }
    val created = runCatching {
        val users = client.table("netcage_users")
        val postgrest = users.plugin
        val rows = listOf(ContactRow(userId, email, locale, country))
        val encoded = postgrest.serializer.encode(typeOf<List<ContactRow>>(), rows)
        val body = Json.decodeFromString(JsonElement.serializer(), encoded).jsonArray
        val request = InsertRequest(users.tableName, postgrest.config.requestOptions)
        request.setBody(body)
        // the insert names every column that any of the rows carries
        val columns = ArrayList<String>()
        for (row in body) {
            columns.addAll(row.jsonObject.keys)
        }
        // Keys shared by several rows are listed once before the names are joined with commas.
        val distinctColumns = columns.toSet().toList()
        // With no columns the parameter is left unset.
        if (!distinctColumns.isEmpty()) {
            request.params.put("columns", listOf(distinctColumns.joinToString(",")))
        }
        RequestExecutor.execute(postgrest, users.path, request)
    }
    // A successful insert ends here, so only a failed insert reaches the refresh.
    val createError = created.exceptionOrNull() ?: return
    val message = createError.message
    // SQLSTATE 23505 is the PostgreSQL unique violation. Any other failure, or one without a
    // message, is logged and the refresh is skipped.
    if (message == null ||
        !message.contains("23505") && !message.contains("duplicate key", ignoreCase = true)
    ) {
        Timber.e(createError, "could not create the contact row")
        return
    }
    // the row exists already: refresh it
    val refreshed = runCatching {
        val users = client.table("netcage_users")
        val request = UpdateRequest(users.tableName, users.plugin.config.requestOptions)
        request.returning = Returning.Minimal
        val values = LinkedHashMap<String, JsonElement>()
        values["email"] = JsonPrimitive(email)
        values["locale"] = JsonPrimitive(locale)
        values["country"] = JsonPrimitive(country)
        values["app_version_code"] = JsonPrimitive(5)
        // PostgreSQL reads the literal "now" as the current timestamp.
        values["last_seen_at"] = JsonPrimitive("now")
        request.setBody(JsonObject(values))
        val filters = request.params
        val filter = FilterOperation("user_id", FilterOperator.EQ, userId)
        val existing = filters["user_id"]
        filters["user_id"] = listOf("eq." + filter.value) + (existing ?: emptyList())
        RequestExecutor.execute(users.plugin, users.path, request)
    }
    val refreshError = refreshed.exceptionOrNull()
    if (refreshError != null) {
        Timber.e(refreshError, "could not refresh the contact row")
    }
}

/**
 * Calls `netcage_restore_config_version` with the version id, the device marked as a
 * restore and the app version code. The caller owns the failure handling.
 */
suspend fun ConfigBackend.restoreConfig(versionId: String): Any? {
    val postgrest = client().postgrest
    val params = LinkedHashMap<String, JsonElement>()
    params["p_version_id"] = JsonPrimitive(versionId)
    params["p_device"] = JsonPrimitive("restore:" + deviceIds.deviceId())
    params["p_app_version_code"] = JsonPrimitive(5)
    return postgrest.rpc("netcage_restore_config_version", JsonObject(params))
}
