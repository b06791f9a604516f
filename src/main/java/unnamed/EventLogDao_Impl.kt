package unnamed

import androidx.room.RoomDatabase

class EventLogDao_Impl(__db: RoomDatabase) : EventLogDao(__db)
