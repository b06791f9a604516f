package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A named set of apps; its members are the rows of profile_app_cross_ref with its id. */
@Entity(tableName = "profile")
data class ProfileEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val description: String,
    val createdAt: Long,
    val icon: String? = null,
)

/** A profile with the package names of its members. */
data class ProfileWithMembers(
    val id: Long,
    val name: String,
    val description: String,
    val members: List<String>,
)
