package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending

class ScheduleDao_Impl(__db: RoomDatabase) : ScheduleDao(__db) {

    private val __db: RoomDatabase = __db

    override suspend fun deletePackages(packageNames: Collection<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM schedule WHERE packageName IN (")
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
}
