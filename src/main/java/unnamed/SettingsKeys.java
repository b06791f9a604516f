package unnamed;

/**
 * Preference keys for the app's settings.
 */
public abstract class SettingsKeys {
    /**
     * Each key is built from the string given here, not from the field name; keep every string
     * distinct from the others in this class.
     */
    public static final ef6 autoStartOnBootKey = new ef6("autoStartOnBoot");
    public static final ef6 showSystemAppsKey = new ef6("showSystemApps");
    public static final ef6 themeModeKey = new ef6("themeMode");
    public static final ef6 dynamicColorKey = new ef6("dynamicColor");
    public static final ef6 amoledBlackKey = new ef6("amoledBlack");
    public static final ef6 sortOrderKey = new ef6("sortOrder");
    public static final ef6 notificationShowsAppCountKey = new ef6("notificationShowsAppCount");
    public static final ef6 hapticsEnabledKey = new ef6("hapticsEnabled");
    public static final ef6 iconStyleKey = new ef6("iconStyle");
    public static final ef6 hiddenPackagesKey = new ef6("hiddenPackages");
    public static final ef6 defaultDayPassMinutesKey = new ef6("defaultDayPassMinutes");
    public static final ef6 cageEnabledKey = new ef6("cageEnabled");
    /**
     * The Until keys are paired by name with the snoozed steps and pause keys; changing one string
     * separates it from any value already kept under the old one.
     */
    public static final ef6 globalPauseUntilKey = new ef6("globalPauseUntil");
    public static final ef6 lastStopReasonKey = new ef6("lastStopReason");
    public static final ef6 widgetPinsKey = new ef6("widgetPins");
    public static final ef6 rootEngineEnabledKey = new ef6("rootEngineEnabled");
    public static final ef6 setupReminderSnoozedUntilKey = new ef6("setupReminderSnoozedUntil");
    public static final ef6 setupReminderSnoozedStepsKey = new ef6("setupReminderSnoozedSteps");
    public static final ef6 vpnDisclosureAcceptedKey = new ef6("vpnDisclosureAccepted");
    public static final ef6 telemetryNoticeShownKey = new ef6("telemetryNoticeShown");
    public static final ef6 privacyConsentRevisionKey = new ef6("privacyConsentRevision");
    public static final ef6 syncEnabledKey = new ef6("syncEnabled");
    public static final ef6 announcementsEnabledKey = new ef6("announcementsEnabled");
    public static final ef6 lastWhatsNewVersionKey = new ef6("lastWhatsNewVersion");
}
