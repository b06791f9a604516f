/*
 * Keeps settings in a Preferences DataStore file under device-protected storage, so they can be
 * read before the user unlocks the device. readSettings maps the first snapshot onto the defaults;
 * writeSettings applies a change or, given null, clears every key.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ProtectedStorageStore(context: Context) {
    val context: Context = context.createDeviceProtectedStorageContext()
    /**
     * Built on first use and reused for every later read.
     */
    val defaults: Lazy<SettingsChange> = lazy { SettingsChange() }
    // Not preferencesDataStoreFile: it resolves through the application context, which is
    // credential-protected.
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create { File(this.context.filesDir, "datastore/protected_settings.preferences_pb") }

    suspend fun readSettings(): Any? {
        val data = dataStore.data
        return data.map { SettingsChange.from(it, defaults.value) }.first()
    }

    suspend fun writeSettings(change: SettingsChange?) {
        dataStore.edit { prefs -> if (change == null) prefs.clear() else change.writeTo(prefs) }
    }
}
