/*
 * Renders the settings page as a Compose content lambda: invoke takes the content padding, the
 * Composer and change flags, and returns Unit. It emits one vertically scrolling column whose
 * children come in a fixed order: account, behaviour, appearance, data, advanced, root, an
 * optional privacy section and about, separated by dividers. Displayed values come from the
 * SettingsUiState and AppSettings passed to the constructor. Taps go to the stored callbacks,
 * either directly or through SettingChangeHandler and LinkOpenHandler objects remembered in the
 * composition. Rows that may be absent sit in keyed replace groups, so the slots after them keep
 * their positions.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import com.lordalin.netcage.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SettingsScreen implements Function3 {
    /**
     * Source of the account data, admin mode, orphan rule count, tile and usage-access flags,
     * privacy visibility and version name; its own settings field supplies only the hidden-package
     * count.
     */
    public final SettingsUiState state;
    /**
     * Supplies the value of every toggle and dropdown and the sync flag given to the account
     * section, so these rows can show a different AppSettings than state.settings does.
     */
    public final AppSettings settings;
    /**
     * The six account actions and two account change callbacks are passed straight to
     * AccountSection.show, with null in the eleventh position.
     */
    public final Function0 onAccountFirstAction;
    public final Function0 onAccountSecondAction;
    public final Function0 onAccountThirdAction;
    public final Function1 onAccountFirstChange;
    public final Function0 onAccountFourthAction;
    public final Function1 onAccountSecondChange;
    public final Function0 onAccountFifthAction;
    public final Function0 onAccountSixthAction;
    /**
     * Reachable only through the admin row, which is emitted only in admin mode.
     */
    public final Function0 onOpenAdmin;
    /**
     * Never passed on directly: each setting row wraps it in a SettingChangeHandler with its own
     * kind byte and uses it as the remember key.
     */
    public final Function1 onUpdateSettings;
    /**
     * Each data-section callback from here to onClearLog backs one clickable row; the rows for
     * onHiddenApps and onOrphanRules appear only when their counts are positive.
     */
    public final Function0 onExport;
    public final Function0 onImport;
    public final Function0 onBlockedPublishers;
    public final Function0 onHiddenApps;
    public final Function0 onOrphanRules;
    public final Function0 onClearCages;
    public final Function0 onClearLog;
    /**
     * Reachable only when state.tileAddAvailable is true.
     */
    public final Function0 onAddTile;
    public final Function0 onEventLog;
    public final Function0 onSetup;
    public final Function0 onUsageAccess;
    /**
     * Handed, with the three root actions and the whole state, to RootSection.content.
     */
    public final Function1 onRootOptionChange;
    public final Function0 onRootFirstAction;
    public final Function0 onRootSecondAction;
    public final Function0 onRootThirdAction;
    public final Function0 onWhatsNew;
    public final Function0 onPlatforms;
    /**
     * Shared by the website, docs, privacy policy, terms and support rows, each reaching it
     * through a LinkOpenHandler with its own kind byte.
     */
    public final Function1 onOpenLink;
    public final Function0 onOpenSupport;
    public final Function0 onOtherApps;
    public final Function0 onShare;
    public final Function0 onPortfolio;

    /**
     * Only stores its arguments; nothing is read or invoked until Compose calls invoke.
     */
    public SettingsScreen(SettingsUiState state, AppSettings settings, Function0 onAccountFirstAction, Function0 onAccountSecondAction, Function0 onAccountThirdAction, Function1 onAccountFirstChange, Function0 onAccountFourthAction, Function1 onAccountSecondChange, Function0 onAccountFifthAction, Function0 onAccountSixthAction, Function0 onOpenAdmin, Function1 onUpdateSettings, Function0 onExport, Function0 onImport, Function0 onBlockedPublishers, Function0 onHiddenApps, Function0 onOrphanRules, Function0 onClearCages, Function0 onClearLog, Function0 onAddTile, Function0 onEventLog, Function0 onSetup, Function0 onUsageAccess, Function1 onRootOptionChange, Function0 onRootFirstAction, Function0 onRootSecondAction, Function0 onRootThirdAction, Function0 onWhatsNew, Function0 onPlatforms, Function1 onOpenLink, Function0 onOpenSupport, Function0 onOtherApps, Function0 onShare, Function0 onPortfolio) {
        this.state = state;
        this.settings = settings;
        this.onAccountFirstAction = onAccountFirstAction;
        this.onAccountSecondAction = onAccountSecondAction;
        this.onAccountThirdAction = onAccountThirdAction;
        this.onAccountFirstChange = onAccountFirstChange;
        this.onAccountFourthAction = onAccountFourthAction;
        this.onAccountSecondChange = onAccountSecondChange;
        this.onAccountFifthAction = onAccountFifthAction;
        this.onAccountSixthAction = onAccountSixthAction;
        this.onOpenAdmin = onOpenAdmin;
        this.onUpdateSettings = onUpdateSettings;
        this.onExport = onExport;
        this.onImport = onImport;
        this.onBlockedPublishers = onBlockedPublishers;
        this.onHiddenApps = onHiddenApps;
        this.onOrphanRules = onOrphanRules;
        this.onClearCages = onClearCages;
        this.onClearLog = onClearLog;
        this.onAddTile = onAddTile;
        this.onEventLog = onEventLog;
        this.onSetup = onSetup;
        this.onUsageAccess = onUsageAccess;
        this.onRootOptionChange = onRootOptionChange;
        this.onRootFirstAction = onRootFirstAction;
        this.onRootSecondAction = onRootSecondAction;
        this.onRootThirdAction = onRootThirdAction;
        this.onWhatsNew = onWhatsNew;
        this.onPlatforms = onPlatforms;
        this.onOpenLink = onOpenLink;
        this.onOpenSupport = onOpenSupport;
        this.onOtherApps = onOtherApps;
        this.onShare = onShare;
        this.onPortfolio = onPortfolio;
    }

    /**
     * Emits the whole page in one pass, building every row from the fields captured at
     * construction.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues contentPadding = (PaddingValues) obj;
        Composer $composer = (Composer) obj2;
        int $dirty = ((Integer) obj3).intValue();
        // The bits of value 2 and 4 (mask 6) carry the padding's change state; when the caller
        // passed 0 there, the composer compares the padding with its slot and records 4 for
        // changed or 2 for unchanged.
        if (($dirty & 6) == 0) {
            $dirty |= $composer.changed(contentPadding) ? 4 : 2;
        }
        // The masked value equals 18 only when the padding is marked unchanged (2), bit 16 is set
        // and bit 1 is clear; shouldExecute gets that test and bit 1, and when it returns false
        // the else branch keeps the previous output.
        if ($composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // Padding is applied first and scrolling second, with a scroll state remembered in the
            // composition so the position survives recomposition.
            Modifier verticalScroll$default = Modifiers.applyScroll(PaddingModifiers.padding(companion, contentPadding), Modifiers.rememberScrollState($composer), true);
            // Column layout written out in full: a top-arranged, start-aligned measure policy,
            // plus the key hash, composition locals and materialized modifier, all read before the
            // node opens.
            MeasurePolicy columnMeasurePolicyRememberColumnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
            int base2 = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMapRememberCompositionContext = $composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier($composer, verticalScroll$default);
            // Opens the column's layout node, which endNode closes at the end of the body; every
            // row emitted in between becomes a child of this column.
            $composer.startReusableNode();
            // A node is created only while inserting for the first time; later passes reuse the
            // existing node and apply the setters below to it.
            if ($composer.getInserting()) {
                $composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                $composer.useNode();
            }
            ComposeNodeSetter.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnMeasurePolicyRememberColumnMeasurePolicy2);
            ComposeNodeSetter.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMapRememberCompositionContext);
            ComposeNodeSetter.set($composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), base2);
            ComposeNodeSetter.finishCompositeKeyHash($composer);
            ComposeNodeSetter.set($composer, ComposeUiNode.Companion.getSetModifier(), modifierMaterializeModifier);
            SettingsSections.header(Strings2.get($composer, R.string.settings_group_account), null, $composer, 0);
            // State fields are read into locals once, so every row in this pass sees the same
            // values.
            SettingsUiState settingsState2 = this.state;
            AccountInfo accountInfo = settingsState2.account;
            AppSettings stateSettings = settingsState2.settings;
            int orphanRuleCount = settingsState2.orphanRuleCount;
            boolean adminMode = settingsState2.adminMode;
            AccountDetails accountDetails = settingsState2.accountDetails;
            AppSettings config2 = this.settings;
            // Account details come from the state but the sync flag comes from this.settings; the
            // fourth argument is true only when admin mode is off.
            AccountSection.show(accountInfo, accountDetails, config2.getSyncEnabled(), !adminMode, this.onAccountFirstAction, this.onAccountSecondAction, this.onAccountThirdAction, this.onAccountFirstChange, this.onAccountFourthAction, this.onAccountSecondChange, null, this.onAccountFifthAction, this.onAccountSixthAction, $composer, 0, 0);
            // Each branch opens a replace group with its own key, even the empty branch, so
            // switching admin mode replaces this group instead of shifting the slots of later
            // rows.
            if (adminMode) {
                $composer.startReplaceGroup(-618726056);
                SettingsItems.clickable(Strings2.get($composer, R.string.admin_open), this.onOpenAdmin, null, null, $composer, 0, 12);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-618558842);
                $composer.endReplaceGroup();
            }
            Dividers.divider(null, 0.0f, 0L, $composer, 0, 7);
            // The behaviour and appearance rows below share one shape: a label, the current value
            // from this.settings, and a handler remembered against onUpdate.
            SettingsSections.header(Strings2.get($composer, R.string.settings_group_behaviour), null, $composer, 0);
            // Each settings handler is remembered and rebuilt only when the update callback changes.
            String autoStartLabel = Strings2.get($composer, R.string.settings_auto_start);
            boolean autoStart = config2.getAutoStartOnBoot();
            Function1 onUpdate = this.onUpdateSettings;
            boolean autoStartChanged = $composer.changed(onUpdate);
            Object autoStartHandler = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A new handler is built on first composition, while the slot is still empty, or when
            // onUpdate has changed; otherwise the instance remembered last time is reused, so the
            // toggle receives the same lambda.
            if (autoStartChanged || autoStartHandler == empty) {
                // Each setting row gives SettingChangeHandler its own kind byte: 17 here and 8 to
                // 16 for the other rows.
                autoStartHandler = new SettingChangeHandler(onUpdate, (byte) 17);
                $composer.updateRememberedValue(autoStartHandler);
            }
            SettingsItems.toggle(autoStartLabel, autoStart, (Function1) autoStartHandler, null, null, false, $composer, 0, 56);
            String systemAppsLabel = Strings2.get($composer, R.string.settings_show_system_apps);
            boolean showSystemApps = config2.getShowSystemApps();
            // changed is called again rather than reusing autoStartChanged, because each call
            // compares against and updates its own slot.
            boolean systemAppsChanged = $composer.changed(onUpdate);
            Object systemAppsHandler = $composer.rememberedValue();
            if (systemAppsChanged || systemAppsHandler == empty) {
                systemAppsHandler = new SettingChangeHandler(onUpdate, (byte) 8);
                $composer.updateRememberedValue(systemAppsHandler);
            }
            SettingsItems.toggle(systemAppsLabel, showSystemApps, (Function1) systemAppsHandler, null, null, false, $composer, 0, 56);
            String notificationCountLabel = Strings2.get($composer, R.string.settings_notification_count);
            boolean notificationCount = config2.getNotificationShowsAppCount();
            boolean notificationCountChanged = $composer.changed(onUpdate);
            Object notificationCountHandler = $composer.rememberedValue();
            if (notificationCountChanged || notificationCountHandler == empty) {
                notificationCountHandler = new SettingChangeHandler(onUpdate, (byte) 9);
                $composer.updateRememberedValue(notificationCountHandler);
            }
            SettingsItems.toggle(notificationCountLabel, notificationCount, (Function1) notificationCountHandler, null, null, false, $composer, 0, 56);
            String string = Strings2.get($composer, R.string.settings_default_day_pass);
            // The option labels are resolved inside their own replace group because the number of
            // format calls follows the length of DayPassDurations.MINUTES.
            $composer.startReplaceGroup(-989748666);
            Iterable $this$map$iv$iv = DayPassDurations.MINUTES;
            ArrayList destination$iv$iv = new ArrayList(ListUtils.sizeHint($this$map$iv$iv, 10));
            Iterator it = $this$map$iv$iv.iterator();
            while (it.hasNext()) {
                // Each minute value becomes a (minutes, label) pair; a value of 30 would pair 30
                // with duration_minutes formatted with 30.
                int mins = ((Number) it.next()).intValue();
                destination$iv$iv.add(new Pair(Integer.valueOf(mins), Strings2.format(R.string.duration_minutes, new Object[]{Integer.valueOf(mins)}, $composer)));
            }
            $composer.endReplaceGroup();
            // Boxed so its type matches the Integer first elements of the option pairs.
            Integer defaultDayPass = Integer.valueOf(config2.getDefaultDayPassMinutes());
            boolean dayPassChanged = $composer.changed(onUpdate);
            Object dayPassHandler = $composer.rememberedValue();
            if (dayPassChanged || dayPassHandler == empty) {
                dayPassHandler = new SettingChangeHandler(onUpdate, (byte) 10);
                $composer.updateRememberedValue(dayPassHandler);
            }
            // The option list is rebuilt on every pass and is not remembered; only the handler is
            // cached.
            SettingsItems.dropdown(string, destination$iv$iv, defaultDayPass, (Function1) dayPassHandler, null, $composer, 0);
            Dividers.divider(null, 0.0f, 0L, $composer, 0, 7);
            SettingsSections.header(Strings2.get($composer, R.string.settings_group_appearance), null, $composer, 0);
            String string2 = Strings2.get($composer, R.string.settings_theme);
            // Theme options pair the keys SYSTEM, LIGHT and DARK with localized labels; the
            // selection passed with them is the String from getThemeMode.
            Pair[] listEntryArr = new Pair[3];
            listEntryArr[0] = new Pair("SYSTEM", Strings2.get($composer, R.string.settings_theme_system));
            listEntryArr[1] = new Pair("LIGHT", Strings2.get($composer, R.string.settings_theme_light));
            listEntryArr[2] = new Pair("DARK", Strings2.get($composer, R.string.settings_theme_dark));
            List themeEntries = CollectionsKt.listOf(listEntryArr);
            String theme = config2.getThemeMode();
            boolean themeChanged = $composer.changed(onUpdate);
            Object themeHandler = $composer.rememberedValue();
            if (themeChanged || themeHandler == empty) {
                themeHandler = new SettingChangeHandler(onUpdate, (byte) 11);
                $composer.updateRememberedValue(themeHandler);
            }
            SettingsItems.dropdown(string2, themeEntries, theme, (Function1) themeHandler, null, $composer, 0);
            String dynamicColorLabel = Strings2.get($composer, R.string.settings_dynamic_color);
            boolean dynamicColor = config2.getDynamicColor();
            boolean dynamicColorChanged = $composer.changed(onUpdate);
            Object dynamicColorHandler = $composer.rememberedValue();
            if (dynamicColorChanged || dynamicColorHandler == empty) {
                dynamicColorHandler = new SettingChangeHandler(onUpdate, (byte) 12);
                $composer.updateRememberedValue(dynamicColorHandler);
            }
            SettingsItems.toggle(dynamicColorLabel, dynamicColor, (Function1) dynamicColorHandler, null, null, false, $composer, 0, 56);
            String amoledLabel = Strings2.get($composer, R.string.settings_amoled);
            boolean amoled = config2.getAmoledBlack();
            boolean amoledChanged = $composer.changed(onUpdate);
            Object amoledHandler = $composer.rememberedValue();
            if (amoledChanged || amoledHandler == empty) {
                amoledHandler = new SettingChangeHandler(onUpdate, (byte) 13);
                $composer.updateRememberedValue(amoledHandler);
            }
            SettingsItems.toggle(amoledLabel, amoled, (Function1) amoledHandler, null, null, false, $composer, 0, 56);
            String hapticsLabel = Strings2.get($composer, R.string.settings_haptics);
            boolean haptics = config2.getHapticsEnabled();
            boolean hapticsChanged = $composer.changed(onUpdate);
            Object hapticsHandler = $composer.rememberedValue();
            if (hapticsChanged || hapticsHandler == empty) {
                hapticsHandler = new SettingChangeHandler(onUpdate, (byte) 14);
                $composer.updateRememberedValue(hapticsHandler);
            }
            SettingsItems.toggle(hapticsLabel, haptics, (Function1) hapticsHandler, null, null, false, $composer, 0, 56);
            String string3 = Strings2.get($composer, R.string.settings_icon_style);
            Pair[] listEntryArr2 = new Pair[2];
            // Icon style uses the same key and label layout, with the keys INSTALLED and GENERIC
            // and getIconStyle as the selection.
            listEntryArr2[0] = new Pair("INSTALLED", Strings2.get($composer, R.string.icon_style_installed));
            listEntryArr2[1] = new Pair("GENERIC", Strings2.get($composer, R.string.icon_style_generic));
            List iconStyleEntries = CollectionsKt.listOf(listEntryArr2);
            String iconStyle = config2.getIconStyle();
            boolean iconStyleChanged = $composer.changed(onUpdate);
            Object iconStyleHandler = $composer.rememberedValue();
            if (iconStyleChanged || iconStyleHandler == empty) {
                iconStyleHandler = new SettingChangeHandler(onUpdate, (byte) 15);
                $composer.updateRememberedValue(iconStyleHandler);
            }
            SettingsItems.dropdown(string3, iconStyleEntries, iconStyle, (Function1) iconStyleHandler, null, $composer, 0);
            Dividers.divider(null, 0.0f, 0L, $composer, 0, 7);
            SettingsSections.header(Strings2.get($composer, R.string.settings_group_data), null, $composer, 0);
            SettingsItems.clickable(Strings2.get($composer, R.string.settings_export), this.onExport, null, null, $composer, 0, 12);
            SettingsItems.clickable(Strings2.get($composer, R.string.settings_import), this.onImport, null, null, $composer, 0, 12);
            SettingsItems.clickable(Strings2.get($composer, R.string.settings_blocked_publishers_title), this.onBlockedPublishers, null, null, $composer, 0, 12);
            // Shown only when state.settings, not this.settings, has at least one hidden package;
            // the count also picks the plural form and fills its placeholder, so 3 hidden packages
            // give the form for 3 with 3 inserted.
            if (stateSettings.getHiddenPackages().size() > 0) {
                $composer.startReplaceGroup(-614743517);
                SettingsItems.clickable(Strings2.plural(R.plurals.settings_hidden_apps_count, stateSettings.getHiddenPackages().size(), new Object[]{Integer.valueOf(stateSettings.getHiddenPackages().size())}, $composer), this.onHiddenApps, null, null, $composer, 0, 12);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-614433114);
                $composer.endReplaceGroup();
            }
            // The orphan rule row appears only for a positive count and uses the same plural
            // lookup; a count of 0 or below leaves an empty keyed group.
            if (orphanRuleCount > 0) {
                $composer.startReplaceGroup(-614379329);
                SettingsItems.clickable(Strings2.plural(R.plurals.settings_orphan_rules_count, orphanRuleCount, new Object[]{Integer.valueOf(orphanRuleCount)}, $composer), this.onOrphanRules, null, null, $composer, 0, 12);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-614065082);
                $composer.endReplaceGroup();
            }
            SettingsItems.clickable(Strings2.get($composer, R.string.settings_clear_cages), this.onClearCages, null, null, $composer, 0, 12);
            SettingsItems.clickable(Strings2.get($composer, R.string.settings_clear_log), this.onClearLog, null, null, $composer, 0, 12);
            Dividers.divider(null, 0.0f, 0L, $composer, 0, 7);
            SettingsSections.header(Strings2.get($composer, R.string.settings_group_advanced), null, $composer, 0);
            if (settingsState2.tileAddAvailable) {
                $composer.startReplaceGroup(-613740481);
                SettingsItems.clickable(Strings2.get($composer, R.string.tile_add_requested), this.onAddTile, null, null, $composer, 0, 12);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-613641498);
                $composer.endReplaceGroup();
            }
            SettingsItems.clickable(Strings2.get($composer, R.string.settings_event_log), this.onEventLog, null, null, $composer, 0, 12);
            SettingsItems.clickable(Strings2.get($composer, R.string.settings_setup), this.onSetup, null, null, $composer, 0, 12);
            // The label switches on usageAccessGranted, but the row opens onUsageAccess either
            // way.
            SettingsItems.clickable(Strings2.get($composer, settingsState2.usageAccessGranted ? R.string.settings_usage_access_granted : R.string.settings_usage_access), this.onUsageAccess, null, null, $composer, 0, 12);
            Dividers.divider(null, 0.0f, 0L, $composer, 0, 7);
            SettingsSections.header(Strings2.get($composer, R.string.settings_group_root), null, $composer, 0);
            RootSection.content(settingsState2, this.onRootOptionChange, this.onRootFirstAction, this.onRootSecondAction, this.onRootThirdAction, $composer, 0);
            // The whole privacy section, including its divider and remembered handler, sits inside
            // this group, so their slots come and go together when privacySectionVisible changes.
            if (settingsState2.privacySectionVisible) {
                $composer.startReplaceGroup(-611986873);
                Dividers.divider(null, 0.0f, 0L, $composer, 0, 7);
                SettingsSections.header(Strings2.get($composer, R.string.settings_group_privacy), null, $composer, 0);
                String announcementsLabel = Strings2.get($composer, R.string.settings_announcements);
                String announcementsSummary = Strings2.get($composer, R.string.settings_announcements_summary);
                boolean announcements = config2.getAnnouncementsEnabled();
                boolean announcementsChanged = $composer.changed(onUpdate);
                Object announcementsHandler = $composer.rememberedValue();
                if (announcementsChanged || announcementsHandler == empty) {
                    announcementsHandler = new SettingChangeHandler(onUpdate, (byte) 16);
                    $composer.updateRememberedValue(announcementsHandler);
                }
                // Unlike the other toggles, this one passes a summary as the fifth argument and 40
                // instead of 56 as the last.
                SettingsItems.toggle(announcementsLabel, announcements, (Function1) announcementsHandler, null, announcementsSummary, false, $composer, 0, 40);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-611495802);
                $composer.endReplaceGroup();
            }
            Dividers.divider(null, 0.0f, 0L, $composer, 0, 7);
            SettingsSections.header(Strings2.get($composer, R.string.settings_group_about), null, $composer, 0);
            String versionText = Strings2.format(R.string.settings_version, new Object[]{settingsState2.versionName, 5}, $composer);
            // The typography local is looked up once and consumed twice: body medium for the
            // version line and body small for the closing text.
            CompositionLocal typographyKey = TypographyKt.getLocalTypography();
            TextStyle versionStyle = ((Typography) $composer.consume(typographyKey)).getBodyMedium();
            Dialogs.text(versionText, PaddingModifiers.paddingHV(companion, 16.0f, 4.0f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, versionStyle, $composer, 0, 0, 131068);
            SettingsItems.clickable(Strings2.get($composer, R.string.settings_whats_new), this.onWhatsNew, null, null, $composer, 0, 12);
            String platformsTitle = Strings2.get($composer, R.string.platforms_title);
            String platformsSummary = Strings2.get($composer, R.string.platforms_settings_summary);
            // The platforms row is the only clickable with a summary, passed as the fourth
            // argument, with 4 as the last argument instead of 12.
            SettingsItems.clickable(platformsTitle, this.onPlatforms, null, platformsSummary, $composer, 0, 4);
            String websiteLabel = Strings2.get($composer, R.string.settings_website);
            // Link rows repeat the setting-row pattern with onOpenLink as the remember key; their
            // LinkOpenHandler kind bytes are 17, 18, 19, 15 and 16, one per row.
            Function1 openLink = this.onOpenLink;
            boolean websiteChanged = $composer.changed(openLink);
            Object websiteHandler = $composer.rememberedValue();
            if (websiteChanged || websiteHandler == empty) {
                websiteHandler = new LinkOpenHandler(openLink, (byte) 17);
                $composer.updateRememberedValue(websiteHandler);
            }
            SettingsItems.clickable(websiteLabel, (Function0) websiteHandler, null, null, $composer, 0, 12);
            String docsLabel = Strings2.get($composer, R.string.settings_docs);
            boolean docsChanged = $composer.changed(openLink);
            Object docsHandler = $composer.rememberedValue();
            if (docsChanged || docsHandler == empty) {
                docsHandler = new LinkOpenHandler(openLink, (byte) 18);
                $composer.updateRememberedValue(docsHandler);
            }
            SettingsItems.clickable(docsLabel, (Function0) docsHandler, null, null, $composer, 0, 12);
            String privacyPolicyLabel = Strings2.get($composer, R.string.settings_privacy_policy);
            boolean privacyPolicyChanged = $composer.changed(openLink);
            Object privacyPolicyHandler = $composer.rememberedValue();
            if (privacyPolicyChanged || privacyPolicyHandler == empty) {
                privacyPolicyHandler = new LinkOpenHandler(openLink, (byte) 19);
                $composer.updateRememberedValue(privacyPolicyHandler);
            }
            SettingsItems.clickable(privacyPolicyLabel, (Function0) privacyPolicyHandler, null, null, $composer, 0, 12);
            String termsLabel = Strings2.get($composer, R.string.settings_terms);
            boolean termsChanged = $composer.changed(openLink);
            Object termsHandler = $composer.rememberedValue();
            if (termsChanged || termsHandler == empty) {
                termsHandler = new LinkOpenHandler(openLink, (byte) 15);
                $composer.updateRememberedValue(termsHandler);
            }
            SettingsItems.clickable(termsLabel, (Function0) termsHandler, null, null, $composer, 0, 12);
            // Support, other apps and share call their stored callbacks directly, so they need no
            // remembered wrapper.
            SettingsItems.clickable(Strings2.get($composer, R.string.settings_support_open), this.onOpenSupport, null, null, $composer, 0, 12);
            SettingsItems.clickable(Strings2.get($composer, R.string.settings_other_apps), this.onOtherApps, null, null, $composer, 0, 12);
            SettingsItems.clickable(Strings2.get($composer, R.string.settings_share), this.onShare, null, null, $composer, 0, 12);
            String supportLabel = Strings2.get($composer, R.string.settings_support);
            boolean supportChanged = $composer.changed(openLink);
            Object supportHandler = $composer.rememberedValue();
            if (supportChanged || supportHandler == empty) {
                supportHandler = new LinkOpenHandler(openLink, (byte) 16);
                $composer.updateRememberedValue(supportHandler);
            }
            SettingsItems.clickable(supportLabel, (Function0) supportHandler, null, null, $composer, 0, 12);
            SettingsItems.clickable(Strings2.get($composer, R.string.settings_portfolio), this.onPortfolio, null, null, $composer, 0, 12);
            String aboutBody = Strings2.get($composer, R.string.settings_about_body);
            TextStyle aboutStyle = ((Typography) $composer.consume(typographyKey)).getBodySmall();
            // The closing text takes its colour from the current colour scheme's onSurfaceVariant,
            // while the version line passes 0L for colour.
            long aboutColor = ColorSchemes.onSurfaceVariant((ColorScheme) $composer.consume(ColorSchemeKt.getLocalColorScheme()));
            Dialogs.text(aboutBody, PaddingModifiers.paddingLtrb(companion, 16.0f, 8.0f, 16.0f, 32.0f), aboutColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, aboutStyle, $composer, 0, 0, 131064);
            // Closes the column node opened by startReusableNode; nothing emitted after this
            // belongs to the column.
            $composer.endNode();
        } else {
            // Nothing is emitted, and the composer keeps the previous column and its rows as they
            // were.
            $composer.skipToGroupEnd();
        }
        // Unit is the Function3 result the caller expects.
        return Unit.INSTANCE;
    }
}
