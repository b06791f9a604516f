package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow

/** The app's DataStore: the settings under [SettingsKeys] and the sync records of [PreferenceStore]. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/** The DataStore of [EncryptedTokenStore]. */
val Context.tokenDataStore: DataStore<Preferences> by preferencesDataStore(name = "mfa_token")

/** Reads and changes the app settings; [SettingsRepositoryImpl] keeps them in [Context.dataStore]. */
interface SettingsRepository {

    /** The settings, again after each change. */
    val data: Flow<AppSettings>

    suspend fun current(): AppSettings

    /** Applies [transform] to the stored settings in one write and returns the result. */
    suspend fun update(transform: (AppSettings) -> AppSettings): AppSettings
}

/** The settings repository under the name that the receivers and view models use. */
typealias EngineProbe = SettingsRepository
