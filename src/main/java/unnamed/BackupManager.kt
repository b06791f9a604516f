package unnamed

import android.content.Context
import android.net.Uri
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.lordalin.netcage.data.backup.BackupSettings
import com.lordalin.netcage.data.backup.NetCageBackup
import com.lordalin.netcage.data.db.NetCageDatabase
import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/** One cage rule of a backup: a caged_app row without its day pass (serializer: [BackupRuleSerializer]). */
@Serializable(with = BackupRuleSerializer::class)
data class BackupRule(
    @JvmField val packageName: String,
    @JvmField val isManuallyCaged: Boolean = true,
    @JvmField val blockWifi: Boolean = true,
    @JvmField val blockMobile: Boolean = true,
    @JvmField val cagedAt: Long = 0L,
    @JvmField val note: String? = null,
) {
    /** The serializer's form: [seen] has bit i set for each element i read; the others take their defaults. */
    constructor(seen: Int, packageName: String?, isManuallyCaged: Boolean, blockWifi: Boolean, blockMobile: Boolean, cagedAt: Long, note: String?) : this(
        if (seen and 1 != 0 && packageName != null) packageName else throw MissingFieldException("packageName", "com.example.netcage.data.backup.BackupRule"),
        if (seen and 2 != 0) isManuallyCaged else true,
        if (seen and 4 != 0) blockWifi else true,
        if (seen and 8 != 0) blockMobile else true,
        if (seen and 16 != 0) cagedAt else 0L,
        if (seen and 32 != 0) note else null,
    )

    fun getPackageName(): String = packageName
}

/**
 * One schedule of a backup: a cage window for a package or a profile (serializer:
 * [BackupScheduleSerializer]). [option] is the window's day mask, the element whose serial name the
 * first commit leaves blank.
 */
@Serializable(with = BackupScheduleSerializer::class)
data class BackupSchedule(
    @JvmField val profileKey: String? = null,
    @JvmField val profileName: String? = null,
    @JvmField val packageName: String? = null,
    @JvmField val startMinuteOfDay: Int = 0,
    @JvmField val endMinuteOfDay: Int = 0,
    @JvmField val option: Int = 0,
    @JvmField val enabled: Boolean = true,
) {
    constructor(seen: Int, profileKey: String?, profileName: String?, packageName: String?, startMinuteOfDay: Int, endMinuteOfDay: Int, option: Int, enabled: Boolean) : this(
        profileKey, profileName, packageName, startMinuteOfDay, endMinuteOfDay, option, if (seen and 64 != 0) enabled else true,
    )
}

/** The owner of the backup rules' function references, and the backup file format. */
object RuleSet {
    @JvmField
    val FORMAT: Json = Json { ignoreUnknownKeys = true }

    @JvmStatic
    fun validateRules(backup: NetCageBackup): String? = RuleValidator.INSTANCE.invoke(backup) as String?
}

/** A backup made by a newer version of the app is refused. */
object SchemaRule : (NetCageBackup) -> String? {
    override fun invoke(backup: NetCageBackup): String? =
        if (backup.schemaVersion > NetCageBackup.CURRENT_SCHEMA) "the file uses schema ${backup.schemaVersion}, newer than ${NetCageBackup.CURRENT_SCHEMA}" else null
}

/** The settings payload holds only values the Settings screen offers. */
object PayloadRule : (NetCageBackup) -> String? {
    override fun invoke(backup: NetCageBackup): String? {
        val s = backup.settings ?: return null
        return when {
            s.themeMode !in setOf("SYSTEM", "LIGHT", "DARK") -> "unknown theme ${s.themeMode}"
            s.iconStyle !in setOf("INSTALLED", "GENERIC") -> "unknown icon style ${s.iconStyle}"
            s.defaultDayPassMinutes <= 0 -> "the default day pass is not positive"
            else -> null
        }
    }
}

/** Each schedule names what it cages: a package or a profile. */
object EntriesRule : (NetCageBackup) -> String? {
    override fun invoke(backup: NetCageBackup): String? =
        if (backup.schedules.any { it.packageName.isNullOrBlank() && it.profileKey.isNullOrBlank() }) "a schedule names neither a package nor a profile" else null
}

