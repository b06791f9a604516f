package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class ProfileDao(val database: RoomDatabase) {

    /** Returns the row id of the new profile. */
    @Insert
    abstract suspend fun insert(profile: ProfileEntity): Long

    @Update
    abstract suspend fun update(profile: ProfileEntity)

    /**
     * Adds the packages to the profile's members in one transaction; a package already there stays
     * once. Written by hand in the _Impl: one INSERT OR IGNORE into profile_app_cross_ref per package.
     */
    abstract suspend fun insertMembers(profileId: Long, packageNames: Set<String>)

    @Query("SELECT * FROM profile WHERE id = :id")
    abstract suspend fun getProfile(id: Long): ProfileEntity?

    @Query("SELECT packageName FROM profile_app_cross_ref WHERE profileId = :id")
    abstract suspend fun getProfileTags(id: Long): List<String>

    @Query("UPDATE profile SET name = :name, description = :description WHERE id = :id")
    abstract suspend fun updateProfile(id: Long, name: String, description: String)

    @Query("DELETE FROM profile_app_cross_ref WHERE profileId = :id")
    abstract suspend fun deleteMembers(id: Long)

    @Query("DELETE FROM profile WHERE id = :id")
    abstract suspend fun delete(id: Long)

    @Query("DELETE FROM profile_app_cross_ref WHERE packageName IN (:packageNames)")
    abstract suspend fun deletePackages(packageNames: Collection<String>)

    /** The profile and its members, read in one transaction; null when no profile has this id. */
    @Transaction
    open suspend fun getProfileWithMembers(id: Long): ProfileWithMembers? {
        val profile = getProfile(id) ?: return null
        return ProfileWithMembers(profile.id, profile.name, profile.description, getProfileTags(id))
    }
}
