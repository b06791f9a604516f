package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

class ConfigImportDao_Impl(__db: RoomDatabase) : ConfigImportDao(__db) {

    private val __db: RoomDatabase = __db

    private val __insertAdapterOfConfigImportJournal = object : EntityInsertAdapter<ConfigImportJournal>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `config_import_journal` (`id`,`startedAt`,`pendingSettings`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ConfigImportJournal) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.startedAt)
            statement.bindText(3, entity.pendingSettings)
        }
    }

    override suspend fun insert(journal: ConfigImportJournal) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfConfigImportJournal.insert(_connection, journal)
    }

    override suspend fun get(id: Int): ConfigImportJournal? {
        val _sql = "SELECT * FROM config_import_journal WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, id.toLong())
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStartedAt = getColumnIndexOrThrow(_stmt, "startedAt")
                val _columnIndexOfPendingSettings = getColumnIndexOrThrow(_stmt, "pendingSettings")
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
                _stmt.bindLong(1, id.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
