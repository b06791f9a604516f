package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * The part of the settings that [ProtectedStorageStore] keeps in device-protected storage, so that
 * a locked boot can plan the cage before the user unlocks: written whole, or cleared with null.
 */
data class SettingsChange(
    val enabled: Boolean = false,
    val pausedUntilUtc: Long? = null,
    val rootEngineEnabled: Boolean = false,
    val autoStartOnBoot: Boolean = true,
    val cagedPackages: Set<String> = emptySet(),
) {
    fun writeTo(prefs: MutablePreferences) {
        prefs[SettingsKeys.cageEnabledKey] = enabled
        prefs.putOrRemove(SettingsKeys.globalPauseUntilKey, pausedUntilUtc)
        prefs[SettingsKeys.rootEngineEnabledKey] = rootEngineEnabled
        prefs[SettingsKeys.autoStartOnBootKey] = autoStartOnBoot
        prefs[cagedPackagesKey] = cagedPackages
    }

    companion object {
        val cagedPackagesKey = stringSetPreferencesKey("cagedPackages")

        /** Reads the stored snapshot; a missing key gives the field of [defaults]. */
        fun from(prefs: Preferences, defaults: SettingsChange) = SettingsChange(
            prefs[SettingsKeys.cageEnabledKey] ?: defaults.enabled,
            prefs[SettingsKeys.globalPauseUntilKey] ?: defaults.pausedUntilUtc,
            prefs[SettingsKeys.rootEngineEnabledKey] ?: defaults.rootEngineEnabled,
            prefs[SettingsKeys.autoStartOnBootKey] ?: defaults.autoStartOnBoot,
            prefs[cagedPackagesKey] ?: defaults.cagedPackages,
        )
    }
}
