/*
 * Declares the Room queries on the caged_app table: reading all rows once or as a Flow, finding a
 * row by package name, setting the manual-cage flag, writing rows that replace others with the
 * same key, and deleting a set of packages.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CagedAppDao(val database: RoomDatabase) {

    @Query("SELECT * FROM caged_app")
    abstract suspend fun getAll(): List<CagedApp>

    /** The rows, again after each change of the table. */
    @Query("SELECT * FROM caged_app")
    abstract fun observeAll(): Flow<List<CagedApp>>

    /**
     * Returns null when no row has this package name; packageName is the primary key, so at most
     * one row matches.
     */
    @Query("SELECT * FROM caged_app WHERE packageName = :packageName")
    abstract suspend fun get(packageName: String): CagedApp?

    @Query("UPDATE caged_app SET isManuallyCaged = :manuallyCaged WHERE packageName = :packageName")
    abstract suspend fun setManuallyCaged(packageName: String, manuallyCaged: Boolean)

    /** Writes [apps], each replacing the row of its package. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertAll(apps: List<CagedApp>)

    @Query("DELETE FROM caged_app WHERE packageName IN (:packageNames)")
    abstract suspend fun deletePackages(packageNames: Collection<String>)
}
