package unnamed

import android.os.Build
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.lordalin.netcage.data.db.NetCageDatabase
import com.lordalin.netcage.data.sync.RemoteConfigRow
import com.lordalin.netcage.domain.model.Schedule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** ConfigSyncManager's name for the account's configuration row of `netcage_configs`. */
typealias RemoteConfig = RemoteConfigRow

/** The sync switch lives in the settings (AppSettings.syncEnabled). */
typealias SyncSettings = SettingsRepository

/** How ConfigSyncManager.errorFor tells the backend client's failures apart. */
typealias OfflineException = io.github.jan.supabase.exceptions.HttpRequestException
typealias UnauthorizedException = io.github.jan.supabase.exceptions.UnauthorizedRestException
typealias RejectedException = io.github.jan.supabase.exceptions.RestException

/**
 * The synced configuration (schema 2): the cage entries (caged_app), the rules (profiles with their
 * members) and the schedules. Day passes and the shared-uid groups stay on the device.
 */
@Serializable
data class ConfigDocument(
    val entries: List<ConfigEntry> = emptyList(),
    val rules: List<ConfigRule> = emptyList(),
    val schedules: List<ConfigSchedule> = emptyList(),
) {
    /** The same configuration in one order, so equal configurations encode alike. */
    fun normalized() = ConfigDocument(
        entries.sortedBy { it.packageName },
        rules.map { it.copy(members = it.members.sorted()) }.sortedBy { it.id },
        schedules.sortedWith(compareBy({ it.profileId }, { it.packageName }, { it.startMinute }, { it.endMinute }, { it.dayMask }, { it.enabled })),
    )
}

@Serializable
data class ConfigEntry(
    val packageName: String,
    val manuallyCaged: Boolean = true,
    val blockWifi: Boolean = true,
    val blockMobile: Boolean = true,
    val cagedAt: Long = 0L,
    val note: String? = null,
)

@Serializable
data class ConfigRule(
    val id: Long,
    val name: String,
    val description: String = "",
    val icon: String? = null,
    val createdAt: Long = 0L,
    val members: List<String> = emptyList(),
)

@Serializable
data class ConfigSchedule(
    val profileId: Long? = null,
    val packageName: String? = null,
    val startMinute: Int,
    val endMinute: Int,
    val dayMask: Int,
    val enabled: Boolean = true,
)

private fun <T> SQLiteConnection.query(sql: String, bind: SQLiteStatement.() -> Unit = {}, row: SQLiteStatement.() -> T): List<T> {
    val statement = prepare(sql)
    try {
        statement.bind()
        return buildList { while (statement.step()) add(statement.row()) }
    } finally {
        statement.close()
    }
}

private fun SQLiteConnection.run(sql: String, bind: SQLiteStatement.() -> Unit = {}) {
    query(sql, bind) { }
}

private fun SQLiteStatement.text(index: Int): String? = if (isNull(index)) null else getText(index)

private fun SQLiteConnection.rules(): List<ConfigRule> {
    val members = query("SELECT profileId, packageName FROM profile_app_cross_ref") { getLong(0) to getText(1) }
        .groupBy({ it.first }, { it.second })
    return query("SELECT id, name, description, icon, createdAt FROM profile") {
        ConfigRule(getLong(0), getText(1), getText(2), text(3), getLong(4), members[getLong(0)].orEmpty())
    }
}

private fun SQLiteConnection.schedules(): List<ConfigSchedule> =
    query("SELECT profileId, packageName, startMinute, endMinute, dayMask, enabled FROM schedule ORDER BY id") {
        ConfigSchedule(if (isNull(0)) null else getLong(0), text(1), getLong(2).toInt(), getLong(3).toInt(), getLong(4).toInt(), getLong(5) != 0L)
    }

/** The cage entries: the caged_app rows. */
class EntryRepository(val database: NetCageDatabase) {
    suspend fun getAll(): List<CagedApp> = database.cagedAppDao().getAll()

    fun changes(): Flow<List<CagedApp>> = database.cagedAppDao().observeAll()
}

/** The rules: the profiles with their members. */
class RuleRepository(val database: RoomDatabase) {
    fun observeAll(): Flow<List<ConfigRule>> = createFlow(database, false, arrayOf("profile", "profile_app_cross_ref")) { it.rules() }

