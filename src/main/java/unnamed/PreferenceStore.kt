package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class PreferenceStore(val context: Context) {

  /**
   * The "lastPayload_" prefix must match syncedHash, or saved values are never found.
   */
  suspend fun setSyncedHash(key: String, value: String) {
    context.dataStore.edit { prefs ->
      prefs[stringPreferencesKey("lastPayload_$key")] = value
    }
  }

  suspend fun setLastSyncedAt(key: String, value: Long) {
    context.dataStore.edit { prefs ->
      prefs[longPreferencesKey("lastSyncedAt_$key")] = value
    }
  }

  suspend fun syncedHash(key: String): String? {
    // Reads one snapshot; returns null when nothing was saved under this key.
    return context.dataStore.data.first()[stringPreferencesKey("lastPayload_$key")]
  }

  suspend fun lastSyncedAt(key: String): Long? {
    return context.dataStore.data.first()[longPreferencesKey("lastSyncedAt_$key")]
  }

  // A pending push is stored as the string "1".
  suspend fun hasPendingChanges(key: String): Boolean {
    // Both a missing key and "0" read as false.
    return context.dataStore.data.first()[stringPreferencesKey("pendingPush_$key")] == "1"
  }

  suspend fun setPendingChanges(key: String, value: Boolean) {
    // Written as "1"/"0" under "pendingPush_" to match hasPendingChanges.
    context.dataStore.edit { prefs -> prefs[stringPreferencesKey("pendingPush_$key")] = if (value) "1" else "0" }
  }
}
