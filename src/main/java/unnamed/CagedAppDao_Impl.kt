package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

class CagedAppDao_Impl(__db: RoomDatabase) : CagedAppDao(__db) {

    private val __db: RoomDatabase = __db

    override suspend fun getAll(): List<CagedApp> {
        val _sql = "SELECT * FROM caged_app"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<CagedApp>()
                while (_stmt.step()) {
                    _result.add(__entityStatementConverter_CagedApp(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun observeAll(): Flow<List<CagedApp>> {
        val _sql = "SELECT * FROM caged_app"
        return createFlow(__db, false, arrayOf("caged_app")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<CagedApp>()
                while (_stmt.step()) {
                    _result.add(__entityStatementConverter_CagedApp(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun get(packageName: String): CagedApp? {
        val _sql = "SELECT * FROM caged_app WHERE packageName = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, packageName)
                if (_stmt.step()) __entityStatementConverter_CagedApp(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun setManuallyCaged(packageName: String, manuallyCaged: Boolean) {
        val _sql = "UPDATE caged_app SET isManuallyCaged = ? WHERE packageName = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, if (manuallyCaged) 1L else 0L)
                _stmt.bindText(2, packageName)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun upsertAll(apps: List<CagedApp>) {
        val _sql = "INSERT OR REPLACE INTO `caged_app` (`packageName`,`isManuallyCaged`,`blockWifi`,`blockMobile`,`cagedAt`,`dayPassUntil`,`note`,`conflictingPackages`) VALUES (?,?,?,?,?,?,?,?)"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                for (app in apps) {
                    _stmt.bindText(1, app.packageName)
                    _stmt.bindLong(2, if (app.isManuallyCaged) 1L else 0L)
                    _stmt.bindLong(3, if (app.blockWifi) 1L else 0L)
                    _stmt.bindLong(4, if (app.blockMobile) 1L else 0L)
                    _stmt.bindLong(5, app.cagedAt)
                    app.dayPassUntil?.let { _stmt.bindLong(6, it) } ?: _stmt.bindNull(6)
                    app.note?.let { _stmt.bindText(7, it) } ?: _stmt.bindNull(7)
                    _stmt.bindText(8, app.conflictingPackages)
                    _stmt.step()
                    _stmt.reset()
                }
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deletePackages(packageNames: Collection<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM caged_app WHERE packageName IN (")
        appendPlaceholders(_stringBuilder, packageNames.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item in packageNames) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /** Reads the current row; flags are true for any non-zero value, and NULL maps to null. */
    private fun __entityStatementConverter_CagedApp(statement: SQLiteStatement): CagedApp {
        val _columnIndexOfPackageName = getColumnIndexOrThrow(statement, "packageName")
        val _columnIndexOfIsManuallyCaged = getColumnIndexOrThrow(statement, "isManuallyCaged")
        val _columnIndexOfBlockWifi = getColumnIndexOrThrow(statement, "blockWifi")
        val _columnIndexOfBlockMobile = getColumnIndexOrThrow(statement, "blockMobile")
        val _columnIndexOfCagedAt = getColumnIndexOrThrow(statement, "cagedAt")
        val _columnIndexOfDayPassUntil = getColumnIndexOrThrow(statement, "dayPassUntil")
        val _columnIndexOfNote = getColumnIndexOrThrow(statement, "note")
        val _columnIndexOfConflictingPackages = getColumnIndexOrThrow(statement, "conflictingPackages")
        return CagedApp(
            statement.getText(_columnIndexOfPackageName),
            statement.getLong(_columnIndexOfIsManuallyCaged).toInt() != 0,
            statement.getLong(_columnIndexOfBlockWifi).toInt() != 0,
            statement.getLong(_columnIndexOfBlockMobile).toInt() != 0,
            statement.getLong(_columnIndexOfCagedAt),
            if (statement.isNull(_columnIndexOfDayPassUntil)) null else statement.getLong(_columnIndexOfDayPassUntil),
            if (statement.isNull(_columnIndexOfNote)) null else statement.getText(_columnIndexOfNote),
            statement.getText(_columnIndexOfConflictingPackages),
        )
    }
}
