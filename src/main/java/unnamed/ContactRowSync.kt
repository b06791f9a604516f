package unnamed

import java.util.Locale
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
    val locale = n68.x0(32, userLocale.toLanguageTag())
    // A blank country is sent as null rather than as an empty string.
    val country = userLocale.country.takeIf { it.isNotBlank() }
    val created = runCatching {
        val users = te2.G(client, "netcage_users")
        val postgrest = users.b as le6
        val rows = listOf(ContactRow(userId, email, locale, country))
        val encoded = postgrest.d.b(typeOf<List<ContactRow>>(), rows)
        val body = m14.h(x04.d.a(JsonElement.serializer(), encoded) as JsonElement)
        val request: me6 = tr3(users.d as String, postgrest.c.J)
        request.e = body
        // the insert names every column that any of the rows carries
        val columns = ArrayList<String>()
        for (row in body) {
            t01.m0(m14.i(row).keys, columns)
        }
        // Keys shared by several rows are listed once before the names are joined with commas.
        val distinctColumns = t01.j1(t01.n1(columns))
        // With no columns the parameter is left unset.
        if (!distinctColumns.isEmpty()) {
            request.f.put("columns", vr9.N(t01.D0(distinctColumns, ",", null, null, xk.n, 30)))
        }
        o27.a.a(postgrest, users.c as String, request) as oe6
    }
    // A successful insert ends here, so only a failed insert reaches the refresh.
    val createError = created.exceptionOrNull() ?: return
    val message = createError.message
    // SQLSTATE 23505 is the PostgreSQL unique violation. Any other failure, or one without a
    // message, is logged and the refresh is skipped.
    if (message == null ||
        !message.contains("23505") && !message.contains("duplicate key", ignoreCase = true)
    ) {
        sm8.a.j(createError, "could not create the contact row")
        return
    }
    // the row exists already: refresh it
    val refreshed = runCatching {
        val users = te2.G(client, "netcage_users")
        val request: me6 = vr1(users.d as String, (users.b as le6).c.J, 2, false)
        request.d = da3.d
        val values = LinkedHashMap<String, JsonElement>()
        values["email"] = m14.c(email)
        values["locale"] = m14.c(locale)
        values["country"] = m14.c(country)
        values["app_version_code"] = m14.b(5)
        // PostgreSQL reads the literal "now" as the current timestamp.
        values["last_seen_at"] = m14.c("now")
        request.e = JsonObject(values)
        val filters = request.f
        val filter = ok2("user_id", qk2.EQ, userId)
        val existing = qy4.V0(filters)["user_id"] as List<String>?
        filters["user_id"] = t01.N0(vr9.N("eq." + pk2.b(filter)), existing ?: j72.a)
        o27.a.a(users.b as le6, users.c as String, request) as oe6
    }
    val refreshError = refreshed.exceptionOrNull()
    if (refreshError != null) {
        sm8.a.j(refreshError, "could not refresh the contact row")
    }
}

/**
 * Calls `netcage_restore_config_version` with the version id, the device marked as a
 * restore and the app version code. The caller owns the failure handling.
 */
suspend fun ConfigBackend.restoreConfig(versionId: String): Any? {
    val postgrest = te2.J(client())
    val params = c24()
    qb2.P(params, "p_version_id", versionId)
    qb2.P(params, "p_device", "restore:" + deviceIds.deviceId())
    params.b("p_app_version_code", m14.b(5))
    return le6.k(postgrest, "netcage_restore_config_version", params.a())
}
