package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The one row (id 1) written before a config import starts, so that an interrupted import can be
 * seen at the next start.
 */
@Entity(tableName = "config_import_journal")
data class ConfigImportJournal(
    @PrimaryKey val id: Int,
    val startedAt: Long,
    val pendingSettings: String,
)
