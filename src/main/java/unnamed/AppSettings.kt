/*
 * Holds the app settings as one immutable value and converts it to and from DataStore preferences
 * through the keys in SettingsKeys. [writeTo] writes every field, and [from] reads them back,
 * falling back to the defaults of a freshly built AppSettings for any missing key. Nullable fields
 * go through [putOrRemove], so a null value deletes its key and reads back as null. Pinned
 * packages are stored as an ordered set and come back as a list.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** The app settings, one field for each key of [SettingsKeys], in its order. */
data class AppSettings(
    val autoStartOnBoot: Boolean = true,
    val showSystemApps: Boolean = false,
    val themeMode: String = "SYSTEM",
    val dynamicColor: Boolean = true,
    val amoledBlack: Boolean = false,
    val sortOrder: String = "CAGED_FIRST",
    val notificationShowsAppCount: Boolean = true,
    val hapticsEnabled: Boolean = true,
    val iconStyle: String = "INSTALLED",
    val hiddenPackages: Set<String> = emptySet(),
    val defaultDayPassMinutes: Int = 15,
    /** The master switch of the cage. */
    val enabled: Boolean = false,
    /** While set and in the future, caging is paused until this UTC time in milliseconds. */
    val pausedUntilUtc: Long? = null,
    val lastStopReason: String? = null,
    /** The widget's pinned packages, in pin order. */
    val pinnedPackages: List<String> = emptyList(),
    val rootEngineEnabled: Boolean = false,
    val setupReminderSnoozedUntil: Long? = null,
    val setupReminderSnoozedSteps: Set<String> = emptySet(),
    val vpnDisclosureAccepted: Boolean = false,
    val telemetryNoticeShown: Boolean = false,
    val privacyConsentRevision: Int = 0,
    val syncEnabled: Boolean = false,
    val announcementsEnabled: Boolean = true,
    val lastWhatsNewVersion: String? = null,
) {
    /** Writes every field under its key; a null field removes its key. */
    fun writeTo(prefs: MutablePreferences) {
        // Every key is written, so one call replaces the whole stored settings with this object's
        // values, including defaults that were never changed.
        prefs[SettingsKeys.autoStartOnBootKey] = autoStartOnBoot
        prefs[SettingsKeys.showSystemAppsKey] = showSystemApps
        prefs[SettingsKeys.themeModeKey] = themeMode
        prefs[SettingsKeys.dynamicColorKey] = dynamicColor
        prefs[SettingsKeys.amoledBlackKey] = amoledBlack
        prefs[SettingsKeys.sortOrderKey] = sortOrder
        prefs[SettingsKeys.notificationShowsAppCountKey] = notificationShowsAppCount
        prefs[SettingsKeys.hapticsEnabledKey] = hapticsEnabled
        prefs[SettingsKeys.iconStyleKey] = iconStyle
        prefs[SettingsKeys.hiddenPackagesKey] = hiddenPackages
        prefs[SettingsKeys.defaultDayPassMinutesKey] = defaultDayPassMinutes
        prefs[SettingsKeys.cageEnabledKey] = enabled
        // Clearing the pause removes the key, and [from] then reads the missing key back as null.
        prefs.putOrRemove(SettingsKeys.globalPauseUntilKey, pausedUntilUtc)
        prefs.putOrRemove(SettingsKeys.lastStopReasonKey, lastStopReason)
        // A LinkedHashSet keeps the pin order through the store.
        prefs[SettingsKeys.widgetPinsKey] = LinkedHashSet(pinnedPackages)
        // The remaining fields follow the same rule: non-null fields are set directly, nullable
        // ones go through putOrRemove.
        prefs[SettingsKeys.rootEngineEnabledKey] = rootEngineEnabled
        prefs.putOrRemove(SettingsKeys.setupReminderSnoozedUntilKey, setupReminderSnoozedUntil)
        prefs[SettingsKeys.setupReminderSnoozedStepsKey] = setupReminderSnoozedSteps
        prefs[SettingsKeys.vpnDisclosureAcceptedKey] = vpnDisclosureAccepted
        prefs[SettingsKeys.telemetryNoticeShownKey] = telemetryNoticeShown
        prefs[SettingsKeys.privacyConsentRevisionKey] = privacyConsentRevision
        prefs[SettingsKeys.syncEnabledKey] = syncEnabled
        prefs[SettingsKeys.announcementsEnabledKey] = announcementsEnabled
        prefs.putOrRemove(SettingsKeys.lastWhatsNewVersionKey, lastWhatsNewVersion)
    }

    companion object {
        /** Reads the settings; a missing key gives the field's default. */
        fun from(prefs: Preferences): AppSettings {
            // The defaults instance supplies the fallback for each missing key. For example, a
            // store without the day-pass key gives 15 minutes.
            val defaults = AppSettings()
            // The arguments are positional and must follow the field order. If two fields of the
            // same type are swapped in the class, such as two booleans, this still compiles but
            // reads each value into the other field.
            return AppSettings(
                prefs[SettingsKeys.autoStartOnBootKey] ?: defaults.autoStartOnBoot,
                prefs[SettingsKeys.showSystemAppsKey] ?: defaults.showSystemApps,
                prefs[SettingsKeys.themeModeKey] ?: defaults.themeMode,
                prefs[SettingsKeys.dynamicColorKey] ?: defaults.dynamicColor,
                prefs[SettingsKeys.amoledBlackKey] ?: defaults.amoledBlack,
                prefs[SettingsKeys.sortOrderKey] ?: defaults.sortOrder,
                prefs[SettingsKeys.notificationShowsAppCountKey] ?: defaults.notificationShowsAppCount,
                prefs[SettingsKeys.hapticsEnabledKey] ?: defaults.hapticsEnabled,
                prefs[SettingsKeys.iconStyleKey] ?: defaults.iconStyle,
                prefs[SettingsKeys.hiddenPackagesKey] ?: defaults.hiddenPackages,
                prefs[SettingsKeys.defaultDayPassMinutesKey] ?: defaults.defaultDayPassMinutes,
                prefs[SettingsKeys.cageEnabledKey] ?: defaults.enabled,
                prefs[SettingsKeys.globalPauseUntilKey],
                prefs[SettingsKeys.lastStopReasonKey],
                prefs[SettingsKeys.widgetPinsKey]?.toList() ?: defaults.pinnedPackages,
                prefs[SettingsKeys.rootEngineEnabledKey] ?: defaults.rootEngineEnabled,
                prefs[SettingsKeys.setupReminderSnoozedUntilKey],
                prefs[SettingsKeys.setupReminderSnoozedStepsKey] ?: defaults.setupReminderSnoozedSteps,
                prefs[SettingsKeys.vpnDisclosureAcceptedKey] ?: defaults.vpnDisclosureAccepted,
                prefs[SettingsKeys.telemetryNoticeShownKey] ?: defaults.telemetryNoticeShown,
                prefs[SettingsKeys.privacyConsentRevisionKey] ?: defaults.privacyConsentRevision,
                prefs[SettingsKeys.syncEnabledKey] ?: defaults.syncEnabled,
                prefs[SettingsKeys.announcementsEnabledKey] ?: defaults.announcementsEnabled,
                prefs[SettingsKeys.lastWhatsNewVersionKey],
            )
        }
    }
}

/**
 * T is non-null, so only the nullable value decides the case: null removes the key, and anything
 * else stores it under that key.
 */
internal fun <T : Any> MutablePreferences.putOrRemove(key: Preferences.Key<T>, value: T?) {
    if (value == null) remove(key) else set(key, value)
}
