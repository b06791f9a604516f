// Stand-in: the app's Supabase backend (PostgREST tables and RPCs, Edge Functions, Auth with TOTP
// MFA, Realtime), as far as the app's code calls it. A ktor server on loopback that keeps its rows
// in memory. Run it and point the app at it with -Dnetcage.supabaseUrl=URL -Dnetcage.supabaseKey=KEY.
package backendserver

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.header
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class BackendServer private constructor(port: Int) : AutoCloseable {
    private val random = SecureRandom()
    /**
     * The secret is drawn anew at each start, so access tokens signed in one run fail verifyJwt in
     * the next. Supabase Auth signs them with the project's lasting signing key, so its tokens
     * outlive a restart.
     */
    private val secret = ByteArray(32).also { random.nextBytes(it) }
    /** The anon key the app is configured with; every request must carry it as `apikey`. */
    val anonKey: String = "anon-" + token(16)
    /** When false, Google ID tokens are refused as a disabled provider would be. */
    @Volatile var googleSignIn = true

    private val tables = HashMap<String, MutableList<JsonObject>>()
    private val configVersions = ArrayList<JsonObject>()
    private val users = LinkedHashMap<String, User>()
    private val sessions = LinkedHashMap<String, Session>()
    private val trustedDevices = ArrayList<TrustedDevice>()
    private val viewSessions = ArrayList<ViewSession>()
    private val sockets = CopyOnWriteArrayList<Socket>()
    private var nextChangeId = 1L

    private class User(val id: String, val sub: String, val email: String?, val createdAt: String) {
        val factors = ArrayList<Factor>()
        /** The SHA-256 of the unused recovery codes. */
        val recoveryCodes = ArrayList<String>()
        var misses = 0
        var lockedUntil: Instant? = null
        /** Set by an admin (users.suspend); each change raises the revision an admin must name. */
        var suspended = false
        var revision = 1L
        /** The last two-step code, the last reset of two-step sign-in by a superadmin (`two_step.reset`). */
        var lastCodeAt: String? = null
        var lastResetAt: String? = null
    }
    /** An admin's view of a support request's user's saved configuration (`view.start` to `view.end`). */
    private class ViewSession(val id: String, val adminId: String, val targetId: String, val expiresAt: Instant)
    private class Factor(val id: String, val name: String?, val secret: ByteArray, val createdAt: String) {
        var verified = false
        val challenges = HashMap<String, Long>()
    }
    private class Session(val id: String, val userId: String, var refreshToken: String, val createdAt: String) {
        var aal = "aal1"
        val amr = ArrayList<String>(listOf("oauth"))
    }
    private class TrustedDevice(val id: String, val userId: String, val tokenHash: String, val label: String?, val createdAt: Instant)
    private class Caller(val user: User, val session: Session)
    private class Subscription(val topic: String, val self: Boolean, val userId: String?, val changes: List<JsonObject>)
    private class Socket(val session: DefaultWebSocketServerSession) {
        val subscriptions = ConcurrentHashMap<String, Subscription>()
        var userId: String? = null
    }
    private class Failure(val status: HttpStatusCode, val body: JsonObject) : Exception()

    private val server: EmbeddedServer<*, *> = embeddedServer(CIO, host = "127.0.0.1", port = port) {
        install(WebSockets)
        routing {
            get("/rest/v1/{table}") { answer(call) { select(call.parameters["table"]!!, call.request.queryParameters.entries(), caller(call)) } }
            post("/rest/v1/rpc/{fn}") { answer(call) { rpc(call.parameters["fn"]!!, body(call).jsonObject, caller(call)) } }
            post("/rest/v1/{table}") {
                answer(call, HttpStatusCode.Created) {
                    insert(call.parameters["table"]!!, body(call), caller(call), call.request.header("Prefer").orEmpty())
                }
            }
            delete("/rest/v1/{table}") {
                answer(call, HttpStatusCode.NoContent) { remove(call.parameters["table"]!!, call.request.queryParameters.entries(), caller(call)) }
            }
            patch("/rest/v1/{table}") {
                // PATCH answers 200 with an empty body, and update always returns null, ignoring
                // Prefer: return=representation. PostgREST answers 204 by default and returns the
                // changed rows when asked.
                answer(call) { update(call.parameters["table"]!!, call.request.queryParameters.entries(), body(call).jsonObject, caller(call)) }
            }
            post("/auth/v1/token") { answer(call) { token(call.request.queryParameters["grant_type"], body(call).jsonObject) } }
            get("/auth/v1/user") { answer(call) { userJson(requireCaller(call).user) } }
            post("/auth/v1/logout") { answer(call, HttpStatusCode.NoContent) { logout(requireCaller(call), call.request.queryParameters["scope"]) } }
            post("/auth/v1/factors") { answer(call) { enroll(requireCaller(call), body(call).jsonObject) } }
            post("/auth/v1/factors/{id}/challenge") { answer(call) { challenge(requireCaller(call), call.parameters["id"]!!) } }
            post("/auth/v1/factors/{id}/verify") { answer(call) { verify(requireCaller(call), call.parameters["id"]!!, body(call).jsonObject) } }
            delete("/auth/v1/factors/{id}") { answer(call) { unenroll(requireCaller(call), call.parameters["id"]!!) } }
            post("/functions/v1/icon-read") {
                // The icon's bytes as they were uploaded, not JSON.
                val bytes = try {
                    if (call.request.header("apikey") != anonKey) throw Failure(HttpStatusCode.Unauthorized, error("Invalid API key"))
                    readIcon(requireCaller(call), body(call).jsonObject)
                } catch (e: Failure) {
                    return@post call.respondText(e.body.toString(), ContentType.Application.Json, e.status)
                }
                call.respondBytes(bytes, ContentType.Image.Any)
            }
            post("/functions/v1/{name}") { answer(call) { function(call, call.parameters["name"]!!) } }
            post("/family/accept/{id}") { answer(call) { synchronized(this@BackendServer) { accept(requireCaller(call).user, call.parameters["id"]!!) } } }
            webSocket("/realtime/v1/websocket") {
                if (call.request.queryParameters["apikey"] != anonKey) return@webSocket
                val socket = Socket(this)
                sockets += socket
                try {
                    for (frame in incoming) if (frame is Frame.Text) onMessage(socket, Json.parseToJsonElement(frame.readText()).jsonObject)
                } finally {
                    sockets -= socket
                }
            }
        }
    }.start(wait = false)

    /** Where the app reaches the server, e.g. `http://127.0.0.1:54321`. */
    val url: String = "http://127.0.0.1:" + runBlocking { server.engine.resolvedConnectors().first().port }

    override fun close() = server.stop(0, 0)

    // ---- the rows, as a test or the console sees them ----

    /** The rows of [table], in insertion order. */
    fun rows(table: String): List<JsonObject> = synchronized(this) { tables[table].orEmpty().toList() }

    /** Inserts [row] into [table] as the database owner (no row-level security) and tells Realtime. */
    fun insert(table: String, row: JsonObject) = synchronized(this) { store(table, row, upsert = true) }

    /** Whether a client has joined the Realtime [topic] (without the `realtime:` prefix). */
    fun joined(topic: String) = sockets.any { it.subscriptions.containsKey("realtime:$topic") }

    /** Sends a Realtime broadcast [event] to the subscribers of [topic] (without the `realtime:` prefix). */
    fun broadcast(topic: String, event: String, payload: JsonObject) {
        val message = message("realtime:$topic", "broadcast", buildJsonObject {
            put("type", "broadcast"); put("event", event); put("payload", payload)
        }, null)
        for (socket in sockets) if (socket.subscriptions.containsKey("realtime:$topic")) socket.session.outgoing.trySend(Frame.Text(message))
    }

    /** Publishes a release as the release tooling does: a row of `netcage_releases`, then the broadcast. */
    fun publishRelease(id: String, priority: String, version: String) {
        insert("netcage_releases", buildJsonObject {
            put("id", id); put("platform", "android"); put("channel", "production")
            put("priority", priority); put("version", version); put("published_at", Instant.now().toString())
        })
        broadcast("releases:android:production", "release", buildJsonObject { put("id", id) })
    }

    // ---- HTTP plumbing ----

    private suspend fun answer(call: ApplicationCall, status: HttpStatusCode = HttpStatusCode.OK, block: suspend () -> JsonElement?) {
        val (code, body) = try {
            if (call.request.header("apikey") != anonKey) throw Failure(HttpStatusCode.Unauthorized, error("Invalid API key"))
            status to block()
        } catch (e: Failure) {
            e.status to e.body
        }
        call.respondText(body?.toString() ?: "", ContentType.Application.Json, code)
    }

    private suspend fun body(call: ApplicationCall): JsonElement = call.receiveText().let { if (it.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(it) }

    private fun error(message: String, code: String? = null) = buildJsonObject {
        put("message", message); put("msg", message); put("error_code", code); put("code", code); put("details", null as String?); put("hint", null as String?)
    }

    private fun fail(status: HttpStatusCode, message: String, code: String? = null): Nothing = throw Failure(status, error(message, code))

    /** The signed-in caller, from a valid access token whose session still stands; null for the anon key. */
    private fun caller(call: ApplicationCall): Caller? {
        val bearer = call.request.header("Authorization")?.removePrefix("Bearer ") ?: return null
        if (bearer == anonKey) return null
        val claims = verifyJwt(bearer) ?: fail(HttpStatusCode.Unauthorized, "invalid JWT", "bad_jwt")
        return synchronized(this) {
            val session = sessions[claims["session_id"]?.jsonPrimitive?.content] ?: fail(HttpStatusCode.Unauthorized, "session not found", "session_not_found")
            Caller(users.getValue(session.userId), session).also {
                if (it.user.suspended) fail(HttpStatusCode.Forbidden, "the account is suspended", "user_suspended")
            }
        }
    }

    private fun requireCaller(call: ApplicationCall) = caller(call) ?: fail(HttpStatusCode.Unauthorized, "no session", "no_authorization")

    // ---- PostgREST ----

    private fun visible(row: JsonObject, caller: Caller?, table: String) =
        table == "netcage_releases" || row["user_id"]?.jsonPrimitive?.contentOrNull == caller?.user?.id

    private fun matches(row: JsonObject, filters: List<Pair<String, String>>) = filters.all { (column, filter) ->
        val value = row[column]?.jsonPrimitive?.contentOrNull
        // A value with reserved characters comes double-quoted, with backslash escapes.
        val operand = filter.substringAfter('.').let {
            if (it.length >= 2 && it.startsWith('"') && it.endsWith('"')) it.substring(1, it.length - 1).replace(Regex("\\\\(.)"), "$1") else it
        }
        // Only eq, neq, gt and lt are served, and every comparison is between strings. A value of
        // 10 fails gt.9, because "10" sorts before "9". PostgREST compares by the column's type
        // and also serves gte, lte, like, in, is and more; here those give 400 PGRST100.
        when (filter.substringBefore('.')) {
            "eq" -> value == operand
            "neq" -> value != operand
            "gt" -> value != null && value > operand
            "lt" -> value != null && value < operand
            else -> fail(HttpStatusCode.BadRequest, "unsupported filter $filter", "PGRST100")
        }
    }

    private fun select(table: String, query: Set<Map.Entry<String, List<String>>>, caller: Caller?): JsonArray {
        val reserved = setOf("select", "order", "limit", "offset", "columns")
        val filters = query.filter { it.key !in reserved }.flatMap { e -> e.value.map { e.key to it } }
        val params = query.associate { it.key to it.value.first() }
        // Row-level security here is one fixed rule rather than per-table policies. Releases are
        // visible to all; any other row is visible only when its user_id equals the caller's id,
        // so a row without user_id shows only to anon-key callers. A table never written gives an
        // empty list, whereas PostgREST answers an unknown table with an error.
        var rows = synchronized(this) { tables[table].orEmpty().filter { visible(it, caller, table) && matches(it, filters) } }
        params["order"]?.let { order ->
            val column = order.substringBefore('.')
            // Rows sort by one column's text, and .desc only reverses that order. Null values
            // therefore come first ascending and last descending, the reverse of PostgreSQL's
            // defaults. With order=a.asc,b.desc the list is sorted by a alone, then reversed
            // because of b's .desc.
            rows = rows.sortedBy { it[column]?.jsonPrimitive?.contentOrNull }
            if (order.contains(".desc")) rows = rows.reversed()
        }
        // offset is kept out of the filters but never applied, so every page starts at the first
        // row; PostgREST skips that many rows.
        params["limit"]?.let { rows = rows.take(it.toInt()) }
        // select keeps plain top-level column names only. A renamed column (alias:col) or an
        // embedded resource matches no key and is dropped.
        val columns = params["select"]?.split(',')?.map { it.trim() }?.takeIf { "*" !in it }
        return JsonArray(rows.map { row -> if (columns == null) row else JsonObject(row.filterKeys { it in columns }) })
    }

    private fun insert(table: String, body: JsonElement, caller: Caller?, prefer: String): JsonElement? {
        val rows = if (body is JsonArray) body.map { it.jsonObject } else listOf(body.jsonObject)
        val stored = synchronized(this) {
            rows.map { row ->
                if (row["user_id"]?.jsonPrimitive?.contentOrNull != caller?.user?.id) {
                    fail(HttpStatusCode.Forbidden, "new row violates row-level security policy for table \"$table\"", "42501")
                }
                // An upsert matches on the table's UNIQUE_KEYS, or on id. PostgREST's on_conflict
                // query parameter is never seen here, because insert receives no query parameters.
                store(table, row, upsert = "merge-duplicates" in prefer)
            }
        }
        return if ("return=representation" in prefer) JsonArray(stored) else null
    }

    /** Writes one row; a duplicate key is refused (23505) unless upserting. Caller holds the lock. */
    private fun store(table: String, row: JsonObject, upsert: Boolean): JsonObject {
        val list = tables.getOrPut(table) { ArrayList() }
        val now = Instant.now().toString()
        val keys = UNIQUE_KEYS[table] ?: listOf("id")
        val existing = list.indexOfFirst { old -> keys.all { old[it] != null && old[it] == row[it] } }
        if (table == "netcage_configs" && existing >= 0) {
            // Each upload keeps the replaced row as a version of the history (netcage_list_config_versions).
            configVersions += JsonObject(list[existing] + ("version_id" to JsonPrimitive(UUID.randomUUID().toString())))
        } else if (existing >= 0 && !upsert) {
            fail(HttpStatusCode.Conflict, "duplicate key value violates unique constraint \"${table}_pkey\"", "23505")
        }
        val written = JsonObject(buildMap<String, JsonElement> {
            put("created_at", JsonPrimitive(now))
            if (existing >= 0) putAll(list[existing])
            putAll(row.mapValues { (k, v) -> if (k.endsWith("_at") && v is JsonPrimitive && v.contentOrNull == "now") JsonPrimitive(now) else v })
            if (table == "netcage_configs") put("updated_at", JsonPrimitive(now))
        })
        val old = if (existing >= 0) list.set(existing, written) else null.also { list += written }
        changed(table, if (old == null) "INSERT" else "UPDATE", written, old)
        return written
    }

    private fun update(table: String, query: Set<Map.Entry<String, List<String>>>, values: JsonObject, caller: Caller?): JsonElement? {
        val filters = query.filter { it.key != "columns" && it.key != "select" }.flatMap { e -> e.value.map { e.key to it } }
        synchronized(this) {
            val list = tables[table].orEmpty()
            for (row in list.filter { visible(it, caller, table) && matches(it, filters) }) store(table, JsonObject(row + values), upsert = true)
        }
        return null
    }

    private fun remove(table: String, query: Set<Map.Entry<String, List<String>>>, caller: Caller?): JsonElement? {
        val filters = query.filter { it.key != "select" }.flatMap { e -> e.value.map { e.key to it } }
        synchronized(this) {
            val list = tables[table] ?: return null
            for (row in list.filter { visible(it, caller, table) && matches(it, filters) }) {
                list.remove(row)
                changed(table, "DELETE", null, row)
            }
        }
        return null
    }

    private fun rpc(name: String, params: JsonObject, caller: Caller?): JsonElement = synchronized(this) {
        fun param(key: String) = params[key]?.jsonPrimitive?.contentOrNull
        fun signedIn() = caller ?: fail(HttpStatusCode.Unauthorized, "permission denied for function $name", "42501")
        when (name) {
            "netcage_latest_release" -> JsonArray(tables["netcage_releases"].orEmpty()
                .filter { it["platform"]?.jsonPrimitive?.content == param("p_platform") && it["channel"]?.jsonPrimitive?.content == param("p_channel") }
                .takeLast(1).map { JsonObject(it.filterKeys { k -> k in setOf("id", "priority", "version") }) })
            "netcage_list_config_versions" -> {
                val mine = configVersions.filter { it["user_id"]?.jsonPrimitive?.content == signedIn().user.id }.reversed()
                val start = param("p_cursor")?.let { c -> mine.indexOfFirst { it["version_id"]?.jsonPrimitive?.content == c } }?.takeIf { it >= 0 } ?: 0
                val limit = params["p_limit"]?.jsonPrimitive?.intOrNull ?: 20
                buildJsonObject {
                    put("versions", JsonArray(mine.drop(start).take(limit)))
                    put("next_cursor", mine.getOrNull(start + limit)?.get("version_id") ?: JsonNull)
                }
            }
            "netcage_restore_config_version" -> {
                val user = signedIn().user.id
                val version = configVersions.firstOrNull { it["version_id"]?.jsonPrimitive?.content == param("p_version_id") && it["user_id"]?.jsonPrimitive?.content == user }
                    ?: fail(HttpStatusCode.NotFound, "config version not found", "P0002")
                store("netcage_configs", JsonObject(version.filterKeys { it != "version_id" && it != "updated_at" } + mapOf(
                    "updated_by_device" to JsonPrimitive(param("p_device")), "app_version_code" to (params["p_app_version_code"] ?: JsonNull))), upsert = true)
            }
            "netcage_recent_sign_ins" -> {
                val me = signedIn()
                JsonArray(sessions.values.filter { it.userId == me.user.id }.map { s ->
                    buildJsonObject {
                        put("session_id", s.id); put("client", "netcage_android"); put("signed_in_at", s.createdAt)
                        put("system", "android")
                        put("second_step", when { "recovery" in s.amr -> "recovery"; "remembered" in s.amr -> "remembered"; s.aal == "aal2" -> "code"; else -> null })
                        put("active", true); put("current", s === me.session)
                    }
                })
            }
            "netcage_plan_status" -> planStatus(signedIn().user.id)
            else -> fail(HttpStatusCode.NotFound, "Could not find the function public.$name", "PGRST202")
        }
    }

    /** The user's plan (a `netcage_plans` row, else free) with its limits, and what the user's rows use of them. */
    private fun planStatus(userId: String): JsonObject {
        fun mine(table: String) = tables[table].orEmpty().filter { it["user_id"]?.jsonPrimitive?.contentOrNull == userId }
        val row = mine("netcage_plans").firstOrNull()
        val id = row?.get("plan_id")?.jsonPrimitive?.contentOrNull ?: "free"
        val (name, limits) = PLANS[id] ?: PLANS.getValue("free")
        return buildJsonObject {
            put("plan", buildJsonObject {
                put("id", id); put("name", name); put("max_devices", limits[0]); put("max_icons", limits[1]); put("max_packs", limits[2])
            })
            put("usage", buildJsonObject {
                put("devices", mine("netcage_devices").size); put("icons", mine("netcage_icons").size); put("packs", mine("netcage_packs").size)
            })
            familyOf(userId)?.let { put("family", it) }
            row?.get("status")?.jsonPrimitive?.contentOrNull?.let { status ->
                put("subscription", buildJsonObject { put("status", status); put("renews_at", row["renews_at"] ?: JsonNull) })
            }
        }
    }

    /** Gives [userId] the plan [planId] as the store's purchase hook does: the row, then a "plan_changed" broadcast. */
    fun setPlan(userId: String, planId: String, status: String?) {
        insert("netcage_plans", buildJsonObject { put("user_id", userId); put("plan_id", planId); put("status", status) })
        // A family plan makes its buyer the owner of a family.
        if (planId == "family") synchronized(this) {
            if (memberRow(userId) == null) {
                val familyId = UUID.randomUUID().toString()
                store("netcage_families", buildJsonObject { put("id", familyId); put("owner_id", userId) }, upsert = false)
                store("netcage_family_members", buildJsonObject {
                    put("family_id", familyId); put("user_id", userId); put("email", users[userId]?.email); put("role", "owner")
                }, upsert = false)
            }
        }
        broadcast("plan:$userId", "plan_changed", buildJsonObject { put("plan_id", planId) })
    }

    // ---- Realtime ----

    private fun message(topic: String, event: String, payload: JsonObject, ref: String?) = buildJsonObject {
        put("topic", topic); put("event", event); put("payload", payload); put("ref", ref)
    }.toString()

    private fun reply(socket: Socket, topic: String, ref: String?, status: String, response: JsonObject) {
        socket.session.outgoing.trySend(Frame.Text(message(topic, "phx_reply", buildJsonObject { put("status", status); put("response", response) }, ref)))
    }

    private fun onMessage(socket: Socket, message: JsonObject) {
        val topic = message["topic"]!!.jsonPrimitive.content
        val ref = message["ref"]?.jsonPrimitive?.contentOrNull
        val payload = message["payload"]?.jsonObject ?: JsonObject(emptyMap())
        when (message["event"]?.jsonPrimitive?.content) {
            "heartbeat" -> reply(socket, topic, ref, "ok", JsonObject(emptyMap()))
            "access_token" -> socket.userId = userOfToken(payload["access_token"]) ?: socket.userId
            "phx_join" -> {
                val config = payload["config"]?.jsonObject ?: JsonObject(emptyMap())
                val userId = userOfToken(payload["access_token"])
                // A private channel needs only a valid token here. Supabase Realtime also checks
                // the RLS policies on realtime.messages before it lets a user join.
                if (config["private"]?.jsonPrimitive?.booleanOrNull == true && userId == null) {
                    reply(socket, topic, ref, "error", buildJsonObject { put("reason", "Unauthorized: private channels need a signed-in user") })
                    return
                }
                socket.userId = userId
                val changes = config["postgres_changes"]?.jsonArray.orEmpty().map {
                    JsonObject(it.jsonObject + ("id" to JsonPrimitive(synchronized(this) { nextChangeId++ })))
                }
                socket.subscriptions[topic] = Subscription(topic, config["broadcast"]?.jsonObject?.get("self")?.jsonPrimitive?.booleanOrNull == true, userId, changes)
                reply(socket, topic, ref, "ok", buildJsonObject { put("postgres_changes", JsonArray(changes)) })
            }
            "phx_leave" -> {
                socket.subscriptions.remove(topic)
                reply(socket, topic, ref, "ok", JsonObject(emptyMap()))
            }
            "broadcast" -> for (other in sockets) {
                if (other.subscriptions.containsKey(topic) && (other !== socket || other.subscriptions[topic]!!.self)) {
                    other.session.outgoing.trySend(Frame.Text(message(topic, "broadcast", payload, null)))
                }
            }
        }
    }

    private fun userOfToken(token: JsonElement?): String? =
        (token as? JsonPrimitive)?.contentOrNull?.let { verifyJwt(it) }?.get("sub")?.jsonPrimitive?.content

    /** Tells each subscriber whose postgres_changes binding matches a change of [table]; a row with an owner goes to its owner only. */
    private fun changed(table: String, type: String, record: JsonObject?, old: JsonObject?) {
        val row = record ?: old ?: return
        val owner = row["user_id"]?.jsonPrimitive?.contentOrNull
        for (socket in sockets) for (sub in socket.subscriptions.values) {
            // Receivers are chosen by one rule instead of RLS. A row with a user_id reaches only
            // sockets whose last accepted token named that user; a row without one reaches every
            // matching subscription.
            if (owner != null && owner != socket.userId) continue
            val ids = sub.changes.filter { change ->
                fun field(name: String) = change[name]?.jsonPrimitive?.contentOrNull
                field("schema") == "public" && (field("table") == null || field("table") == table) &&
                    (field("event") == "*" || field("event") == type) &&
                    (field("filter")?.let { f -> matches(row, listOf(f.substringBefore('=') to f.substringAfter('='))) } ?: true)
            }.map { it["id"]!! }
            if (ids.isEmpty()) continue
            val data = buildJsonObject {
                put("schema", "public"); put("table", table); put("commit_timestamp", Instant.now().toString()); put("type", type)
                put("record", record ?: JsonObject(emptyMap())); put("old_record", old ?: JsonObject(emptyMap()))
                // Every column is reported with type text, whatever its value, whereas Supabase
                // Realtime reports each column's database type.
                put("columns", buildJsonArray { row.keys.forEach { add(buildJsonObject { put("name", it); put("type", "text") }) } })
                put("errors", JsonNull)
            }
            socket.session.outgoing.trySend(Frame.Text(message(sub.topic, "postgres_changes", buildJsonObject {
                put("ids", JsonArray(ids)); put("data", data)
            }, null)))
        }
    }

    // ---- Auth ----

    private fun token(grant: String?, body: JsonObject): JsonElement = synchronized(this) {
        // Only the id_token and refresh_token grants are served. Supabase Auth's password and pkce
        // grants, among others, answer 400 here.
        when (grant) {
            "id_token" -> {
                if (body["provider"]?.jsonPrimitive?.contentOrNull != "google" || !googleSignIn) {
                    fail(HttpStatusCode.BadRequest, "Provider (issuer \"https://accounts.google.com\") is not enabled", "provider_disabled")
                }
                val idToken = body["id_token"]?.jsonPrimitive?.contentOrNull ?: fail(HttpStatusCode.BadRequest, "id_token required", "validation_failed")
                // jwtClaims only decodes the payload. The ID token's signature is not checked
                // here, whereas Supabase Auth verifies it against the provider's published keys. A
                // token that cannot be decoded gives 400 bad_jwt.
                val claims = runCatching { jwtClaims(idToken) }.getOrNull() ?: fail(HttpStatusCode.BadRequest, "bad ID token", "bad_jwt")
                if (claims["iss"]?.jsonPrimitive?.contentOrNull != "https://accounts.google.com") fail(HttpStatusCode.BadRequest, "bad issuer", "bad_jwt")
                if ((claims["exp"]?.jsonPrimitive?.content?.toLong() ?: 0) < Instant.now().epochSecond) fail(HttpStatusCode.BadRequest, "ID token expired", "bad_jwt")
                // The token carries the SHA-256 of the nonce; the client sends the nonce itself.
                val hashed = claims["nonce"]?.jsonPrimitive?.contentOrNull
                val nonce = body["nonce"]?.jsonPrimitive?.contentOrNull
                if (hashed != null && (nonce == null || sha256(nonce) != hashed)) fail(HttpStatusCode.BadRequest, "Nonces mismatch", "bad_jwt")
                val sub = claims["sub"]!!.jsonPrimitive.content
                val user = users.values.firstOrNull { it.sub == sub }
                    ?: User(UUID.randomUUID().toString(), sub, claims["email"]?.jsonPrimitive?.contentOrNull, Instant.now().toString()).also { users[it.id] = it }
                val session = Session(UUID.randomUUID().toString(), user.id, token(24), Instant.now().toString())
                sessions[session.id] = session
                sessionJson(user, session)
            }
            "refresh_token" -> {
                val session = sessions.values.firstOrNull { it.refreshToken == body["refresh_token"]?.jsonPrimitive?.contentOrNull }
                    ?: fail(HttpStatusCode.BadRequest, "Invalid Refresh Token: Refresh Token Not Found", "refresh_token_not_found")
                session.refreshToken = token(24)
                sessionJson(users.getValue(session.userId), session)
            }
            else -> fail(HttpStatusCode.BadRequest, "unsupported grant type", "validation_failed")
        }
    }

    private fun logout(caller: Caller, scope: String?): JsonElement? = synchronized(this) {
        sessions.values.removeAll { s ->
            when (scope) {
                "global" -> s.userId == caller.user.id
                "others" -> s.userId == caller.user.id && s !== caller.session
                else -> s === caller.session
            }
        }
        null
    }

    private fun enroll(caller: Caller, body: JsonObject): JsonElement = synchronized(this) {
        // Only TOTP factors enroll; Supabase Auth also enrolls phone factors.
        if (body["factor_type"]?.jsonPrimitive?.contentOrNull != "totp") fail(HttpStatusCode.UnprocessableEntity, "only TOTP factors are served", "mfa_factor_not_found")
        val secret = ByteArray(20).also { random.nextBytes(it) }
        val factor = Factor(UUID.randomUUID().toString(), body["friendly_name"]?.jsonPrimitive?.contentOrNull, secret, Instant.now().toString())
        caller.user.factors += factor
        val issuer = body["issuer"]?.jsonPrimitive?.contentOrNull ?: "NetCage"
        // qr_code is a text/plain data URI that carries the otpauth URI, not the SVG image that
        // Supabase Auth returns.
        val uri = "otpauth://totp/$issuer:${caller.user.email}?secret=${base32(secret)}&issuer=$issuer"
        buildJsonObject {
            put("id", factor.id); put("type", "totp"); put("friendly_name", factor.name)
            put("totp", buildJsonObject { put("qr_code", "data:text/plain;charset=utf-8,$uri"); put("secret", base32(secret)); put("uri", uri) })
        }
    }

    private fun factorOf(caller: Caller, id: String) =
        caller.user.factors.firstOrNull { it.id == id } ?: fail(HttpStatusCode.NotFound, "Factor not found", "mfa_factor_not_found")

    private fun challenge(caller: Caller, factorId: String): JsonElement = synchronized(this) {
        val id = UUID.randomUUID().toString()
        val expires = Instant.now().epochSecond + 300
        factorOf(caller, factorId).challenges[id] = expires
        buildJsonObject { put("id", id); put("type", "totp"); put("expires_at", expires) }
    }

    private fun verify(caller: Caller, factorId: String, body: JsonObject): JsonElement = synchronized(this) {
        if (caller.user.lockedUntil?.isAfter(Instant.now()) == true) fail(HttpStatusCode.TooManyRequests, "Too many attempts", "over_request_rate_limit")
        val factor = factorOf(caller, factorId)
        val expires = factor.challenges.remove(body["challenge_id"]?.jsonPrimitive?.contentOrNull)
            ?: fail(HttpStatusCode.NotFound, "Challenge not found", "mfa_challenge_expired")
        if (expires < Instant.now().epochSecond) fail(HttpStatusCode.UnprocessableEntity, "Challenge expired", "mfa_challenge_expired")
        val step = Instant.now().epochSecond / 30
        val code = body["code"]?.jsonPrimitive?.contentOrNull
        if ((-1L..1L).none { totp(factor.secret, step + it) == code }) fail(HttpStatusCode.UnprocessableEntity, "Invalid TOTP code entered", "mfa_verification_failed")
        factor.verified = true
        caller.user.lastCodeAt = Instant.now().toString()
        caller.session.aal = "aal2"
        caller.session.amr += "totp"
        sessionJson(caller.user, caller.session)
    }

    private fun unenroll(caller: Caller, factorId: String): JsonElement = synchronized(this) {
        caller.user.factors -= factorOf(caller, factorId)
        buildJsonObject { put("id", factorId) }
    }

    private fun userJson(user: User) = buildJsonObject {
        put("id", user.id); put("aud", "authenticated"); put("role", "authenticated"); put("email", user.email)
        put("created_at", user.createdAt); put("updated_at", user.createdAt); put("last_sign_in_at", user.createdAt)
        // Several fields are fixed. The provider is always google, identities is always empty, and
        // updated_at and last_sign_in_at repeat created_at. Supabase Auth reports the user's
        // linked identities and the actual times.
        put("app_metadata", buildJsonObject { put("provider", "google"); put("providers", buildJsonArray { add(JsonPrimitive("google")) }) })
        put("user_metadata", buildJsonObject { put("email", user.email) })
        put("factors", JsonArray(user.factors.map { f ->
            buildJsonObject {
                put("id", f.id); put("friendly_name", f.name); put("factor_type", "totp")
                put("status", if (f.verified) "verified" else "unverified"); put("created_at", f.createdAt); put("updated_at", f.createdAt)
            }
        }))
        put("identities", JsonArray(emptyList()))
    }

    private fun sessionJson(user: User, session: Session): JsonObject {

        val now = Instant.now().epochSecond
        val access = jwt(buildJsonObject {
            put("sub", user.id); put("email", user.email); put("aud", "authenticated"); put("role", "authenticated")
            put("iat", now); put("exp", now + 3600); put("session_id", session.id); put("aal", session.aal)
            put("amr", JsonArray(session.amr.map { buildJsonObject { put("method", it); put("timestamp", now) } }))
        })
        return buildJsonObject {
            put("access_token", access); put("refresh_token", session.refreshToken); put("expires_in", 3600)
            put("expires_at", now + 3600); put("token_type", "bearer"); put("user", userJson(user))
        }
    }

    // ---- Edge Functions ----

    private suspend fun function(call: ApplicationCall, name: String): JsonElement? {
        val body = body(call).jsonObject
        // A shared pack is read, and reported, by anyone with its link.
        if (name == "pack-read") return synchronized(this) { readPack(body["code"]?.jsonPrimitive?.contentOrNull) }
        if (name == "pack-report") return synchronized(this) { reportPack(body) }
        val caller = requireCaller(call)
        val deviceToken = call.request.header("X-MFA-Device-Token")
        return synchronized(this) {
            when (name) {
                "delete-account" -> {
                    removeUser(caller.user.id)
                    buildJsonObject { put("deleted", true) }
                }
                "admin-api" -> buildJsonObject { put("result", admin(caller, body["action"]?.jsonPrimitive?.contentOrNull, body["input"] as? JsonObject ?: JsonObject(emptyMap()))) }
                "admin-delete-account" -> adminDelete(caller, body)
                "mfa-trust" -> trust(caller, body["action"]?.jsonPrimitive?.contentOrNull, body, deviceToken)
                "mfa-recover" -> recover(caller, body["action"]?.jsonPrimitive?.contentOrNull, body)
                "support-submit" -> submitSupport(caller, body)
                "invite" -> invite(caller.user, body)
                "family-cancel" -> {
                    val familyId = ownedFamily(caller.user)
                    val id = body["invitation_id"]?.jsonPrimitive?.contentOrNull
                    if (tables["netcage_family_invitations"]?.removeAll { it.text("id") == id && it.text("family_id") == familyId } != true) {
                        fail(HttpStatusCode.NotFound, "invitation not found", "not_found")
                    }
                    familyChanged(familyId)
                }
                "family-remove" -> {
                    val familyId = ownedFamily(caller.user)
                    val member = body["user_id"]?.jsonPrimitive?.contentOrNull
                    if (member == caller.user.id) fail(HttpStatusCode.BadRequest, "the owner cannot leave the family", "owner_cannot_leave")
                    val row = memberRow(member)?.takeIf { it.text("family_id") == familyId } ?: fail(HttpStatusCode.NotFound, "member not found", "not_found")
                    tables["netcage_family_members"]!!.remove(row)
                    familyChanged(familyId, member)
                }
                "family-leave" -> {
                    val row = memberRow(caller.user.id) ?: fail(HttpStatusCode.NotFound, "not in a family", "not_found")
                    if (row.text("role") == "owner") fail(HttpStatusCode.BadRequest, "the owner cannot leave the family", "owner_cannot_leave")
                    tables["netcage_family_members"]!!.remove(row)
                    familyChanged(row.text("family_id"), caller.user.id)
                }
                "icon-upload" -> uploadIcon(caller, body)
                "pack-publish" -> publishPack(caller, body)
                else -> fail(HttpStatusCode.NotFound, "Function not found", "not_found")
            }
        }
    }

    /** A support request as the support-submit function keeps it: a row of `netcage_support_requests`, open until answered. */
    private fun submitSupport(caller: Caller, body: JsonObject): JsonElement {
        val text = body["body"]?.jsonPrimitive?.contentOrNull?.trim().orEmpty()
        if (body["kind"]?.jsonPrimitive?.contentOrNull !in setOf("issue", "request") || text.isEmpty()) {
            fail(HttpStatusCode.BadRequest, "kind and body are required", "invalid_request")
        }
        val hourAgo = Instant.now().minusSeconds(3600)
        val recent = tables["netcage_support_requests"].orEmpty().count {
            it["user_id"]?.jsonPrimitive?.content == caller.user.id && Instant.parse(it["created_at"]!!.jsonPrimitive.content).isAfter(hourAgo)
        }
        if (recent >= SUPPORT_PER_HOUR) fail(HttpStatusCode.TooManyRequests, "too_many_requests", "too_many_requests")
        val row = store("netcage_support_requests", JsonObject(body.filterKeys { it in SUPPORT_FIELDS } + mapOf(
            "id" to JsonPrimitive(UUID.randomUUID().toString()), "user_id" to JsonPrimitive(caller.user.id),
            "body" to JsonPrimitive(text), "status" to JsonPrimitive("open"))), upsert = false)
        return buildJsonObject { put("id", row["id"]!!) }
    }

    private fun removeUser(id: String) {
        users.remove(id)
        sessions.values.removeAll { it.userId == id }
        trustedDevices.removeAll { it.userId == id }
        configVersions.removeAll { it["user_id"]?.jsonPrimitive?.contentOrNull == id }
        for (rows in tables.values) rows.removeAll { it["user_id"]?.jsonPrimitive?.contentOrNull == id }
    }

    // ---- Admin ----

    /** Gives [userId] an admin role (`admin`, `superadmin`), as the project's owner does in its dashboard. */
    fun setRole(userId: String, role: String) = insert("netcage_admins", buildJsonObject { put("user_id", userId); put("role", role) })

    /** A user who signed in elsewhere (for the console's lists). */
    fun addUser(email: String): String = synchronized(this) {
        User(UUID.randomUUID().toString(), "sub-" + token(8), email, Instant.now().toString()).also { users[it.id] = it }.id
    }

    fun suspended(userId: String) = synchronized(this) { users[userId]?.suspended }

    /** Gives [userId] a verified two-step factor, as set up in an authenticator app; its base32 key. */
    fun addFactor(userId: String): String = synchronized(this) {
        val secret = ByteArray(20).also { java.security.SecureRandom().nextBytes(it) }
        users.getValue(userId).factors += Factor(UUID.randomUUID().toString(), "Authenticator", secret, Instant.now().toString()).apply { verified = true }
        base32(secret)
    }

    private fun roleOf(caller: Caller) = roleOf(caller.user.id)

    private fun roleOf(userId: String) = tables["netcage_admins"].orEmpty().firstOrNull { it.text("user_id") == userId }?.text("role")

    /** A user's two-step sign-in as the console shows it. */
    private fun twoStep(user: User) = buildJsonObject {
        put("enabled", user.factors.any { it.verified }); put("codes_left", user.recoveryCodes.size)
        put("trusted_devices", trustedDevices.count { it.userId == user.id }); put("added_at", user.factors.firstOrNull { it.verified }?.createdAt)
        put("last_code_at", user.lastCodeAt); put("last_reset_at", user.lastResetAt)
    }

    private fun userRow(user: User) = buildJsonObject {
        put("user_id", user.id); put("email", user.email); put("created_at", user.createdAt)
        put("status", if (user.suspended) "suspended" else "active"); put("revision", user.revision)
    }

    /** One page of [rows] (cursor: the offset), searched in their text values and filtered by status. */
    private fun page(rows: List<JsonObject>, input: JsonObject): JsonObject {
        val search = input.text("search")?.lowercase()
        val status = input.text("status")
        val matching = rows.filter { row ->
            (search == null || row.values.any { (it as? JsonPrimitive)?.contentOrNull?.lowercase()?.contains(search) == true }) &&
                (status == null || (row.text("status") ?: row.text("state")) == status)
        }
        val from = input.text("cursor")?.toIntOrNull() ?: 0
        val limit = input.text("limit")?.toIntOrNull() ?: 50
        return buildJsonObject {
            put("items", JsonArray(matching.drop(from).take(limit)))
            put("next_cursor", if (from + limit < matching.size) JsonPrimitive((from + limit).toString()) else JsonNull)
        }
    }

    /** An audit row, broadcast to the consoles (`admin:audit`). */
    private fun audit(caller: Caller, action: String, subjectId: String, kind: String? = null, requestId: String? = null) = store("netcage_admin_audit", buildJsonObject {
        put("id", UUID.randomUUID().toString()); put("action", action); put("subject_id", subjectId); put("actor_id", caller.user.id)
        kind?.let { put("kind", it) }; requestId?.let { put("request_id", it) }; put("created_at", Instant.now().toString())
    }, upsert = false).also { broadcast("admin:audit", "audit", it) }

    /** The function `admin-api`: refused to a caller without an admin role. */
    private fun admin(caller: Caller, action: String?, input: JsonObject): JsonObject {
        val role = roleOf(caller) ?: fail(HttpStatusCode.Forbidden, "admins only", "forbidden")
        fun table(name: String) = tables[name].orEmpty()
        fun user(id: String?) = users[id] ?: fail(HttpStatusCode.NotFound, "user not found", "not_found")
        fun support(id: String?) = table("netcage_support_requests").firstOrNull { it.text("id") == id } ?: fail(HttpStatusCode.NotFound, "request not found", "not_found")
        fun supportRow(row: JsonObject) = JsonObject(row + ("contact_email" to JsonPrimitive(users[row.text("user_id")]?.email)))
        return when (action) {
            "capabilities" -> buildJsonObject {
                put("user_id", caller.user.id); put("email", caller.user.email)
                put("role", role); val superadmin = role == "superadmin"
                put("can_manage_roles", superadmin); put("can_manage_settings", superadmin); put("can_view_backups", superadmin)
            }
            "overview" -> buildJsonObject {
                put("users", users.size); put("open_support", table("netcage_support_requests").count { it.text("status") == "open" })
                put("open_reports", table("netcage_pack_reports").count { it.text("status") == "open" })
                put("active_packs", table("netcage_packs").count { it.text("status") == "active" }); put("failed_jobs", table("netcage_jobs").count { it.text("status") == "failed" })
            }
            "team.two_step" -> buildJsonObject {
                put("items", JsonArray(table("netcage_admins").mapNotNull { row -> users[row.text("user_id")]?.let { u ->
                    buildJsonObject { put("user_id", u.id); put("email", u.email); put("role", row.text("role")); put("two_step", twoStep(u)) }
                } }))
            }
            "users.list" -> {
                // The two-step filter (mfa-on, mfa-off) is read here; other statuses by page.
                val twoStepFilter = input.text("status")?.takeIf { it.startsWith("mfa-") }
                val rows = users.values.filter { twoStepFilter == null || (it.factors.any { f -> f.verified } == (twoStepFilter == "mfa-on")) }
                    .map { JsonObject(userRow(it) + ("two_step" to JsonPrimitive(it.factors.any { f -> f.verified }))) }
                page(rows, if (twoStepFilter == null) input else JsonObject(input - "status"))
            }
            "support.list" -> page(table("netcage_support_requests").map(::supportRow), input)
            "moderation.list" -> page(table("netcage_pack_reports"), input)
            "audit.list" -> page(table("netcage_admin_audit").reversed(), input)
            "jobs.list" -> page(table("netcage_jobs"), input)
            "promotions.list" -> page(table("netcage_promotions"), input)
            "settings.get" -> table("netcage_admin_settings").firstOrNull() ?: JsonObject(emptyMap())
            "users.detail" -> user(input.text("user_id")).let { u ->
                JsonObject(userRow(u) + mapOf("plan" to ((planStatus(u.id)["plan"] as JsonObject)["name"] ?: JsonNull),
                    "two_step" to twoStep(u), "role" to JsonPrimitive(roleOf(u.id))))
            }
            "support.detail" -> supportRow(support(input.text("id")))
            "moderation.detail" -> table("netcage_pack_reports").firstOrNull { it.text("id") == input.text("id") } ?: fail(HttpStatusCode.NotFound, "report not found", "not_found")
            "users.suspend", "users.reinstate" -> {
                val u = user(input.text("user_id"))
                if (input.text("expected_revision")?.toLongOrNull() != u.revision) fail(HttpStatusCode.Conflict, "the user changed", "stale_revision")
                u.suspended = action == "users.suspend"
                u.revision++
                audit(caller, action, u.id)
                userRow(u)
            }
            "support.reply" -> {
                val reply = input.text("reply")?.trim().orEmpty().ifEmpty { fail(HttpStatusCode.BadRequest, "reply required", "invalid_request") }
                val row = answerSupport(support(input.text("id")).text("id")!!, reply)
                audit(caller, action, row.text("id")!!)
                supportRow(row)
            }
            "two_step.reset" -> {
                if (role != "superadmin") fail(HttpStatusCode.Forbidden, "superadmins only", "superadmin_required")
                val u = user(input.text("user_id"))
                if (u.id == caller.user.id) fail(HttpStatusCode.Forbidden, "your own two-step sign-in is not reset here", "own_account")
                if (roleOf(u.id) == "superadmin") fail(HttpStatusCode.Forbidden, "a superadmin's two-step sign-in is never reset", "protected")
                if (u.factors.none { it.verified }) fail(HttpStatusCode.BadRequest, "two-step sign-in is off", "nothing_to_reset")
                if (table("netcage_support_requests").none { it.text("id") == input.text("reference")?.trim() && it.text("user_id") == u.id }) {
                    fail(HttpStatusCode.NotFound, "no support request of the user has this reference", "reference_not_found")
                }
                if ((input.text("checks")?.trim()?.length ?: 0) < 10) fail(HttpStatusCode.BadRequest, "the identity checks are required", "invalid_request")
                // The superadmin's own authenticator confirms the reset.
                val step = Instant.now().epochSecond / 30
                val code = input.text("code")?.trim()
                if (caller.user.factors.filter { it.verified }.none { f -> (-1L..1L).any { totp(f.secret, step + it) == code } }) {
                    fail(HttpStatusCode.Forbidden, "the code does not match", "invalid_code")
                }
                u.factors.clear(); u.recoveryCodes.clear(); trustedDevices.removeAll { it.userId == u.id }
                u.lastResetAt = Instant.now().toString(); u.revision++
                audit(caller, action, u.id)
                buildJsonObject { put("user_id", u.id); put("recorded", true) }
            }
            "promotions.save" -> {
                // A promotion is one product's in one placement; its revision is 0 before the first save.
                val rows = tables.getOrPut("netcage_promotions") { ArrayList() }
                val product = input.text("product_id")?.takeIf { it.isNotBlank() } ?: fail(HttpStatusCode.BadRequest, "product_id required", "invalid_request")
                val placement = input.text("placement")?.takeIf { it.isNotBlank() } ?: fail(HttpStatusCode.BadRequest, "placement required", "invalid_request")
                val existing = rows.firstOrNull { it.text("product_id") == product && it.text("placement") == placement }
                val revision = existing?.text("revision")?.toLong() ?: 0L
                if (input.text("expected_revision")?.toLongOrNull() != revision) fail(HttpStatusCode.Conflict, "the promotion changed", "stale_revision")
                val row = JsonObject(input.filterKeys { it.isNotEmpty() && it != "expected_revision" } + mapOf(
                    "id" to (existing?.get("id") ?: JsonPrimitive(UUID.randomUUID().toString())), "revision" to JsonPrimitive(revision + 1),
                    "status" to JsonPrimitive("active"), "updated_at" to JsonPrimitive(Instant.now().toString())))
                existing?.let { rows.remove(it) }
                rows += row
                audit(caller, action, row.text("id")!!)
                row
            }
            "settings.save" -> {
                if (role != "superadmin") fail(HttpStatusCode.Forbidden, "superadmins only", "superadmin_required")
                val revision = table("netcage_admin_settings").firstOrNull()?.text("revision")?.toLong() ?: 0L
                if (input.text("expected_revision")?.toLongOrNull() != revision) fail(HttpStatusCode.Conflict, "the settings changed", "stale_revision")
                val row = buildJsonObject {
                    for (key in listOf("pack_publishing_enabled", "support_intake_enabled", "promotions_enabled")) put(key, input.text(key) == "true")
                    put("revision", revision + 1); put("updated_at", Instant.now().toString())
                }
                tables["netcage_admin_settings"] = mutableListOf(row)
                audit(caller, action, "settings")
                row
            }
            "view.start" -> {
                if (input.text("kind") != "support") fail(HttpStatusCode.BadRequest, "only a support request's user is viewed", "invalid_request")
                val target = support(input.text("id")).text("user_id")!!
                val session = ViewSession(UUID.randomUUID().toString(), caller.user.id, target, Instant.now().plusSeconds(VIEW_SECONDS))
                viewSessions += session
                audit(caller, action, target)
                buildJsonObject { put("session_id", session.id); put("expires_at", session.expiresAt.toString()) }
            }
            "view.config", "view.end" -> {
                val session = viewSessions.firstOrNull { it.id == input.text("session_id") && it.adminId == caller.user.id }
                    ?: fail(HttpStatusCode.NotFound, "no such view session", "not_found")
                if (action == "view.end" || session.expiresAt.isBefore(Instant.now())) viewSessions.remove(session)
                if (action == "view.end") {
                    audit(caller, action, session.targetId)
                    return buildJsonObject { put("session_id", session.id) }
                }
                if (session.expiresAt.isBefore(Instant.now())) fail(HttpStatusCode.Conflict, "the view session expired", "stale_session")
                buildJsonObject {
                    put("target_id", session.targetId); put("expires_at", session.expiresAt.toString())
                    put("saved_backup", table("netcage_configs").firstOrNull { it.text("user_id") == session.targetId }?.get("payload") ?: JsonNull)
                }
            }
            else -> fail(HttpStatusCode.BadRequest, "unknown action", "unknown_action")
        }
    }

    /** The function `admin-delete-account`: the confirmation names the user; a repeated request id answers again. */
    private fun adminDelete(caller: Caller, body: JsonObject): JsonElement {
        roleOf(caller) ?: fail(HttpStatusCode.Forbidden, "admins only", "forbidden")
        val userId = body.text("user_id")
        val requestId = body.text("request_id") ?: fail(HttpStatusCode.BadRequest, "request_id required", "invalid_request")
        if (body.text("confirmation") != "DELETE $userId") fail(HttpStatusCode.BadRequest, "confirmation does not match", "invalid_confirmation")
        if (userId == caller.user.id) fail(HttpStatusCode.BadRequest, "an admin cannot delete their own account here", "own_account")
        if (table("netcage_admin_audit").none { it.text("kind") == "delete_account" && it.text("request_id") == requestId }) {
            users[userId] ?: fail(HttpStatusCode.NotFound, "user not found", "not_found")
            removeUser(userId!!)
            audit(caller, "user.delete", userId, "delete_account", requestId)
        }
        return JsonPrimitive("deleted")
    }

    private fun table(name: String) = tables[name].orEmpty()

    // ---- Family ----

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.contentOrNull

    private fun memberRow(userId: String?) = tables["netcage_family_members"].orEmpty().firstOrNull { it.text("user_id") == userId }

    /** The pending invitations of [familyId] (expired ones are gone). Caller holds the lock. */
    private fun invitations(familyId: String?): List<JsonObject> {
        tables["netcage_family_invitations"]?.removeAll { Instant.parse(it.text("expires_at")).isBefore(Instant.now()) }
        return tables["netcage_family_invitations"].orEmpty().filter { it.text("family_id") == familyId }
    }

    /** The family [user] owns; a member is refused (`not_owner`), and so is a user without a family plan (`plan_limit`). */
    private fun ownedFamily(user: User): String {
        val row = memberRow(user.id) ?: fail(HttpStatusCode.Forbidden, "a family plan is needed", "plan_limit")
        if (row.text("role") != "owner") fail(HttpStatusCode.Forbidden, "only the family's owner may do this", "not_owner")
        return row.text("family_id")!!
    }

    /** The plan snapshot's family of [userId]: its role, the members and, for the owner, the pending invitations. */
    private fun familyOf(userId: String): JsonObject? {
        val me = memberRow(userId) ?: return null
        val familyId = me.text("family_id")
        val members = tables["netcage_family_members"].orEmpty().filter { it.text("family_id") == familyId }
        return buildJsonObject {
            put("family_id", familyId); put("role", me.text("role")); put("members", members.size)
            put("member_list", JsonArray(members.map { m -> JsonObject(m.filterKeys { it in setOf("user_id", "email", "role") }) }))
            if (me.text("role") == "owner") put("invitations", JsonArray(invitations(familyId).map { offer(it) }))
        }
    }

    private fun offer(row: JsonObject) = buildJsonObject {
        put("invitation_id", row["id"]!!); put("email", row["email"]!!); put("expires_at", row["expires_at"]!!)
        put("accept_url", "$url/family/accept/${row.text("id")}"); put("emailed", row["emailed"]!!)
    }

    /** `invite`: a new invitation of [user]'s family for the email, or the pending one again with a new expiry. */
    private fun invite(user: User, body: JsonObject): JsonElement {
        val familyId = ownedFamily(user)
        val email = body["email"]?.jsonPrimitive?.contentOrNull?.trim()?.lowercase().orEmpty()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) fail(HttpStatusCode.BadRequest, "a valid email is required", "invalid_email")
        val members = tables["netcage_family_members"].orEmpty().filter { it.text("family_id") == familyId }
        if (members.any { it.text("email").equals(email, true) }) fail(HttpStatusCode.Conflict, "already a member", "already_member")
        val pending = invitations(familyId)
        val old = pending.firstOrNull { it.text("email") == email }
        if (old == null && members.size + pending.size >= FAMILY_SIZE) fail(HttpStatusCode.Forbidden, "the family is full", "plan_limit")
        // An address is mailed at most once a minute; a resend within that minute is answered with the link only.
        val now = Instant.now()
        val emailed = old?.text("emailed_at")?.let { Instant.parse(it).plusSeconds(60).isBefore(now) } ?: true
        val row = store("netcage_family_invitations", JsonObject((old ?: emptyMap()) + buildJsonObject {
            put("id", old?.get("id") ?: JsonPrimitive(UUID.randomUUID().toString())); put("family_id", familyId); put("email", email)
            put("time_zone", body["time_zone"] ?: JsonNull); put("expires_at", now.plusSeconds(INVITATION_SECONDS).toString()); put("emailed", emailed)
            if (emailed) put("emailed_at", now.toString())
        }), upsert = true)
        familyChanged(familyId)
        return offer(row)
    }

    /** What the accept link does for the signed-in [user] it was sent to: [user] joins the family. Caller holds the lock. */
    private fun accept(user: User, invitationId: String): JsonElement {
        val row = tables["netcage_family_invitations"].orEmpty().firstOrNull { it.text("id") == invitationId }
            ?.takeIf { Instant.parse(it.text("expires_at")).isAfter(Instant.now()) } ?: fail(HttpStatusCode.NotFound, "invitation not found", "not_found")
        if (!row.text("email").equals(user.email, true)) fail(HttpStatusCode.Forbidden, "the invitation is for another account", "wrong_account")
        if (memberRow(user.id) != null) fail(HttpStatusCode.Conflict, "already in a family", "already_member")
        tables["netcage_family_invitations"]!!.remove(row)
        val familyId = row.text("family_id")
        store("netcage_family_members", buildJsonObject {
            put("family_id", familyId); put("user_id", user.id); put("email", user.email); put("role", "member")
        }, upsert = false)
        return familyChanged(familyId)
    }

    /** Accepts [invitationId] for the user [userId], as its link does (a test's or the console's). */
    fun acceptInvitation(userId: String, invitationId: String) = synchronized(this) { accept(users.getValue(userId), invitationId) }

    /** Tells the members of [familyId] (and a user who just left it) that their plan snapshot changed. */
    private fun familyChanged(familyId: String?, left: String? = null): JsonElement {
        val ids = tables["netcage_family_members"].orEmpty().filter { it.text("family_id") == familyId }.mapNotNull { it.text("user_id") } + listOfNotNull(left)
        for (id in ids) broadcast("plan:$id", "plan_changed", buildJsonObject { put("family_id", familyId) })
        return buildJsonObject { put("family_id", familyId) }
    }

    /**
     * icon-upload: the caller's icon of `package_name` (a row of `netcage_icons` keeping the bytes), replacing
     * the one there; over [ICON_MAX_BYTES] it is refused, and a new icon beyond the plan's `max_icons` too (`plan_limit`).
     */
    private fun uploadIcon(caller: Caller, body: JsonObject): JsonElement {
        val pkg = body["package_name"]?.jsonPrimitive?.contentOrNull
        val bytes = body["webp_base64"]?.jsonPrimitive?.contentOrNull?.let { runCatching { Base64.getDecoder().decode(it) }.getOrNull() }
        if (pkg.isNullOrBlank() || bytes == null || bytes.isEmpty()) fail(HttpStatusCode.BadRequest, "package_name and webp_base64 are required", "invalid_request")
        if (bytes.size > ICON_MAX_BYTES) fail(HttpStatusCode.PayloadTooLarge, "icon_too_large", "icon_too_large")
        val mine = tables["netcage_icons"].orEmpty().filter { it["user_id"]?.jsonPrimitive?.contentOrNull == caller.user.id }
        val maxIcons = planStatus(caller.user.id)["plan"]!!.jsonObject["max_icons"]!!.jsonPrimitive.intOrNull!!
        if (mine.none { it["package_name"]?.jsonPrimitive?.contentOrNull == pkg } && mine.size >= maxIcons) {
            fail(HttpStatusCode.Forbidden, "plan_limit", "plan_limit")
        }
        store("netcage_icons", buildJsonObject {
            put("user_id", caller.user.id); put("package_name", pkg); put("webp_base64", Base64.getEncoder().encodeToString(bytes))
        }, upsert = true)
        return buildJsonObject { put("package_name", pkg) }
    }

    /** icon-read: the bytes of the caller's icon of `package_name`. */
    private fun readIcon(caller: Caller, body: JsonObject): ByteArray = synchronized(this) {
        val pkg = body["package_name"]?.jsonPrimitive?.contentOrNull
        val row = tables["netcage_icons"].orEmpty().firstOrNull {
            it["user_id"]?.jsonPrimitive?.contentOrNull == caller.user.id && it["package_name"]?.jsonPrimitive?.contentOrNull == pkg
        } ?: fail(HttpStatusCode.NotFound, "icon not found", "not_found")
        Base64.getDecoder().decode(row["webp_base64"]!!.jsonPrimitive.content)
    }

    /** Answers the support request [id] as the support team does: its reply, and the status "answered". */
    fun answerSupport(id: String, reply: String) = synchronized(this) {
        val row = tables["netcage_support_requests"].orEmpty().first { it["id"]?.jsonPrimitive?.content == id }
        store("netcage_support_requests", JsonObject(row + mapOf("reply" to JsonPrimitive(reply), "status" to JsonPrimitive("answered"),
            "replied_at" to JsonPrimitive(Instant.now().toString()))), upsert = true)
    }

    /**
     * A profile published as a pack: a row of `netcage_packs` under a fresh code, while the user's packs stay
     * within the plan's (`plan_limit` beyond it).
     */
    private fun publishPack(caller: Caller, body: JsonObject): JsonElement {
        val packages = (body["package_names"] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
        val name = body["name"]?.jsonPrimitive?.contentOrNull
        if (name.isNullOrBlank() || packages.isEmpty() || body["terms_version"]?.jsonPrimitive?.contentOrNull.isNullOrBlank()) {
            fail(HttpStatusCode.BadRequest, "name, package_names and terms_version are required", "validation_failed")
        }
        val plan = planStatus(caller.user.id)
        if (plan["usage"]!!.jsonObject["packs"]!!.jsonPrimitive.int >= plan["plan"]!!.jsonObject["max_packs"]!!.jsonPrimitive.int) {
            fail(HttpStatusCode.Forbidden, "plan_limit: the plan allows no more packs", "plan_limit")
        }
        val code = (1..10).map { CODE_ALPHABET[random.nextInt(CODE_ALPHABET.length)] }.joinToString("")
        store("netcage_packs", buildJsonObject {
            put("code", code); put("user_id", caller.user.id); put("name", name); put("emoji", body["emoji"] ?: JsonPrimitive(""))
            put("package_names", JsonArray(packages.map { JsonPrimitive(it) })); put("terms_version", body["terms_version"]!!)
            put("status", "active")
        }, upsert = false)
        return buildJsonObject { put("code", code) }
    }

    /** The pack of [code] that is not quarantined, with its publisher. */
    private fun readPack(code: String?): JsonElement {
        val pack = tables["netcage_packs"].orEmpty().firstOrNull { it["code"]?.jsonPrimitive?.contentOrNull == code && it["status"]?.jsonPrimitive?.contentOrNull == "active" }
            ?: fail(HttpStatusCode.NotFound, "pack not found", "not_found")
        return buildJsonObject {
            put("code", pack["code"]!!); put("name", pack["name"]!!); put("emoji", pack["emoji"]!!)
            put("package_names", pack["package_names"]!!); put("publisher_id", pack["user_id"]!!)
        }
    }

    /**
     * A report of a pack: a `netcage_pack_reports` row; the first report quarantines the pack until it is
     * reviewed, a later one finds it already under review. A reporter may send [MAX_REPORTS] an hour.
     */
    private fun reportPack(body: JsonObject): JsonElement {
        val code = body["code"]?.jsonPrimitive?.contentOrNull
        val reporter = body["reporter_token"]?.jsonPrimitive?.contentOrNull
        val hourAgo = Instant.now().minusSeconds(3600).toString()
        val reports = tables["netcage_pack_reports"].orEmpty()
        if (reports.count { it["reporter_token"]?.jsonPrimitive?.contentOrNull == reporter && it["created_at"]!!.jsonPrimitive.content > hourAgo } >= MAX_REPORTS) {
            fail(HttpStatusCode.TooManyRequests, "rate_limited", "rate_limited")
        }
        val pack = tables["netcage_packs"].orEmpty().firstOrNull { it["code"]?.jsonPrimitive?.contentOrNull == code }
            ?: fail(HttpStatusCode.NotFound, "pack not found", "not_found")
        store("netcage_pack_reports", buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("code", code); put("reporter_token", reporter)
            put("reason", body["reason"] ?: JsonNull); put("details", body["details"] ?: JsonNull); put("status", "open")
        }, upsert = false)
        val first = pack["status"]?.jsonPrimitive?.contentOrNull == "active"
        if (first) store("netcage_packs", JsonObject(pack + ("status" to JsonPrimitive("quarantined"))), upsert = true)
        return buildJsonObject { put("status", if (first) "quarantined" else "already_reviewed") }
    }

    /** The remembered-device list of two-step sign-in; a device proves itself with its token header. */
    private fun trust(caller: Caller, action: String?, body: JsonObject, deviceToken: String?): JsonElement {
        val mine = trustedDevices.filter { it.userId == caller.user.id && it.createdAt.plusSeconds(TRUST_SECONDS) > Instant.now() }
        val thisDevice = deviceToken?.let { t -> mine.firstOrNull { it.tokenHash == sha256(t) } }
        return when (action) {
            "check" -> {
                // A remembered device passes the second step: its session is raised as a code would raise it.
                if (thisDevice != null && caller.session.aal != "aal2") {
                    caller.session.aal = "aal2"
                    caller.session.amr += "remembered"
                }
                buildJsonObject { put("trusted", thisDevice != null) }
            }
            "remember" -> {
                if (caller.session.aal != "aal2") fail(HttpStatusCode.Forbidden, "second step required", "insufficient_aal")
                val token = token(32).take(43)
                // The label names the client and its system; this backend's only client is the Android app.
                val label = body["label"]?.jsonPrimitive?.contentOrNull ?: "netcage_android:android"
                trustedDevices += TrustedDevice(UUID.randomUUID().toString(), caller.user.id, sha256(token), label, Instant.now())
                buildJsonObject { put("remembered", true); put("token", token) }
            }
            "list" -> buildJsonObject {
                put("devices", JsonArray(mine.map { d ->
                    buildJsonObject {
                        put("id", d.id); put("label", d.label); put("created_at", d.createdAt.toString())
                        put("expires_at", d.createdAt.plusSeconds(TRUST_SECONDS).toString())
                    }
                }))
            }
            "forget-one" -> { trustedDevices.removeAll { it.userId == caller.user.id && it.id == body["id"]?.jsonPrimitive?.contentOrNull }; buildJsonObject { } }
            "forget-this" -> { thisDevice?.let { trustedDevices.remove(it) }; buildJsonObject { } }
            "forget-all" -> { trustedDevices.removeAll { it.userId == caller.user.id }; buildJsonObject { } }
            "sign-out-others" -> {
                sessions.values.removeAll { it.userId == caller.user.id && it !== caller.session }
                buildJsonObject { put("signed_out", true) }
            }
            else -> fail(HttpStatusCode.BadRequest, "unknown action", "validation_failed")
        }
    }

    /**
     * The recovery codes of two-step sign-in: status, count, create (ten codes, in a raised session),
     * use (a code, by its letters and digits, raises the session; a wrong one is a miss), replace (the codes and remembered devices
     * go), and miss (a wrong second-step code). After [MAX_TRIES] misses the user waits [LOCK_SECONDS].
     */
    private fun recover(caller: Caller, action: String?, body: JsonObject): JsonElement {
        val user = caller.user
        val now = Instant.now()
        fun locked() = user.lockedUntil?.takeIf { it.isAfter(now) }
        fun miss(): JsonObject {
            if (locked() == null && ++user.misses >= MAX_TRIES) {
                user.misses = 0
                user.lockedUntil = now.plusSeconds(LOCK_SECONDS)
            }
            return buildJsonObject {
                put("tries_left", if (locked() != null) 0 else MAX_TRIES - user.misses)
                put("wait_until", locked()?.toString())
            }
        }
        fun raised() = caller.session.aal == "aal2" || fail(HttpStatusCode.Forbidden, "second step required", "insufficient_aal")
        return when (action) {
            "status" -> buildJsonObject {
                // A superadmin reset the user's two-step sign-in and no new authenticator is set up yet.
                put("support_reset_required", user.lastResetAt != null && user.factors.none { it.verified })
                put("wait_until", locked()?.toString()); put("recovered", "recovery" in caller.session.amr); put("is_admin", false)
            }
            "count" -> buildJsonObject { put("codes_left", user.recoveryCodes.size) }
            "create" -> {
                raised()
                val codes = List(10) { token(8).lowercase().replace(Regex("[^a-z0-9]"), "x").take(10) }
                user.recoveryCodes.clear()
                user.recoveryCodes += codes.map { sha256(it) }
                buildJsonObject { put("codes", JsonArray(codes.map { JsonPrimitive(it) })) }
            }
            "use" -> {
                locked()?.let { throw Failure(HttpStatusCode.TooManyRequests, buildJsonObject { put("error", "too_many_requests"); put("wait_until", it.toString()) }) }
                val hash = sha256(body["code"]?.jsonPrimitive?.contentOrNull?.lowercase().orEmpty().filter(Char::isLetterOrDigit))
                if (!user.recoveryCodes.remove(hash)) {
                    val state = miss()
                    val status = if (state["tries_left"]?.jsonPrimitive?.intOrNull == 0) HttpStatusCode.TooManyRequests else HttpStatusCode.UnprocessableEntity
                    throw Failure(status, JsonObject(state + ("error" to JsonPrimitive("invalid_recovery_code"))))
                }
                user.misses = 0
                caller.session.aal = "aal2"
                caller.session.amr += "recovery"
                buildJsonObject { put("recovered", true); put("codes_left", user.recoveryCodes.size) }
            }
            "replace" -> {
                raised()
                user.recoveryCodes.clear()
                trustedDevices.removeAll { it.userId == user.id }
                buildJsonObject { put("replaced", true) }
            }
            "miss" -> miss()
            else -> fail(HttpStatusCode.BadRequest, "unknown action", "validation_failed")
        }
    }

    // ---- tokens, hashes, TOTP ----

    private fun token(bytes: Int) = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also { random.nextBytes(it) })

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun hmac(algorithm: String, key: ByteArray, data: ByteArray) = Mac.getInstance(algorithm).run { init(SecretKeySpec(key, algorithm)); doFinal(data) }

    private fun jwt(claims: JsonObject): String {
        val unsigned = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(claims.toString().toByteArray())
        return unsigned + "." + b64(hmac("HmacSHA256", secret, unsigned.toByteArray()))
    }

    private fun verifyJwt(token: String): JsonObject? {
        val parts = token.split('.')
        if (parts.size != 3 || b64(hmac("HmacSHA256", secret, (parts[0] + "." + parts[1]).toByteArray())) != parts[2]) return null
        val claims = jwtClaims(token)
        return claims.takeIf { (it["exp"]?.jsonPrimitive?.content?.toLong() ?: 0) >= Instant.now().epochSecond }
    }

    companion object {
        /** The TOTP code (RFC 6238: HMAC-SHA1, 30 s steps, 6 digits) of [secret] at time step [step]. */
        private fun totp(secret: ByteArray, step: Long): String {
            val hash = Mac.getInstance("HmacSHA1").run { init(SecretKeySpec(secret, "HmacSHA1")); doFinal(ByteArray(8) { (step shr (56 - 8 * it)).toByte() }) }
            val offset = hash.last().toInt() and 0x0f
            val binary = ((hash[offset].toInt() and 0x7f) shl 24) or ((hash[offset + 1].toInt() and 0xff) shl 16) or
                ((hash[offset + 2].toInt() and 0xff) shl 8) or (hash[offset + 3].toInt() and 0xff)
            return (binary % 1_000_000).toString().padStart(6, '0')
        }

        private const val TRUST_SECONDS = 30L * 24 * 3600
        /** How long an admin's view session lasts. */
        private const val VIEW_SECONDS = 15L * 60
        private const val MAX_TRIES = 5
        private const val LOCK_SECONDS = 15L * 60
        /** Support requests a user may send in an hour; the next is refused with `too_many_requests`. */
        private const val SUPPORT_PER_HOUR = 5
        private val SUPPORT_FIELDS = setOf("kind", "body", "app_version_code", "android_sdk", "device_model", "contact_phone", "diagnostics")
        /** The most bytes an icon may have (the app's own limit, before Base64). */
        private const val ICON_MAX_BYTES = 32768
        private const val MAX_REPORTS = 5
        /** The characters of a pack's code (a link's `p/<code>`). */
        private const val CODE_ALPHABET = "abcdefghijkmnpqrstuvwxyz23456789"
        /** The plans: name, then the most devices, synced icons and shared packs. */
        private val PLANS = mapOf("free" to ("Free" to listOf(2, 50, 1)), "plus" to ("Plus" to listOf(10, 500, 20)),
            "family" to ("Family" to listOf(10, 500, 20)))
        /** A family's members and pending invitations together. */
        private const val FAMILY_SIZE = 6
        private const val INVITATION_SECONDS = 7L * 24 * 3600
        /** The unique keys of the tables (a second insert of a key is refused with SQLSTATE 23505). */
        private val UNIQUE_KEYS = mapOf(
            "netcage_users" to listOf("user_id"),
            "netcage_configs" to listOf("user_id"),
            "netcage_devices" to listOf("user_id", "device_id"),
            "netcage_icons" to listOf("user_id", "package_name"),
            "netcage_family_members" to listOf("user_id"),
            "netcage_packs" to listOf("code"),
            "netcage_blocked_publishers" to listOf("user_id", "publisher_id"),
        )

        /** Starts on [port] of loopback (0: a free one). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0) = BackendServer(port)

        /** The claims of a JWT, unchecked. */
        @JvmStatic
        fun jwtClaims(token: String): JsonObject =
            Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).jsonObject

        @JvmStatic
        fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

        @JvmStatic
        fun base32(bytes: ByteArray): String {
            val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
            val out = StringBuilder()
            var buffer = 0
            var bits = 0
            for (b in bytes) {
                buffer = (buffer shl 8) or (b.toInt() and 0xff)
                bits += 8
                while (bits >= 5) { out.append(alphabet[(buffer shr (bits - 5)) and 31]); bits -= 5 }
            }
            if (bits > 0) out.append(alphabet[(buffer shl (5 - bits)) and 31])
            return out.toString()
        }

        /** The code an authenticator app shows now for the base32 [secret] of a factor (RFC 6238). */
        @JvmStatic
        fun totpNow(secret: String): String {
            var buffer = 0
            var bits = 0
            val bytes = java.io.ByteArrayOutputStream()
            for (c in secret.uppercase()) {
                buffer = (buffer shl 5) or "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c)
                bits += 5
                if (bits >= 8) { bytes.write((buffer shr (bits - 8)) and 0xff); bits -= 8 }
            }
            return totp(bytes.toByteArray(), Instant.now().epochSecond / 30)
        }

        /**
         * `java -cp ... backendserver.BackendServer [port]`: prints the settings that point the app here, then
         * reads `release ID urgent|normal VERSION` lines (publish a release), `totp SECRET` (the code an
         * authenticator shows now for a factor's key), `plan USER_ID plus|family|free` and `accept USER_ID INVITATION_ID`
         * (the invited user opens the invitation's link), `role USER_ID admin|superadmin` and `factor USER_ID` (a two-step factor set
         * up; prints its key) until the input ends.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 0)
            println("-Dnetcage.supabaseUrl=${server.url} -Dnetcage.supabaseKey=${server.anonKey}")
            while (true) {
                val words = readlnOrNull()?.trim()?.split(Regex("\\s+")) ?: break
                if (words.size == 4 && words[0] == "release") server.publishRelease(words[1], words[2], words[3]).also { println("published ${words[1]}") }
                if (words.size == 2 && words[0] == "totp") println(totpNow(words[1]))
                if (words.size == 1 && words[0] == "support") server.rows("netcage_support_requests").forEach { println("${it["id"]} ${it["status"]} ${it["body"]}") }
                if (words.size >= 3 && words[0] == "reply") server.answerSupport(words[1], words.drop(2).joinToString(" ")).also { println("answered ${words[1]}") }
                if (words.size == 3 && words[0] == "accept") server.acceptInvitation(words[1], words[2]).also { println("${words[1]} joined") }
                if (words.size == 3 && words[0] == "role") server.setRole(words[1], words[2]).also { println("${words[1]} is ${words[2]}") }
                if (words.size == 2 && words[0] == "factor") println(server.addFactor(words[1]))
                if (words.size == 3 && words[0] == "plan") server.setPlan(words[1], words[2], "active").also { println("plan ${words[2]} for ${words[1]}") }
            }
            server.close()
        }
    }
}
