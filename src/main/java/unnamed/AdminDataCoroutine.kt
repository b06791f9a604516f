/*
 * Runs one of three admin backend lookups, chosen by caseId, when invoked as a no-argument suspend
 * function. Case 0 reads the "overview" JSON object into AdminStats counters. Case 1 maps the
 * "capabilities" role to AdminCapabilities and also publishes that object to api.pendingRequest.
 * Any other caseId returns the object entries of the "team.two_step" items array.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class AdminDataCoroutine(
    private val api: ApiClient,
    private val caseId: Byte
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        when (caseId) {
            // Each counter comes from api.getLong and is narrowed with toInt, so a value above
            // Int.MAX_VALUE wraps instead of failing.
            0.toByte() -> api.fetchJson("overview").jsonObject.let {
                AdminStats(
                    usersCount = api.getLong("users", it).toInt(),
                    openSupport = api.getLong("open_support", it).toInt(),
                    openReports = api.getLong("open_reports", it).toInt(),
                    activePacks = api.getLong("active_packs", it).toInt(),
                    failedJobs = api.getLong("failed_jobs", it).toInt()
                )
            }
            1.toByte() -> api.fetchJson("capabilities").jsonObject.let {
                val role = api.getString("role", it)
                // Only the exact strings superadmin and admin are recognised; any other role
                // yields null and leaves pendingRequest unchanged.
                val artifact = if (role == "superadmin") AdminRole.SUPERADMIN
                else if (role == "admin") AdminRole.ADMIN
                else null
                if (artifact == null) null else {
                    val adminRole = artifact
                    val item = AdminCapabilities(
                        role = adminRole,
                        canManageRoles = api.getBoolean("can_manage_roles", it),
                        canManageSettings = api.getBoolean("can_manage_settings", it),
                        canViewBackups = api.getBoolean("can_view_backups", it)
                    )
                    // The same instance stored in pendingRequest is the one returned to the
                    // caller.
                    api.pendingRequest.value = item
                    item
                }
            }
            else -> ((api.fetchJson("team.two_step") as? JsonObject)?.get("items") as? JsonArray)?.mapNotNull {
                // Elements that are not JSON objects are dropped, and a non-object response or a
                // non-array items value gives an empty list.
                it as? JsonObject
            } ?: emptyList<JsonObject>()
        }
}
