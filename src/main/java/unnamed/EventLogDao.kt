package unnamed

import androidx.room.Dao
import androidx.room.RoomDatabase

/** The DAO of the event_log table; no caller queries it yet. */
@Dao
abstract class EventLogDao(val database: RoomDatabase)
