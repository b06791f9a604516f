/*
 * Keeps AppSettings in a Preferences DataStore: reads map each stored snapshot through
 * AppSettings.from, and writes run as one edit.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SettingsRepositoryImpl(val store: DataStore<Preferences>) : SettingsRepository {

    override val data: Flow<AppSettings> = store.data.map { AppSettings.from(it) }

    override suspend fun current(): AppSettings = data.first()

    /**
     * The transform sees the settings read inside the edit, and the result is read back from the
     * preferences that edit returns.
     */
    override suspend fun update(transform: (AppSettings) -> AppSettings): AppSettings =
        AppSettings.from(store.edit { prefs -> transform(AppSettings.from(prefs)).writeTo(prefs) })
}
