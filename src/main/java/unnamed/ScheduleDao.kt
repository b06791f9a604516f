/*
 * Declares the Room queries on the schedule table and on the profile membership rows that
 * schedules name. Each window row holds a profile id and/or a package name, a start and end
 * minute, a day bitmask and an enabled flag. Reads come in two forms with the same SQL: a Flow
 * that Room emits again when the watched tables change, and a suspend call that reads once.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import com.lordalin.netcage.domain.model.Schedule
import kotlinx.coroutines.flow.Flow

/**
 * The database is taken by the constructor so the generated subclass can hand it to Room and run
 * every statement on it.
 */
@Dao
abstract class ScheduleDao(val database: RoomDatabase) {

    /**
     * Rows that target only a profile have a null packageName, and SQL never counts NULL as IN a
     * list, so they are kept.
     */
    @Query("DELETE FROM schedule WHERE packageName IN (:packageNames)")
    abstract suspend fun deletePackages(packageNames: Collection<String>)

    /** Adds a cage window for [packageName], from [startMinute] to [endMinute] of the days in [dayMask]. */
    @Query("INSERT INTO schedule (packageName, startMinute, endMinute, dayMask, enabled) VALUES (:packageName, :startMinute, :endMinute, :dayMask, :enabled)")
    abstract suspend fun insert(packageName: String, startMinute: Int, endMinute: Int, dayMask: Int, enabled: Boolean)

    /**
     * Ordering by id gives the observed and one-shot reads the same stable order.
     */
    @Query("SELECT * FROM schedule ORDER BY id")
    abstract fun observeAll(): Flow<List<Schedule>>

    @Query("SELECT * FROM schedule ORDER BY id")
    abstract suspend fun getAll(): List<Schedule>

    /** The members of the profiles that schedules name. */
    @Query("SELECT profileId, packageName FROM profile_app_cross_ref WHERE profileId IN (SELECT profileId FROM schedule)")
    abstract fun observeProfileMembers(): Flow<List<ProfileMember>>

    @Query("SELECT profileId, packageName FROM profile_app_cross_ref WHERE profileId IN (SELECT profileId FROM schedule)")
    abstract suspend fun getProfileMembers(): List<ProfileMember>

    /**
     * Either target may be null; the caller decides which one the window cages.
     */
    @Query("INSERT INTO schedule (profileId, packageName, startMinute, endMinute, dayMask, enabled) VALUES (:profileId, :packageName, :startMinute, :endMinute, :dayMask, :enabled)")
    abstract suspend fun add(profileId: Long?, packageName: String?, startMinute: Int, endMinute: Int, dayMask: Int, enabled: Boolean)

    /**
     * Overwrites every column except id, so a caller must pass the whole window, not only what
     * changed.
     */
    @Query("UPDATE schedule SET profileId = :profileId, packageName = :packageName, startMinute = :startMinute, endMinute = :endMinute, dayMask = :dayMask, enabled = :enabled WHERE id = :id")
    abstract suspend fun update(id: Long, profileId: Long?, packageName: String?, startMinute: Int, endMinute: Int, dayMask: Int, enabled: Boolean)

    @Query("UPDATE schedule SET enabled = :enabled WHERE id = :id")
    abstract suspend fun setEnabled(id: Long, enabled: Boolean)

    @Query("DELETE FROM schedule WHERE id = :id")
    abstract suspend fun delete(id: Long)
}

/** A member of a profile (a row of `profile_app_cross_ref`). */
data class ProfileMember(val profileId: Long, val packageName: String)
