/*
 * Room's implementation of EventLogDao: each method prepares its SQL on a connection Room
 * supplies, binds parameters by position, steps the statement and closes it in finally. insert and
 * clear run as suspending writes, while observeAll wraps its query in a Flow.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

class EventLogDao_Impl(__db: RoomDatabase) : EventLogDao(__db) {

    private val __db: RoomDatabase = __db

    override suspend fun insert(timestamp: Long, type: String, message: String?) {
        val _sql = "INSERT INTO event_log (timestamp, type, message) VALUES (?, ?, ?)"
        // The two flags make this a write (not read-only) run inside a transaction.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, timestamp)
                _stmt.bindText(2, type)
                // A null message is stored as SQL NULL, matching the nullable column.
                if (message == null) _stmt.bindNull(3) else _stmt.bindText(3, message)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun observeAll(): Flow<List<EventLogEntry>> {
        val _sql = "SELECT * FROM event_log ORDER BY timestamp DESC, id DESC"
        // Listing event_log makes the Flow query again after each change to that table.
        return createFlow(__db, false, arrayOf("event_log")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<EventLogEntry>()
                while (_stmt.step()) {
                    // SELECT * yields the entity's columns in order (id, timestamp, type,
                    // message), hence indices 0 to 3.
                    _result.add(EventLogEntry(_stmt.getLong(0), _stmt.getLong(1), _stmt.getText(2), if (_stmt.isNull(3)) null else _stmt.getText(3)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun clear() {
        val _sql = "DELETE FROM event_log"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
