package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One app's cage rule: the manual override, the Wi-Fi and mobile limits, a day pass and a note. */
@Entity(tableName = "caged_app")
data class CagedApp @JvmOverloads constructor(
    @PrimaryKey val packageName: String,
    val isManuallyCaged: Boolean,
    val blockWifi: Boolean,
    val blockMobile: Boolean,
    val cagedAt: Long,
    val dayPassUntil: Long?,
    val note: String?,
    /** Added in schema version 3; rows from older versions hold the empty string. */
    @ColumnInfo(defaultValue = "") val conflictingPackages: String = "",
)
