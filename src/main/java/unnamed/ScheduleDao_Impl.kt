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

    override suspend fun insert(packageName: String, startMinute: Int, endMinute: Int, dayMask: Int, enabled: Boolean) {
        val _sql = "INSERT INTO schedule (packageName, startMinute, endMinute, dayMask, enabled) VALUES (?, ?, ?, ?, ?)"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, packageName)
                _stmt.bindLong(2, startMinute.toLong())
                _stmt.bindLong(3, endMinute.toLong())
                _stmt.bindLong(4, dayMask.toLong())
                _stmt.bindLong(5, if (enabled) 1L else 0L)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
