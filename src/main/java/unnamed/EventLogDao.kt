package unnamed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase

/** The DAO of the event_log table: [EventLogger] appends the engines' events. */
@Dao
abstract class EventLogDao(val database: RoomDatabase) {

    @Query("INSERT INTO event_log (timestamp, type, message) VALUES (:timestamp, :type, :message)")
    abstract suspend fun insert(timestamp: Long, type: String, message: String?)
}