/** Schedule windows lie within a day (minutes 0 to 1439). */
object LimitsRule : (NetCageBackup) -> String? {
    override fun invoke(backup: NetCageBackup): String? =
        if (backup.schedules.any { it.startMinuteOfDay !in 0..1439 || it.endMinuteOfDay !in 0..1439 }) "a schedule window lies outside a day" else null
}

/** A schedule's day mask names days of the week only (7 bits). */
object IntegrityRule : (NetCageBackup) -> String? {
    override fun invoke(backup: NetCageBackup): String? =
        if (backup.schedules.any { it.option !in 0..127 }) "a schedule has an unknown day mask" else null
}

/** How an import ended (CageSuspendLambda body 6 picks its snackbar by it). */
sealed class ImportResult

object ImportSucceeded : ImportResult() {
    /** The object, as CageSuspendLambda body 6 compares with it. */
    val INSTANCE: ImportSucceeded get() = this
}

/** The backup was refused before anything changed ([BackupValidator.rejectBackup]). */
class BackupRejection(val reason: String) : ImportResult()

typealias ImportFailed = BackupRejection

/** The import stopped part way; its journal row stays until an import completes. */
class ImportIncomplete(val message: String) : ImportResult()

/** The rows a backup holds: read and written by hand, as Room's generated DAOs are. */
class BackupDao(private val db: RoomDatabase) {
    suspend fun schedules(): List<BackupSchedule> = performSuspending(db, true, false) { connection ->
        val statement = connection.prepare(
            "SELECT s.profileId, p.name, s.packageName, s.startMinute, s.endMinute, s.dayMask, s.enabled FROM schedule s LEFT JOIN profile p ON p.id = s.profileId ORDER BY s.id",
        )
        try {
            buildList {
                while (statement.step()) {
                    add(BackupSchedule(
                        if (statement.isNull(0)) null else statement.getLong(0).toString(),
                        if (statement.isNull(1)) null else statement.getText(1),
                        if (statement.isNull(2)) null else statement.getText(2),
                        statement.getLong(3).toInt(), statement.getLong(4).toInt(), statement.getLong(5).toInt(), statement.getLong(6) != 0L,
                    ))
                }
            }
        } finally {
            statement.close()
        }
    }

    /** Replaces the cage rules and the schedules with [rules] and [schedules], in one transaction. */
    suspend fun replace(rules: List<BackupRule>, schedules: List<BackupSchedule>) = performSuspending(db, false, true) { connection ->
        fun run(sql: String, bind: androidx.sqlite.SQLiteStatement.() -> Unit = {}) {
            val statement = connection.prepare(sql)
            try {
                statement.bind()
                statement.step()
            } finally {
                statement.close()
            }
        }
        run("DELETE FROM caged_app")
        for (rule in rules) {
            run("INSERT INTO caged_app (packageName, isManuallyCaged, blockWifi, blockMobile, cagedAt, note) VALUES (?, ?, ?, ?, ?, ?)") {
                bindText(1, rule.packageName)
                bindBoolean(2, rule.isManuallyCaged)
                bindBoolean(3, rule.blockWifi)
                bindBoolean(4, rule.blockMobile)
                bindLong(5, rule.cagedAt)
                if (rule.note == null) bindNull(6) else bindText(6, rule.note)
            }
        }
        run("DELETE FROM schedule")
        for (schedule in schedules) {
            run("INSERT INTO schedule (profileId, packageName, startMinute, endMinute, dayMask, enabled) VALUES (?, ?, ?, ?, ?, ?)") {
                val profileId = schedule.profileKey?.toLongOrNull()
                if (profileId == null) bindNull(1) else bindLong(1, profileId)
                if (schedule.packageName == null) bindNull(2) else bindText(2, schedule.packageName)
                bindLong(3, schedule.startMinuteOfDay.toLong())
                bindLong(4, schedule.endMinuteOfDay.toLong())
                bindLong(5, schedule.option.toLong())
                bindBoolean(6, schedule.enabled)
            }
        }
    }
}

