package unnamed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase

@Dao
abstract class ScheduleDao(val database: RoomDatabase) {

    @Query("DELETE FROM schedule WHERE packageName IN (:packageNames)")
    abstract suspend fun deletePackages(packageNames: Collection<String>)

    /** Adds a cage window for [packageName], from [startMinute] to [endMinute] of the days in [dayMask]. */
    @Query("INSERT INTO schedule (packageName, startMinute, endMinute, dayMask, enabled) VALUES (:packageName, :startMinute, :endMinute, :dayMask, :enabled)")
    abstract suspend fun insert(packageName: String, startMinute: Int, endMinute: Int, dayMask: Int, enabled: Boolean)
}
