/*
 * Fetches one page of an admin list. It picks an endpoint from the section and builds query
 * parameters from the cursor, search and status filters, then sends them through
 * ApiClient.requestPage. The response becomes ListItem rows plus the next cursor, packed into a
 * ListPage. The class is itself a suspend function, so callers run the request by invoking the
 * instance.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ListPageRequest(private val kind: AdminSection, private val api: ApiClient, private val cursor: String?, private val search: String?, private val status: String?) : suspend () -> ListPage {
    override suspend fun invoke(): ListPage {
        val endpoint = when (kind) {
            AdminSection.USERS -> "users.list"
            AdminSection.SUPPORT -> "support.list"
            AdminSection.MODERATION -> "moderation.list"
            AdminSection.AUDIT -> "audit.list"
            AdminSection.JOBS -> "jobs.list"
            AdminSection.PROMOTIONS -> "promotions.list"
            AdminSection.SETTINGS -> "settings.get"
        }
        // The settings request gets no limit. Search is trimmed, dropped when blank and cut to 100
        // characters, while status is only dropped when it is empty and is sent untrimmed.
        val params = buildJsonObject {
            if (kind != AdminSection.SETTINGS) put("limit", 50)
            cursor?.let { put("cursor", it) }
            search?.trim()?.takeIf(String::isNotEmpty)?.let { put("search", it.take(100)) }
            status?.takeIf(String::isNotEmpty)?.let { put("status", it) }
        }
        val root = api.requestPage(endpoint, params)
        // A response without an "items" array is read as a single row.
        val rows = (root as? JsonObject)?.get("items") as? JsonArray
            ?: JsonArray(listOf(root))
        // Row elements that are not JSON objects are skipped instead of failing the whole page.
        val items = rows.mapNotNull { (it as? JsonObject)?.toListItem() }
        val next = (root as? JsonObject)?.get("next_cursor") as? JsonPrimitive
        // A JSON null and an absent next_cursor both yield a null cursor; a string value such as
        // "abc" is passed on as "abc".
        return ListPage(items, if (next is JsonNull) null else next?.content)
    }

    /**
     * The id falls back from id to user_id to code. Secondary and status likewise take the first
     * non-blank of their two fields and become null when both are blank.
     */
    private fun JsonObject.toListItem(): ListItem? {
        val id = ApiClient.getString("id", this).ifBlank {
            ApiClient.getString("user_id", this).ifBlank { ApiClient.getString("code", this) }
        }
        return ListItem(
            id = id,
            primary = when (kind) {
                AdminSection.USERS -> ApiClient.getString("email", this).ifBlank { id }
                AdminSection.SUPPORT -> ApiClient.getString("kind", this).ifBlank { id }
                AdminSection.MODERATION -> ApiClient.getString("pack_name", this)
                    .ifBlank { ApiClient.getString("reason", this) }
                AdminSection.AUDIT -> ApiClient.getString("action", this)
                AdminSection.JOBS -> ApiClient.getString("kind", this)
                AdminSection.PROMOTIONS -> ApiClient.getString("product_id", this)
                AdminSection.SETTINGS -> "settings"
            },
            secondary = ApiClient.getString("contact_email", this)
                .ifBlank { ApiClient.getString("created_at", this) }.ifBlank { null },
            status = ApiClient.getString("status", this).ifBlank { ApiClient.getString("state", this) }.ifBlank { null },
            revision = ApiClient.getLong("revision", this),
            raw = this,
        )
    }
}
