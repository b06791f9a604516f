/*
 * Concrete Room database that creates each DAO on first use, tells Room which tables to watch and
 * clear, and hands schema opening to NetCageOpenDelegate. Each DAO gets this database as its
 * connection owner. The six table names in the invalidation tracker and in clearAllTables are the
 * same, and profile_app_cross_ref is among them even though it has no DAO accessor. No
 * auto-migrations or type converters are declared, so schema changes rely on the manual migrations
 * in NetCageDatabase.
 */
package com.lordalin.netcage.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.CagedAppDao
import unnamed.CagedAppDao_Impl
import unnamed.ConfigImportDao
import unnamed.ConfigImportDao_Impl
import unnamed.EventLogDao
import unnamed.EventLogDao_Impl
import unnamed.NetCageOpenDelegate
import unnamed.ProfileDao
import unnamed.ProfileDao_Impl
import unnamed.ScheduleDao
import unnamed.ScheduleDao_Impl

class NetCageDatabase_Impl : NetCageDatabase() {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to a DAO accessor still
     * build only one instance.
     */
    private val _cagedAppDao: Lazy<CagedAppDao> = lazy { CagedAppDao_Impl(this) }

    private val _eventLogDao: Lazy<EventLogDao> = lazy { EventLogDao_Impl(this) }

    private val _configImportDao: Lazy<ConfigImportDao> = lazy { ConfigImportDao_Impl(this) }

    private val _scheduleDao: Lazy<ScheduleDao> = lazy { ScheduleDao_Impl(this) }

    private val _profileDao: Lazy<ProfileDao> = lazy { ProfileDao_Impl(this) }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        // There are no auto-migrations, so this list is empty.
        return ArrayList()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // Observers of these tables are notified when writes change them, and queries on tables
        // missing from this list would not refresh.
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "caged_app",
            "profile",
            "profile_app_cross_ref",
            "schedule",
            "event_log",
            "config_import_journal",
        )
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return NetCageOpenDelegate(this)
    }

    override fun clearAllTables() {
        // The first argument says the schema has no foreign keys, so the tables are cleared
        // without extra foreign-key handling.
        super.performClear(false, "caged_app", "profile", "profile_app_cross_ref", "schedule", "event_log", "config_import_journal")
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConverters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // Each DAO maps to an empty list because none of them requires a type converter.
        typeConverters[CagedAppDao::class] = emptyList()
        typeConverters[EventLogDao::class] = emptyList()
        typeConverters[ConfigImportDao::class] = emptyList()
        typeConverters[ScheduleDao::class] = emptyList()
        typeConverters[ProfileDao::class] = emptyList()
        return typeConverters
    }

    override fun cagedAppDao(): CagedAppDao = _cagedAppDao.value

    override fun profileDao(): ProfileDao = _profileDao.value

    override fun scheduleDao(): ScheduleDao = _scheduleDao.value

    override fun eventLogDao(): EventLogDao = _eventLogDao.value

    override fun configImportDao(): ConfigImportDao = _configImportDao.value
}
