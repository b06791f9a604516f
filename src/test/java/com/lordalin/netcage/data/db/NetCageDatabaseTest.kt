/*
 * Checks the NetCageDatabase Room database against files on Robolectric's file system. Fresh files
 * must open at schema version 3, hand-written version 1 and 2 files must migrate and keep their
 * rows, and the DAOs must read back what raw SQL or their own calls wrote. open builds each
 * database with both migrations and records it in opened, which closeAll closes after each test,
 * so every test opens through it. writeOldFile writes an older file with plain SQLiteDatabase
 * before Room touches it, and the user version it sets decides which migrations run.
 */
package com.lordalin.netcage.data.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.CagedApp
import unnamed.ConfigImportJournal
import unnamed.ProfileEntity
import unnamed.ProfileSnapshot
import unnamed.ProfileWithMembers
import unnamed.SnapshotLoader
import unnamed.Source

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetCageDatabaseTest {

    /**
     * The Config annotation swaps in a plain Application, so the app's own start-up does not run
     * before these tests.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Every database opened during a test; closeAll closes them all once the test ends.
     */
    private val opened = mutableListOf<NetCageDatabase>()

    @After
    fun closeAll() = opened.forEach { it.close() }

    /**
     * Room opens the file lazily: the first DAO call or openHelper access opens it, and that is
     * when migrations and schema validation run.
     */
    private fun open(name: String): NetCageDatabase =
        Room.databaseBuilder(app, NetCageDatabase::class.java, name)
            .addMigrations(NetCageDatabase.MIGRATION_1_2, NetCageDatabase.MIGRATION_2_3)
            .build()
            .also { opened += it }

    /**
     * Writes rows through Room's own connection, bypassing the DAOs that must then read them.
     */
    private fun NetCageDatabase.exec(vararg sql: String) = sql.forEach { openHelper.writableDatabase.execSQL(it) }

    /** A file in the schema of versions 1 and 2 (before conflictingPackages), with one row per table. */
    private fun writeOldFile(name: String, version: Int, tables: List<String> = OLD_SCHEMA) {
        // getDatabasePath is where Room looks for this name, so open later migrates this very
        // file; its directory may not exist yet in a fresh sandbox.
        val file = app.getDatabasePath(name).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            tables.forEach(db::execSQL)
            // Values are positional in OLD_SCHEMA's column order; after migration this caged_app
            // row reads back with an empty string added as its last field.
            db.execSQL("INSERT INTO caged_app VALUES ('a.app', 1, 0, 1, 5, 99, 'note')")
            db.execSQL("INSERT INTO profile VALUES (7, 'Work', 'd', NULL, 1)")
            db.execSQL("INSERT INTO profile_app_cross_ref VALUES (7, 'a.app')")
            db.execSQL("INSERT INTO config_import_journal VALUES (1, 3, 's')")
            // Set last, the user version picks the path: 1 runs both migrations, 2 only
            // MIGRATION_2_3.
            db.version = version
        }
    }

    @Test
    fun opensAtVersion3AndKeepsOneImportJournal() = runBlocking {
        val db = open("fresh.db")
        db.configImportDao().insert(ConfigImportJournal(1, 10L, "first"))
        db.configImportDao().insert(ConfigImportJournal(1, 20L, "second"))
        assertEquals(ConfigImportJournal(1, 20L, "second"), db.configImportDao().get(1))
        assertNull(db.configImportDao().get(2))
        // Once Room has opened the file, its user version is the current schema version, 3.
        assertEquals(3, db.openHelper.readableDatabase.version)
    }

    @Test
    fun version1And2FilesMigrateWithTheirRows() = runBlocking {
        // Each version gets its own file, so the second pass never reopens the file migrated in
        // the first.
        for (version in 1..2) {
            writeOldFile("v$version.db", version)
            val db = open("v$version.db")
            assertEquals(listOf(CagedApp("a.app", true, false, true, 5L, 99L, "note", "")), db.cagedAppDao().getAll())
            assertEquals(ProfileWithMembers(7, "Work", "d", listOf("a.app")), db.profileDao().getProfileWithMembers(7))
            assertEquals(ConfigImportJournal(1, 3L, "s"), db.configImportDao().get(1))
            assertEquals(3, db.openHelper.readableDatabase.version)
        }
    }

    @Test
    fun aMigratedFileThatLacksATableIsRefused() {
        // A version 2 file lacking only event_log: the migration to 3 runs, and Room's validation
        // must then refuse the file, naming the table in its message.
        writeOldFile("broken.db", 2, OLD_SCHEMA.filterNot { "event_log" in it })
        try {
            // Only touching writableDatabase forces the open, and with it the migration and the
            // check.
            open("broken.db").openHelper.writableDatabase
            fail("opened a file without event_log")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!, e.message!!.contains("event_log"))
        }
    }

    @Test
    fun cagedAppQueriesReturnWhatWasWritten() = runBlocking {
        val db = open("apps.db")
        // The first insert names only the required columns and leaves the rest to their defaults;
        // the second gives all eight by position.
        db.exec(
            "INSERT INTO caged_app (packageName, isManuallyCaged, blockWifi, blockMobile, cagedAt) VALUES ('a', 1, 1, 0, 2)",
            "INSERT INTO caged_app VALUES ('b', 1, 0, 0, 3, NULL, NULL, 'x')",
        )
        val dao = db.cagedAppDao()
        assertEquals(CagedApp("a", true, true, false, 2L, null, null), dao.get("a"))
        // An unknown package gives null, not an exception.
        assertNull(dao.get("c"))
        // Only row a's isManuallyCaged flag changes; the sort below fixes the order that getAll
        // returns.
        dao.setManuallyCaged("a", false)
        // The first commit's cursors (DispatchLambda kind 19) read the seven columns of the entity, not conflictingPackages.
        assertEquals(
            listOf(CagedApp("a", false, true, false, 2L, null, null), CagedApp("b", true, false, false, 3L, null, null)),
            dao.getAll().sortedBy { it.packageName },
        )
    }

    @Test
    fun profileQueriesAndTheSnapshotReturnWhatWasWritten() = runBlocking {
        val db = open("profiles.db")
        val dao = db.profileDao()
        // The explicit id 42 is kept and returned as the new row's id.
        val id = dao.insert(ProfileEntity(42, "Work", "apps", 100L))
        assertEquals(42L, id)
        // Members form a set per profile: b comes in both calls, yet the tags below list it once.
        dao.insertMembers(id, setOf("b", "a"))
        dao.insertMembers(id, setOf("b", "c"))
        dao.updateProfile(id, "Home", "evening")
        // update writes back the whole entity read by getProfile, changing only its icon after
        // updateProfile changed the name and description.
        dao.update(dao.getProfile(id)!!.copy(icon = "star"))
        assertEquals(listOf("a", "b", "c"), dao.getProfileTags(id).sorted())
        val loader = SnapshotLoader(Source(db, Dispatchers.IO), id)
        // The snapshot must carry every change above: the new name and description, the icon, the
        // original createdAt of 100 and all three members.
        assertEquals(ProfileSnapshot(42, "Home", "evening", "star", 100L, setOf("a", "b", "c")), loader.load())
        // A profile id with no row gives null both from the loader and from getProfileWithMembers.
        assertNull(SnapshotLoader(Source(db, Dispatchers.IO), 1).load())
        assertNull(dao.getProfileWithMembers(1))
    }

    @Test
    fun forgettingPackagesDeletesOnlyThemFromTheThreeTables() = runBlocking {
        val db = open("forget.db")
        // caged_app holds a, b and c; profile 1 holds a and b and profile 2 holds c; the schedules
        // name package a, profile 1 with no package, and package b.
        db.exec(
            "INSERT INTO caged_app (packageName, isManuallyCaged, blockWifi, blockMobile, cagedAt) VALUES ('a', 1, 1, 1, 1), ('b', 1, 1, 1, 1), ('c', 1, 1, 1, 1)",
            "INSERT INTO profile_app_cross_ref VALUES (1, 'a'), (1, 'b'), (2, 'c')",
            "INSERT INTO schedule (profileId, packageName, startMinute, endMinute, dayMask, enabled) VALUES (NULL, 'a', 0, 60, 127, 1), (1, NULL, 0, 60, 127, 1), (NULL, 'b', 0, 60, 127, 1)",
        )
        // Forgetting a and c must leave b in all three tables, and must keep the profile-wide
        // schedule whose packageName is NULL.
        val forget = setOf("a", "c")
        db.cagedAppDao().deletePackages(forget)
        db.profileDao().deletePackages(forget)
        db.scheduleDao().deletePackages(forget)
        assertEquals(listOf("b"), db.cagedAppDao().getAll().map { it.packageName })
        assertEquals(listOf("b"), db.profileDao().getProfileTags(1))
        assertEquals(listOf<String>(), db.profileDao().getProfileTags(2))
        // Ordered by id, the schedules left are profile 1's NULL-package row, then b's row.
        db.openHelper.readableDatabase.query("SELECT packageName FROM schedule ORDER BY id").use { c ->
            val left = mutableListOf<String?>()
            while (c.moveToNext()) left += c.getString(0)
            assertEquals(listOf(null, "b"), left)
        }
    }

    private companion object {
        /**
         * The tables of versions 1 and 2, including room_master_table, which is where Room keeps
         * the identity of the schema a file was written with.
         */
        val OLD_SCHEMA = listOf(
            "CREATE TABLE caged_app (packageName TEXT NOT NULL, isManuallyCaged INTEGER NOT NULL, blockWifi INTEGER NOT NULL, blockMobile INTEGER NOT NULL, cagedAt INTEGER NOT NULL, dayPassUntil INTEGER, note TEXT, PRIMARY KEY(packageName))",
            "CREATE TABLE profile (id INTEGER NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, icon TEXT, createdAt INTEGER NOT NULL, PRIMARY KEY(id))",
            "CREATE TABLE profile_app_cross_ref (profileId INTEGER NOT NULL, packageName TEXT NOT NULL, PRIMARY KEY(profileId, packageName))",
            "CREATE TABLE schedule (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileId INTEGER, packageName TEXT, startMinute INTEGER NOT NULL, endMinute INTEGER NOT NULL, dayMask INTEGER NOT NULL, enabled INTEGER NOT NULL)",
            "CREATE TABLE event_log (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, timestamp INTEGER NOT NULL, type TEXT NOT NULL, message TEXT)",
            "CREATE TABLE config_import_journal (id INTEGER NOT NULL, startedAt INTEGER NOT NULL, pendingSettings TEXT NOT NULL, PRIMARY KEY(id))",
            "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
            "INSERT INTO room_master_table VALUES (42, '00000000000000000000000000000002')",
        )
    }
}
