/*
 * Implements ConfigImportDao through performSuspending, running insert and delete as writes in a
 * transaction and get as a read-only call. For ids other than 1, get prepares the SELECT, finds
 * the column positions by name and builds at most one ConfigImportJournal from the first result
 * row.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

class ConfigImportDao_Impl(__db: RoomDatabase) : ConfigImportDao(__db) {

    private val __db: RoomDatabase = __db

    /** DaoTask kind 19 writes the row. */
    override suspend fun insert(journal: ConfigImportJournal) = performSuspending(__db, false, true) { DaoTask(this, journal, 19).invoke(it) }

    /** The journal's one row (id 1) is read by DispatchLambda kind 26. */
    override suspend fun get(id: Int): ConfigImportJournal? {
        if (id == 1) return performSuspending(__db, true, false) { DispatchLambda(26).invoke(Database(it)) as ConfigImportJournal? }
        val _sql = "SELECT * FROM config_import_journal WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, id.toLong())
                // Columns are looked up by name, so the mapping does not depend on the table's
                // column order, and a missing column throws.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStartedAt = getColumnIndexOrThrow(_stmt, "startedAt")
                val _columnIndexOfPendingSettings = getColumnIndexOrThrow(_stmt, "pendingSettings")
                // step returns false when no row has this id, which yields null; id is the primary
                // key, so a single step reads the only match.
                if (_stmt.step()) {
                    ConfigImportJournal(
                        _stmt.getLong(_columnIndexOfId).toInt(),
                        _stmt.getLong(_columnIndexOfStartedAt),
                        _stmt.getText(_columnIndexOfPendingSettings),
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun delete(id: Int) {
        val _sql = "DELETE FROM config_import_journal WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // Deleting an id that has no row changes nothing and does not fail.
                _stmt.bindLong(1, id.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
