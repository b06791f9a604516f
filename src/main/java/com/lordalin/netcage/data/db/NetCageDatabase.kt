/*
 * Room database declaration that exposes five DAOs and holds the hand-written schema migrations.
 * The generated subclass supplies the DAO instances, and the migrations carry an existing database
 * from version 1 up to 3.
 */
package com.lordalin.netcage.data.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import unnamed.CagedAppDao
import unnamed.ConfigImportDao
import unnamed.EventLogDao
import unnamed.ProfileDao
import unnamed.ScheduleDao

/**
 * The NetCage application database.
 */
abstract class NetCageDatabase : RoomDatabase() {

    abstract fun cagedAppDao(): CagedAppDao

    abstract fun profileDao(): ProfileDao

    abstract fun scheduleDao(): ScheduleDao

    abstract fun eventLogDao(): EventLogDao

    abstract fun configImportDao(): ConfigImportDao

    companion object {
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            // Version 2 needs no schema change, so this migration only moves the version number
            // forward.
            override fun migrate(db: SupportSQLiteDatabase) = Unit
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column is NOT NULL, so it gets a DEFAULT to fill the rows that already
                // exist.
                db.execSQL(
                    "ALTER TABLE caged_app " +
                        "ADD COLUMN conflictingPackages TEXT NOT NULL DEFAULT ''",
                )
            }
        }
    }
}
