// Stand-in: the settings data class's copy with default arguments (copy$default, which Java can't call), in the
// form WorkSpecQuery calls it: a field keeps its value where its bit of [mask] is set. The first fifteen fields
// are AppSettings' first fifteen; the later ones of the decompiled call are kept.
package unnamed

object Config2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun copy(
        settings: AppSettings, autoStartOnBoot: Boolean, showSystemApps: Boolean, themeMode: String?, dynamicColor: Boolean,
        amoledBlack: Boolean, sortOrder: String?, notificationShowsAppCount: Boolean, hapticsEnabled: Boolean, iconStyle: String?,
        hiddenPackages: Set<*>?, defaultDayPassMinutes: Int, enabled: Boolean, pausedUntilUtc: Long?, lastStopReason: String?,
        pinnedPackages: List<*>?, field15: Any?, field16: Any?, field17: Boolean, field18: Boolean, field19: Boolean, mask: Int,
    ): AppSettings {
        fun keeps(bit: Int) = mask and (1 shl bit) != 0
        return settings.copy(
            autoStartOnBoot = if (keeps(0)) settings.autoStartOnBoot else autoStartOnBoot,
            showSystemApps = if (keeps(1)) settings.showSystemApps else showSystemApps,
            themeMode = if (keeps(2)) settings.themeMode else themeMode!!,
            dynamicColor = if (keeps(3)) settings.dynamicColor else dynamicColor,
            amoledBlack = if (keeps(4)) settings.amoledBlack else amoledBlack,
            sortOrder = if (keeps(5)) settings.sortOrder else sortOrder!!,
            notificationShowsAppCount = if (keeps(6)) settings.notificationShowsAppCount else notificationShowsAppCount,
            hapticsEnabled = if (keeps(7)) settings.hapticsEnabled else hapticsEnabled,
            iconStyle = if (keeps(8)) settings.iconStyle else iconStyle!!,
            hiddenPackages = if (keeps(9)) settings.hiddenPackages else hiddenPackages!!.map { it as String }.toSet(),
            defaultDayPassMinutes = if (keeps(10)) settings.defaultDayPassMinutes else defaultDayPassMinutes,
            enabled = if (keeps(11)) settings.enabled else enabled,
            pausedUntilUtc = if (keeps(12)) settings.pausedUntilUtc else pausedUntilUtc,
            lastStopReason = if (keeps(13)) settings.lastStopReason else lastStopReason,
            pinnedPackages = if (keeps(14)) settings.pinnedPackages else pinnedPackages!!.map { it as String },
        )
    }
}
