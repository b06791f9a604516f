package com.lordalin.netcage.data.backup

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import unnamed.AppSettings
import unnamed.BackupRule
import unnamed.BackupSchedule

/**
 * A config backup file, the document [unnamed.BackupManager] exports and imports:
 * the cage rules, the schedules and the appearance and behaviour settings.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class NetCageBackup(
    /** Written always, so that a reader can tell the file's schema. */
    @EncodeDefault val schemaVersion: Int = CURRENT_SCHEMA,
    val exportedAt: Long = 0L,
    val settings: BackupSettings? = null,
    val rules: List<BackupRule> = emptyList(),
    val schedules: List<BackupSchedule> = emptyList(),
) {
    companion object {
        /** The newest schema this build reads, as for the cloud copy of the config. */
        const val CURRENT_SCHEMA = 2
    }
}

/** The settings a backup carries (the ones of the Settings screen); the rest stay on the device. */
@Serializable
data class BackupSettings(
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
    val rootEngineEnabled: Boolean = false,
    val announcementsEnabled: Boolean = true,
) {
    fun applyTo(s: AppSettings): AppSettings = s.copy(
        autoStartOnBoot = autoStartOnBoot, showSystemApps = showSystemApps, themeMode = themeMode,
        dynamicColor = dynamicColor, amoledBlack = amoledBlack, sortOrder = sortOrder,
        notificationShowsAppCount = notificationShowsAppCount, hapticsEnabled = hapticsEnabled, iconStyle = iconStyle,
        hiddenPackages = hiddenPackages, defaultDayPassMinutes = defaultDayPassMinutes,
        rootEngineEnabled = rootEngineEnabled, announcementsEnabled = announcementsEnabled,
    )

    companion object {
        fun from(s: AppSettings) = BackupSettings(
            s.autoStartOnBoot, s.showSystemApps, s.themeMode, s.dynamicColor, s.amoledBlack, s.sortOrder,
            s.notificationShowsAppCount, s.hapticsEnabled, s.iconStyle, s.hiddenPackages, s.defaultDayPassMinutes,
            s.rootEngineEnabled, s.announcementsEnabled,
        )
    }
}