    fun updates(): Flow<List<ConfigRule>> = observeAll()
}

/** The schedules' rows, read on [dispatcher]: for the synced configuration and the Schedules screen. */
class ScheduleRepository(val database: NetCageDatabase, val dispatcher: CoroutineDispatcher) {
    suspend fun loadAll(): List<ConfigSchedule> = performSuspending(database, true, false) { it.schedules() }

    fun observe(): Flow<List<ConfigSchedule>> = createFlow(database, false, arrayOf("schedule")) { it.schedules() }

    fun observeSchedules(): Flow<List<Schedule>> = database.scheduleDao().observeAll()

    /** Adds [schedule] (id 0) or replaces the row of its id. */
    suspend fun save(schedule: Schedule) = with(schedule) {
        val dao = database.scheduleDao()
        if (id == 0L) dao.add(profileId, packageName, startMinute, endMinute, dayMask, enabled)
        else dao.update(id, profileId, packageName, startMinute, endMinute, dayMask, enabled)
    }

    suspend fun setEnabled(id: Long, enabled: Boolean) = database.scheduleDao().setEnabled(id, enabled)

    suspend fun delete(id: Long) = database.scheduleDao().delete(id)
}

/** The local side of the synced configuration: exports the rows as a [ConfigDocument] and imports one in their place. */
class LocalConfigStore(val database: RoomDatabase) {
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun exportJson(): String = performSuspending(database, true, false) { connection ->
        val entries = connection.query("SELECT packageName, isManuallyCaged, blockWifi, blockMobile, cagedAt, note FROM caged_app") {
            ConfigEntry(getText(0), getLong(1) != 0L, getLong(2) != 0L, getLong(3) != 0L, getLong(4), text(5))
        }
        json.encodeToString(ConfigDocument.serializer(), ConfigDocument(entries, connection.rules(), connection.schedules()).normalized())
    }

    /** Replaces the entries, rules and schedules with [config]'s, in one transaction; a running day pass of a kept entry stays. */
    suspend fun import(config: RemoteConfig) {
        val document = json.decodeFromString(ConfigDocument.serializer(), config.payload.toString())
        performSuspending(database, false, true) { connection ->
            val local = connection.query("SELECT packageName, dayPassUntil, conflictingPackages FROM caged_app") {
                getText(0) to (if (isNull(1)) null else getLong(1)) to getText(2)
            }.associate { it.first.first to (it.first.second to it.second) }
            connection.run("DELETE FROM caged_app")
            for (entry in document.entries) {
                val (dayPassUntil, conflicting) = local[entry.packageName] ?: (null to "")
                connection.run("INSERT INTO caged_app (packageName, isManuallyCaged, blockWifi, blockMobile, cagedAt, dayPassUntil, note, conflictingPackages) VALUES (?, ?, ?, ?, ?, ?, ?, ?)") {
                    bindText(1, entry.packageName)
                    bindBoolean(2, entry.manuallyCaged)
                    bindBoolean(3, entry.blockWifi)
                    bindBoolean(4, entry.blockMobile)
                    bindLong(5, entry.cagedAt)
                    if (dayPassUntil == null) bindNull(6) else bindLong(6, dayPassUntil)
                    if (entry.note == null) bindNull(7) else bindText(7, entry.note)
                    bindText(8, conflicting)
                }
            }
            connection.run("DELETE FROM profile_app_cross_ref")
            connection.run("DELETE FROM profile")
            for (rule in document.rules) {
                connection.run("INSERT INTO profile (id, name, description, icon, createdAt) VALUES (?, ?, ?, ?, ?)") {
                    bindLong(1, rule.id)
                    bindText(2, rule.name)
                    bindText(3, rule.description)
                    if (rule.icon == null) bindNull(4) else bindText(4, rule.icon)
                    bindLong(5, rule.createdAt)
                }
                for (member in rule.members.toSet()) {
                    connection.run("INSERT INTO profile_app_cross_ref (profileId, packageName) VALUES (?, ?)") {
                        bindLong(1, rule.id)
                        bindText(2, member)
                    }
                }
            }
            connection.run("DELETE FROM schedule")
            for (schedule in document.schedules) {
                connection.run("INSERT INTO schedule (profileId, packageName, startMinute, endMinute, dayMask, enabled) VALUES (?, ?, ?, ?, ?, ?)") {
                    if (schedule.profileId == null) bindNull(1) else bindLong(1, schedule.profileId)
                    if (schedule.packageName == null) bindNull(2) else bindText(2, schedule.packageName)
                    bindLong(3, schedule.startMinute.toLong())
                    bindLong(4, schedule.endMinute.toLong())
                    bindLong(5, schedule.dayMask.toLong())
                    bindBoolean(6, schedule.enabled)
                }
            }
        }
    }
}

