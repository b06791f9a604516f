package unnamed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

/** A row of the event_log table: an engine event ([CageEvent.type]) and its message. */
@Entity(tableName = "event_log")
data class EventLogEntry(@PrimaryKey(autoGenerate = true) val id: Long, val timestamp: Long, val type: String, val message: String?)

/** The DAO of the event_log table: [EventLogger] appends the engines' events. */
@Dao
abstract class EventLogDao(val database: RoomDatabase) {

    @Query("INSERT INTO event_log (timestamp, type, message) VALUES (:timestamp, :type, :message)")
    abstract suspend fun insert(timestamp: Long, type: String, message: String?)

    /** The log, newest first, again after each change. */
    @Query("SELECT * FROM event_log ORDER BY timestamp DESC, id DESC")
    abstract fun observeAll(): Flow<List<EventLogEntry>>

    @Query("DELETE FROM event_log")
    abstract suspend fun clear()
}
