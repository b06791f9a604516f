package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences as StorePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.serialization.Serializable

/** What the update gate shows: nothing, a prompt to update, or a required update. */
sealed class ReleaseGateState

/** The state flow of [ReleaseNoticeManager] under its own name. */
typealias ReleaseNotice = ReleaseGateState

object NoReleaseNotice : ReleaseGateState()

/** An urgent release: the app is blocked until it is updated. */
data class UpdateRequired(val releaseId: String, val title: String, val sessionId: String) : ReleaseGateState()

/** A normal release: a prompt above the main screen, until dismissed for this release. */
data class UpdateAvailable(val releaseId: String, val title: String, val sessionId: String) : ReleaseGateState()

enum class ReleasePriority { URGENT, NORMAL }

/** The newest release the backend names. */
data class FetchedRelease(val id: String, val priority: ReleasePriority, val title: String)

/** A row of the `netcage_latest_release` RPC. */
@Serializable
data class LatestReleaseRow(val id: String, val priority: String, val version: String)

/**
 * The stored release record: [primary] the release id, [secondary] its priority, [time] when it
 * was first seen, [extra] its title.
 */
data class UsageRecord(
    @JvmField val primary: String,
    @JvmField val secondary: String,
    @JvmField val time: Long,
    @JvmField val extra: String,
)

/** A resolution: the notice to show and the record to keep. */
data class ResolvedRelease(val notice: ReleaseGateState, val record: UsageRecord?)

/**
 * A fetched release replaces the stored record unless it is the same release (whose first-seen time
 * stays). Without a fetched release (no backend, a failed fetch, or none published) the stored record
 * stands. The record's priority picks the notice.
 */
fun resolveReleaseState(fetched: FetchedRelease?, record: UsageRecord?, sessionId: String, now: Long): ResolvedRelease {
    val kept = when {
        fetched == null -> record
        record != null && record.primary == fetched.id && record.secondary == fetched.priority.name -> record
        else -> UsageRecord(fetched.id, fetched.priority.name, record?.takeIf { it.primary == fetched.id }?.time ?: now, fetched.title)
    }
    val notice = when {
        kept == null -> NoReleaseNotice
        kept.secondary == ReleasePriority.URGENT.name -> UpdateRequired(kept.primary, kept.extra, sessionId)
        else -> UpdateAvailable(kept.primary, kept.extra, sessionId)
    }
    return ResolvedRelease(notice, kept)
}

/** Keeps the release record in the settings DataStore, under four keys written together. */
class ReleaseRecordSource(private val store: DataStore<StorePreferences>) {

    suspend fun fetch(): UsageRecord? {
        val prefs = store.data.first()
        return UsageRecord(
            prefs[primaryKey] ?: return null,
            prefs[secondaryKey] ?: return null,
            prefs[timeKey] ?: return null,
            prefs[extraKey] ?: return null,
        )
    }

    /** A null record clears all four keys. */
    suspend fun persist(record: UsageRecord?) {
        store.edit { prefs ->
            if (record == null) {
                prefs.remove(primaryKey)
                prefs.remove(secondaryKey)
                prefs.remove(timeKey)
                prefs.remove(extraKey)
            } else {
                prefs[primaryKey] = record.primary
                prefs[secondaryKey] = record.secondary
                prefs[timeKey] = record.time
                prefs[extraKey] = record.extra
            }
        }
    }

    companion object {
        @JvmField val primaryKey = stringPreferencesKey("release_id")
        @JvmField val secondaryKey = stringPreferencesKey("release_priority")
        @JvmField val timeKey = longPreferencesKey("release_first_seen")
        @JvmField val extraKey = stringPreferencesKey("release_title")
    }
}