/** What depends on the user's rows: after an import the cage snapshot and the next deadline are worked out again. */
class UserDataStore(val dispatcher: CoroutineDispatcher, private val recovery: RecoveryRunner) {
    suspend fun reload(userId: String) {
        com.lordalin.netcage.util.AppLogger.i("Reloading the configuration synced for %s", userId)
        recovery.recover()
    }
}

/** What syncOnSignIn knows when it decides. */
data class SyncInputs(
    val localEmpty: Boolean,
    val hasRemote: Boolean,
    val remoteEmpty: Boolean,
    val sameContent: Boolean,
    val lastSyncedAt: Long?,
    val fromThisDevice: Boolean,
)

enum class SyncDecision { UploadLocal, UseCloud, AskUser, UpToDate }

/**
 * The first sync's choice: equal sides are up to date; an empty or missing cloud copy takes the
 * local one; an empty device takes the cloud's. When both hold different data, a device that never
 * synced asks the user; otherwise this device's own earlier upload is replaced, and another
 * device's newer one is taken.
 */
object SyncDecisionPolicy {
    fun decide(inputs: SyncInputs): SyncDecision = when {
        inputs.sameContent -> SyncDecision.UpToDate
        !inputs.hasRemote || inputs.remoteEmpty -> if (inputs.localEmpty) SyncDecision.UpToDate else SyncDecision.UploadLocal
        inputs.localEmpty -> SyncDecision.UseCloud
        inputs.lastSyncedAt == null -> SyncDecision.AskUser
        inputs.fromThisDevice -> SyncDecision.UploadLocal
        else -> SyncDecision.UseCloud
    }
}

/** The user's answer to a sync conflict (sync_choice_use_cloud, sync_choice_upload). */
enum class ConflictChoice { KeepCloud, KeepLocal }

/** The sync's state as the account screen shows it (ContentSwitchLambda's names; ConfigSyncManager's below). */
sealed class SyncStatus

object SyncIdle : SyncStatus()

object SyncInProgress : SyncStatus()

/** Both sides hold different data and the user is asked which to keep. */
object SyncChoiceNeeded : SyncStatus()

data class SyncSynced(@JvmField val timestamp: Long) : SyncStatus()

data class SyncFailed(@JvmField val reason: SyncError, val lastSyncedAt: Long?, val details: SyncFailureDetails? = null) : SyncStatus()

typealias SyncState = SyncStatus
typealias SyncIdleState = SyncIdle
typealias SyncApplying = SyncInProgress
typealias SyncConflict = SyncChoiceNeeded
typealias SyncAppliedState = SyncSynced
typealias SyncFailedState = SyncFailed

/** In the order of the sync_failed_* texts: offline, unauthorized, rejected, newer, unknown. */
enum class SyncError { Offline, Unauthorized, Rejected, NewerSchema, Unknown }

/** What failed, for the log and a support request: the step, the exception's type and its message. */
data class SyncFailureDetails(val step: String, val type: String, val message: String?, val failedAt: Long, val sdkInt: Int = Build.VERSION.SDK_INT)

private val TOKEN = Regex("[A-Za-z0-9_-]{8,}\\.[A-Za-z0-9_-]{8,}\\.[A-Za-z0-9_-]{8,}")
private val EMAIL = Regex("[^\\s@\"]+@[^\\s@\"]+\\.[A-Za-z]{2,}")

/** The message without tokens and e-mail addresses, on one line and at most 200 characters. */
fun sanitizeErrorMessage(message: String): String =
    message.replace(TOKEN, "<token>").replace(EMAIL, "<email>").replace(Regex("\\s+"), " ").trim().take(200)
