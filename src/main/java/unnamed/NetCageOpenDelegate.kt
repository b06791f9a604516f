/*
 * Builds and checks the SQLite schema of a Room database at version 3 through Room's open
 * delegate. createAllTables runs the six CREATE statements and then stamps room_master_table with
 * the identity hash. dropAllTables removes the same six tables by name. onValidateSchema reads
 * each live table and compares it with expectedTables(). CREATE_TABLES, TABLES and
 * expectedTables() describe the same tables by hand, so any column change must be made in all
 * three, together with the version and the hash.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The open delegate of [com.lordalin.netcage.data.db.NetCageDatabase] at schema version 3: creates
 * the tables, carries the identity hash and checks the schema after a migration or on a file that
 * Room has not stamped.
 */
class NetCageOpenDelegate(private val database: RoomDatabase) :
    RoomOpenDelegate(3, IDENTITY_HASH, IDENTITY_HASH) {

    /**
     * Every statement uses IF NOT EXISTS, so running this on a file that already has some of the
     * tables leaves those tables as they are.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        for (sql in CREATE_TABLES) {
            connection.execSQL(sql)
        }
        // Room reads row 42 of this table on open and compares its hash with the one passed to the
        // constructor, so the value written here must equal IDENTITY_HASH.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    /**
     * IF EXISTS lets a partly created file be dropped without failing. room_master_table is not in
     * TABLES and is left in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in TABLES) {
            connection.execSQL("DROP TABLE IF EXISTS `$table`")
        }
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // What RoomDatabase.internalInitInvalidationTracker does; that method is protected.
        database.invalidationTracker.internalInit(connection)
    }

    /**
     * Runs before a migration's steps; the schema has no FTS tables, so there is nothing to
     * remove.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Stops at the first table that differs. The failure text names that table and prints both
     * layouts. A missing table reads back with no columns, so it fails too.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        for (expected in expectedTables()) {
            val existing = TableInfo.read(connection, expected.name)
            if (expected != existing) {
                return ValidationResult(false, "${expected.name}.\n Expected:\n$expected\n Found:\n$existing")
            }
        }
        return ValidationResult(true, null)
    }

    /**
     * The expected TableInfo values must match what TableInfo.read returns, including types, NOT
     * NULL flags, key positions and defaults. For example, the cross-reference table uses key
     * positions 1 and 2 in the order of PRIMARY KEY(`profileId`, `packageName`).
     */
    private fun expectedTables(): List<TableInfo> = listOf(
        table(
            "caged_app",
            column("packageName", "TEXT", true, 1),
            column("isManuallyCaged", "INTEGER", true),
            column("blockWifi", "INTEGER", true),
            column("blockMobile", "INTEGER", true),
            column("cagedAt", "INTEGER", true),
            column("dayPassUntil", "INTEGER", false),
            column("note", "TEXT", false),
            column("conflictingPackages", "TEXT", true, 0, "''"),
        ),
        table(
            "profile",
            column("id", "INTEGER", true, 1),
            column("name", "TEXT", true),
            column("description", "TEXT", true),
            column("icon", "TEXT", false),
            column("createdAt", "INTEGER", true),
        ),
        table(
            "profile_app_cross_ref",
            column("profileId", "INTEGER", true, 1),
            column("packageName", "TEXT", true, 2),
        ),
        table(
            "schedule",
            column("id", "INTEGER", true, 1),
            column("profileId", "INTEGER", false),
            column("packageName", "TEXT", false),
            column("startMinute", "INTEGER", true),
            column("endMinute", "INTEGER", true),
            column("dayMask", "INTEGER", true),
            column("enabled", "INTEGER", true),
        ),
        table(
            "event_log",
            column("id", "INTEGER", true, 1),
            column("timestamp", "INTEGER", true),
            column("type", "TEXT", true),
            column("message", "TEXT", false),
        ),
        table(
            "config_import_journal",
            column("id", "INTEGER", true, 1),
            column("startedAt", "INTEGER", true),
            column("pendingSettings", "TEXT", true),
        ),
    )

    /**
     * Foreign keys and indices are given as empty sets. The CREATE statements declare neither, so
     * an index added in SQL would also need to be added here. Columns are keyed by name, so a
     * repeated name keeps only the last column.
     */
    private fun table(name: String, vararg columns: TableInfo.Column): TableInfo =
        TableInfo(name, columns.associateBy { it.name }, emptySet(), emptySet())

    /**
     * defaultValue is the SQL text of the default. "''" matches DEFAULT '' on conflictingPackages,
     * and null means the column has no default.
     */
    private fun column(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int = 0, defaultValue: String? = null) =
        TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_ENTITY)

    companion object {
        const val IDENTITY_HASH = "f507bac51be8e12fd0d69effbb4d697a"

        // Must name the same tables as CREATE_TABLES, or dropAllTables leaves some of them behind.
        val TABLES = listOf("caged_app", "profile", "profile_app_cross_ref", "schedule", "event_log", "config_import_journal")

        val CREATE_TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `caged_app` (`packageName` TEXT NOT NULL, `isManuallyCaged` INTEGER NOT NULL, `blockWifi` INTEGER NOT NULL, `blockMobile` INTEGER NOT NULL, `cagedAt` INTEGER NOT NULL, `dayPassUntil` INTEGER, `note` TEXT, `conflictingPackages` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`packageName`))",
            "CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `profile_app_cross_ref` (`profileId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`profileId`, `packageName`))",
            "CREATE TABLE IF NOT EXISTS `schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER, `packageName` TEXT, `startMinute` INTEGER NOT NULL, `endMinute` INTEGER NOT NULL, `dayMask` INTEGER NOT NULL, `enabled` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `event_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `message` TEXT)",
            "CREATE TABLE IF NOT EXISTS `config_import_journal` (`id` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `pendingSettings` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
    }
}