/**
 * ImportExportJob kind 1: writes the journal row (id 1, the settings still to apply) before an
 * import changes anything, then [process]es it; the row goes when the import is complete, so an
 * interrupted import holds the engines back ([ConfigValidator]) until one completes.
 */
class EntryRecorder(val database: NetCageDatabase, private val settings: SettingsRepository, private val time: TimeProvider) {
    private val backups = BackupDao(database)

    suspend fun record(pendingSettings: String, payload: NetCageBackup) {
        runBody(ImportExportJob(1, null, pendingSettings, this, payload))
    }

    suspend fun process(payload: NetCageBackup) {
        backups.replace(payload.rules, payload.schedules)
        val pending = database.configImportDao().get(1)?.pendingSettings
        if (pending != null) {
            val restored = RuleSet.FORMAT.decodeFromString(BackupSettings.serializer(), pending)
            settings.update { restored.applyTo(it) }
        }
        database.configImportDao().delete(1)
    }
}

/** Exports and imports the config backup (CageSuspendLambda bodies 5 and 6, ExportBackupTask). */
class BackupManager(
    private val database: NetCageDatabase,
    private val settings: SettingsRepository,
    private val time: TimeProvider,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val recorder = EntryRecorder(database, settings, time)

    /** The backup of the current config as JSON. */
    suspend fun export(): String {
        val backup = NetCageBackup(
            NetCageBackup.CURRENT_SCHEMA,
            time.currentTimeMillis(),
            BackupSettings.from(settings.current()),
            database.cagedAppDao().getAll().sortedBy { it.packageName }.map {
                BackupRule(it.packageName, it.isManuallyCaged, it.blockWifi, it.blockMobile, it.cagedAt, it.note)
            },
            BackupDao(database).schedules(),
        )
        return RuleSet.FORMAT.encodeToString(NetCageBackup.serializer(), backup)
    }

    /** Reads [json], checks it against [BackupValidator.rules] in order, then replaces the config with it. */
    suspend fun importBackup(json: String): ImportResult {
        val backup = try {
            RuleSet.FORMAT.decodeFromString(NetCageBackup.serializer(), json)
        } catch (e: SerializationException) {
            return BackupValidator.rejectBackup("the file is not a NetCage backup", e)
        }
        for (rule in BackupValidator.rules) {
            @Suppress("UNCHECKED_CAST")
            val problem = (rule as (NetCageBackup) -> String?).invoke(backup)
            if (problem != null) return BackupValidator.rejectBackup(problem, null)
        }
        val pending = backup.settings ?: BackupSettings.from(settings.current())
        recorder.record(RuleSet.FORMAT.encodeToString(BackupSettings.serializer(), pending), backup)
        AppLogger.i("Imported %d rules and %d schedules", backup.rules.size, backup.schedules.size)
        return ImportSucceeded
    }
}

/** The document picked for an export or an import (the fileReader and the exporter). */
class BackupFiles(private val context: Context, val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    /** ReadUriTask: the text of [uri], or null when it can't be read. */
    fun read(uri: Uri): String? = try {
        context.contentResolver.openInputStream(uri)?.use { it.readBytes().decodeToString() }
    } catch (e: Exception) {
        AppLogger.warn(e, "Could not read %s", uri)
        null
    }

    /** ExportTask: writes [json] to [uri]; false when it can't be written. */
    fun write(uri: Uri, json: String): Boolean = try {
        context.contentResolver.openOutputStream(uri, "wt")?.use { it.write(json.toByteArray()) } != null
    } catch (e: Exception) {
        AppLogger.warn(e, "Could not write %s", uri)
        false
    }
}

/** Re-reads the config after it changed: the deadlines of the new rules and settings are armed again. */
class DefaultConfigReloader(private val recovery: RecoveryRunner) {
    suspend fun reload() = recovery.recover()
}

/**
 * Asks for a cloud sync after a local change. Without a backend client (the tree names no backend
 * URL or key) there is nothing to sync with, as for every backend call.
 */
class SyncStartCoroutine(private val backend: Preferences) {
    suspend fun refresh() {
        backend.lookup() ?: return
        AppLogger.i("Local config changed; the next cloud sync pushes it")
    }
}
