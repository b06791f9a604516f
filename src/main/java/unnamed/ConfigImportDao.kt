/*
 * Declares Room access to config_import_journal: write a row, replacing any row with the same id,
 * read a row by id, and delete a row by id.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase

@Dao
abstract class ConfigImportDao(val database: RoomDatabase) {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(journal: ConfigImportJournal)

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM config_import_journal WHERE id = :id")
    abstract suspend fun get(id: Int): ConfigImportJournal?

    /** Removes the journal row once its import is complete. */
    @Query("DELETE FROM config_import_journal WHERE id = :id")
    abstract suspend fun delete(id: Int)
}
