package unnamed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase

@Dao
abstract class ScheduleDao(val database: RoomDatabase) {

    @Query("DELETE FROM schedule WHERE packageName IN (:packageNames)")
    abstract suspend fun deletePackages(packageNames: Collection<String>)
}
