package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class EventLogDao_Impl(__db: RoomDatabase) : EventLogDao(__db) {

    private val __db: RoomDatabase = __db

    override suspend fun insert(timestamp: Long, type: String, message: String?) {
        val _sql = "INSERT INTO event_log (timestamp, type, message) VALUES (?, ?, ?)"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, timestamp)
                _stmt.bindText(2, type)
                if (message == null) _stmt.bindNull(3) else _stmt.bindText(3, message)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
