/*
 * Declares the typed keys used to read and write settings in a DataStore Preferences store. The
 * type parameter of each key fixes the value type stored under its name. The string name
 * identifies the entry, so renaming a key leaves values stored under the old name unread.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;

import java.util.Set;

/**
 * Preference keys for the app's settings.
 */
public abstract class SettingsKeys {
    /**
     * Boolean toggles; when an entry is missing, Preferences.get returns null for it.
     */
    public static final Preferences.Key<Boolean> autoStartOnBootKey = new Preferences.Key<>("autoStartOnBoot");
    public static final Preferences.Key<Boolean> showSystemAppsKey = new Preferences.Key<>("showSystemApps");
    /**
     * Theme mode, sort order and icon style are stored as plain strings, so writers and readers
     * must agree on the exact text.
     */
    public static final Preferences.Key<String> themeModeKey = new Preferences.Key<>("themeMode");
    public static final Preferences.Key<Boolean> dynamicColorKey = new Preferences.Key<>("dynamicColor");
    public static final Preferences.Key<Boolean> amoledBlackKey = new Preferences.Key<>("amoledBlack");
    public static final Preferences.Key<String> sortOrderKey = new Preferences.Key<>("sortOrder");
    public static final Preferences.Key<Boolean> notificationShowsAppCountKey = new Preferences.Key<>("notificationShowsAppCount");
    public static final Preferences.Key<Boolean> hapticsEnabledKey = new Preferences.Key<>("hapticsEnabled");
    public static final Preferences.Key<String> iconStyleKey = new Preferences.Key<>("iconStyle");
    /**
     * Set-valued keys, like the hidden packages, widget pins and snoozed setup steps, each hold a
     * whole set of strings under one name.
     */
    public static final Preferences.Key<Set<String>> hiddenPackagesKey = new Preferences.Key<>("hiddenPackages");
    public static final Preferences.Key<Integer> defaultDayPassMinutesKey = new Preferences.Key<>("defaultDayPassMinutes");
    public static final Preferences.Key<Boolean> cageEnabledKey = new Preferences.Key<>("cageEnabled");
    /**
     * Long keys such as this one and setupReminderSnoozedUntilKey hold a 64-bit number. Integer
     * keys such as defaultDayPassMinutesKey and privacyConsentRevisionKey hold 32 bits. Changing
     * the type of a key would no longer match values already written.
     */
    public static final Preferences.Key<Long> globalPauseUntilKey = new Preferences.Key<>("globalPauseUntil");
    public static final Preferences.Key<String> lastStopReasonKey = new Preferences.Key<>("lastStopReason");
    public static final Preferences.Key<Set<String>> widgetPinsKey = new Preferences.Key<>("widgetPins");
    public static final Preferences.Key<Boolean> rootEngineEnabledKey = new Preferences.Key<>("rootEngineEnabled");
    public static final Preferences.Key<Long> setupReminderSnoozedUntilKey = new Preferences.Key<>("setupReminderSnoozedUntil");
    public static final Preferences.Key<Set<String>> setupReminderSnoozedStepsKey = new Preferences.Key<>("setupReminderSnoozedSteps");
    public static final Preferences.Key<Boolean> vpnDisclosureAcceptedKey = new Preferences.Key<>("vpnDisclosureAccepted");
    public static final Preferences.Key<Boolean> telemetryNoticeShownKey = new Preferences.Key<>("telemetryNoticeShown");
    public static final Preferences.Key<Integer> privacyConsentRevisionKey = new Preferences.Key<>("privacyConsentRevision");
    public static final Preferences.Key<Boolean> syncEnabledKey = new Preferences.Key<>("syncEnabled");
    public static final Preferences.Key<Boolean> announcementsEnabledKey = new Preferences.Key<>("announcementsEnabled");
    public static final Preferences.Key<String> lastWhatsNewVersionKey = new Preferences.Key<>("lastWhatsNewVersion");
}
