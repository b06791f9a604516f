/*
 * Builds the app detail screen as a scrolling column: a header with the app's icon and facts,
 * switches for the caged state and Wi-Fi/mobile blocking, a day-pass section, usage statistics or
 * an access prompt, a note editor, the apps listed in `installedPackages`, and custom-icon
 * controls. `AppDetailContent` reads an `AppDetailState` and calls the smaller composables in this
 * class. Every user action goes back through the single `action` callback, wrapped in small
 * callback objects that also carry the package name. Each composable is a restartable group: it
 * compares its arguments against the change mask, skips work when nothing changed, and registers a
 * restarter so it can be recomposed alone.
 */
package unnamed;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;

import com.lordalin.netcage.R;

import java.time.ZoneId;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the detail screen's composables as static methods. Each takes a `Composer` and a `changed`
 * bit mask after its real arguments, and the methods pass narrowed masks to one another.
 */
public abstract class AppDetailContentKt {

    /**
     * `asList` wraps the three-element array, so the list has a fixed size of three and holds 5,
     * 15 and 60 in that order.
     */
    public static final List REFRESH_INTERVALS = ArraysKt.asList(new Integer[]{5, 15, 60});

    /**
     * Renders the whole detail column for one app. `state` supplies every value shown, `index` is
     * forwarded to `DayPassSection`, and `action` receives all user events. Each group of the
     * change mask has three bits. State uses bits 1..3 with 4 meaning changed, index uses bits
     * 4..6 with 32 meaning changed, and action uses bits 7..9 with 256 meaning changed.
     */
    public static final void AppDetailContent(AppDetailState state, int index, Function1 action, Composer composer, int changed) {
        // Dereferencing `state` here makes a null state fail at once, before any composer group is
        // opened, so the slot table is never left half-built.
        state.getClass();
        // This list decides whether the shared-UID section is drawn further down and which labels
        // it lists. If the list is empty, that section becomes an empty group.
        List sharedUid = state.installedPackages;
        action.getClass();
        Composer impl = composer;
        impl.startRestartGroup(-336821954);
        // The caller's bits are merged with fresh comparisons. For example, if only `index`
        // differs from the last composition, the mask becomes changed|2|32|128.
        int mask0 = changed | (impl.changed(state) ? 4 : 2) | (impl.changed(index) ? 32 : 16) | (impl.changedInstance(action) ? 256 : 128);
        // 147 masks in the low "same/different" bit of each of the three groups plus the force bit
        // 0. The body is skipped only when all three report "same" (2|16|128 = 146) and no forced
        // recomposition is flagged in bit 0.
        if (impl.shouldExecute((mask0 & 147) != 146, mask0 & 1)) {
            String packageName = state.app.packageName;
            Modifier modifierBase = Modifier.Companion;
            // The column carries a test tag and vertical scrolling with a remembered scroll state,
            // plus 32 of bottom padding so the last buttons are not flush against the edge.
            Modifier columnModifier = PaddingModifiers.padding(Modifiers.applyScroll(TestTagKt.testTag(modifierBase, "netcage_app_detail"), Modifiers.rememberScrollState(impl), true), 0.0F, 0.0F, 0.0F, 32.0F, 7);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, LayoutConstants.START, impl, 0);
            // The composite key hash, the current composition locals and the materialized modifier
            // are read before the node is entered. They are then applied to the node so it matches
            // this position in the tree.
            int keyHash = Long.hashCode(impl.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier composed = ComposedModifierChain.materialize(impl, columnModifier);
            ComposeUiNode.Companion.getClass();
            impl.startReusableNode();
            // On first composition a new layout node is created. On later passes the existing node
            // is reused and only the setters below update it.
            if (impl.getInserting()) {
                impl.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                impl.useNode();
            }
            ComposeNodeSetter.set(impl, LayoutConstants.SET_MEASURE_POLICY, measurePolicy);
            ComposeNodeSetter.set(impl, LayoutConstants.SET_COMPOSITION_LOCALS, currentCompositionLocalMap);
            Integer keyHashValue = keyHash;
            ComposeNodeSetter.set(impl, LayoutConstants.SET_COMPOSITE_KEY_HASH, keyHashValue);
            ComposeNodeSetter.finish(impl);
            ComposeNodeSetter.set(impl, LayoutConstants.SET_MODIFIER, composed);
            // Keeps only the `state` bits, so the child composables that take `state` as their
            // first parameter get the caller's knowledge of whether it changed.
            int stateBits = mask0 & 14;
            AppInfoHeader(state, impl, stateBits);
            Dividers.horizontalDivider(PaddingModifiers.paddingSymmetric(modifierBase, 0.0F, 12.0F, 1), 0.0F, 0L, impl, 0, 6);
            String string = Strings2.get(impl, R.string.row_caged_badge);
            boolean caged = state.caged;
            // Bits 7..9 of the change mask describe the action callback.
            int actionBits = mask0 & 896;
            // Each callback is cached in the composer's slot table and is rebuilt only when
            // `action` changed (bits equal 256) or the package name differs. That keeps the switch
            // from seeing a new lambda on every recomposition.
            boolean changed1 = actionBits == 256 | impl.changed(packageName);
            Object value$iv = impl.rememberedValue();
            Object composer$iv = Composer.Companion.getEmpty();
            // The `Empty` sentinel means no value was stored in this slot yet, which is the case
            // on the first composition.
            if (changed1 || value$iv == composer$iv) {
                value$iv = new PackageCallback(action, packageName, (byte) 0);
                impl.updateRememberedValue(value$iv);
            }
            StatusRow(string, caged, (Function1) value$iv, impl, 0);
            SectionHeaders.sectionHeader(Strings2.get(impl, R.string.detail_block_on), null, impl, 0);
            String string2 = Strings2.get(impl, R.string.detail_wifi);
            boolean wifiBlocked = state.wifiBlocked;
            // The network callbacks also capture `state`, so they are rebuilt when the state bits
            // report a change (value 4) as well as when the action or package changes.
            boolean changed2 = actionBits == 256 | impl.changed(packageName) | stateBits == 4;
            Object value$iv2 = impl.rememberedValue();
            if (changed2 || value$iv2 == composer$iv) {
                value$iv2 = new NetworkToggleCallback(action, packageName, state, (byte) 0);
                impl.updateRememberedValue(value$iv2);
            }
            StatusRow(string2, wifiBlocked, (Function1) value$iv2, impl, 0);
            String string3 = Strings2.get(impl, R.string.detail_mobile);
            boolean mobileBlocked = state.mobileBlocked;
            boolean changed3 = actionBits == 256 | impl.changed(packageName) | stateBits == 4;
            Object value$iv3 = impl.rememberedValue();
            if (changed3 || value$iv3 == composer$iv) {
                // Uses the same callback class as the Wi-Fi row, but tag 1 instead of 0 makes it a
                // separate callback for the mobile row. Each row also keeps its own remembered
                // slot.
                value$iv3 = new NetworkToggleCallback(action, packageName, state, (byte) 1);
                impl.updateRememberedValue(value$iv3);
            }
            StatusRow(string3, mobileBlocked, (Function1) value$iv3, impl, 0);
            SectionHeaders.sectionHeader(Strings2.get(impl, R.string.detail_day_pass), null, impl, 0);
            // 1022 keeps bits 1..9, the state, index and action groups, and clears only the force
            // bit. `DayPassSection` has the same parameter order, so the groups line up unchanged.
            DayPassSection(state, index, action, impl, mask0 & 1022);
            BlockSchedule usageStats = state.usageStatsState;
            // Three cases: statistics present shows them; no statistics and no usage access shows
            // a prompt whose button fires the tag-5 trigger; statistics absent with access granted
            // shows nothing.
            if (usageStats != null) {
                impl.startReplaceGroup(403308271);
                NetcageUtilKt.UsageStatsSection(usageStats, impl, 0);
                impl.endReplaceGroup();
            } else if (!state.usageAccessGranted) {
                // Each branch opens a replace group with its own key, so switching between
                // branches swaps the content cleanly instead of matching old slots against new
                // content.
                impl.startReplaceGroup(403390359);
                boolean changed4 = actionBits == 256;
                Object value$iv4 = impl.rememberedValue();
                if (changed4 || value$iv4 == composer$iv) {
                    value$iv4 = new ActionTrigger(action, (byte) 5);
                    impl.updateRememberedValue(value$iv4);
                }
                NetcageUtilKt.UsageAccessSection((Function0) value$iv4, impl, 0);
                impl.endReplaceGroup();
            } else {
                // The empty branch still opens and closes a group so the group structure stays the
                // same shape whatever case is taken.
                impl.startReplaceGroup(403485498);
                impl.endReplaceGroup();
            }
            SectionHeaders.sectionHeader(Strings2.get(impl, R.string.detail_note), null, impl, 0);
            String str = state.note;
            boolean changed5 = actionBits == 256 | impl.changed(packageName);
            Object value$iv5 = impl.rememberedValue();
            if (changed5 || value$iv5 == composer$iv) {
                value$iv5 = new PackageCallback(action, packageName, (byte) 2);
                impl.updateRememberedValue(value$iv5);
            }
            // The note editor gets two separate callbacks, tags 2 and 3 of the same class. One is
            // used for edits and one when editing is finished, and each is rebuilt under the same
            // action/package rule as the switches.
            Function1 onNoteChange = (Function1) value$iv5;
            boolean changed6 = actionBits == 256 | impl.changed(packageName);
            Object value$iv6 = impl.rememberedValue();
            if (changed6 || value$iv6 == composer$iv) {
                value$iv6 = new PackageCallback(action, packageName, (byte) 3);
                impl.updateRememberedValue(value$iv6);
            }
            NoteEditor(str, onNoteChange, (Function1) value$iv6, impl, 0);
            // Shows a header, an explanatory body and one indented line per listed app label. The
            // list comes from `state.installedPackages`.
            if (!sharedUid.isEmpty()) {
                impl.startReplaceGroup(403842618);
                SectionHeaders.sectionHeader(Strings2.get(impl, R.string.detail_shared_uid_title), null, impl, 0);
                String string4 = Strings2.get(impl, R.string.detail_shared_uid_body);
                TextStyle bodyMedium = ((AppTypographyHolder) impl.consume(AppTypography.LOCAL)).bodyMedium;
                Dialogs.text(string4, PaddingModifiers.paddingSymmetric(modifierBase, 16.0F, 0.0F, 2), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, impl, 0, 0,
                        131068);
                // Typography and colour are read through composition locals on each pass of the
                // loop, so every label follows the current theme.
                Iterator it2 = sharedUid.iterator();
                while (it2.hasNext()) {
                    String str2 = ((InstalledApp) it2.next()).label;
                    TextStyle bodySmall = ((AppTypographyHolder) impl.consume(AppTypography.LOCAL)).bodySmall;
                    long color = ((AppColors) impl.consume(AppColorsKey.LOCAL)).onSurfaceVariant;
                    Dialogs.text(str2, PaddingModifiers.padding(modifierBase, 16.0F, 4.0F, 16.0F, 0.0F, 8), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            bodySmall, impl, 0, 0, 131064);
                }
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(404642170);
                impl.endReplaceGroup();
            }
            Dividers.horizontalDivider(PaddingModifiers.paddingSymmetric(modifierBase, 0.0F, 12.0F, 1), 0.0F, 0L, impl, 0, 6);
            // `mask0 >> 3 & 112` moves the action bits from positions 7..9 down to 4..6, which is
            // `CustomIconContent`'s second parameter group. OR-ing with `stateBits` keeps its
            // first group.
            CustomIconContent(state, action, impl, stateBits | mask0 >> 3 & 112);
            // Closes the column node opened above. This must pair with `startReusableNode`, or the
            // following siblings would be nested inside the column.
            impl.endNode();
        } else {
            // Nothing changed and no force flag was set, so the whole body is skipped and the
            // nodes from the previous composition stay.
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            // The restarter holds the original arguments and the caller's `changed`, not `mask0`.
            // That lets the runtime re-invoke this function alone when state it read becomes
            // invalid.
            scope.updateScope(new StateIndexCallbackRestarter(state, index, action, changed, (byte) 2));
        }
    }

    /**
     * Draws a horizontal row with the app icon at 56 and a column of text facts: label, a
     * schedule-block notice, package name, version, UID, install date, update date and installer.
     * Only `state` is a tracked parameter, so only bits 1..3 and the force bit matter.
     */
    public static final void AppInfoHeader(AppDetailState state, Composer composer, int changed) {
        Composer impl = composer;
        impl.startRestartGroup(688748412);
        int mask0 = changed | (impl.changed(state) ? 4 : 2);
        // With one parameter, 3 covers the force bit and the changed/same bit. The body is skipped
        // only when state is reported the same (2) and no force is set.
        if (impl.shouldExecute((mask0 & 3) != 2, mask0 & 1)) {
            Modifier modifierBase = Modifier.Companion;
            Modifier padding = PaddingModifiers.paddingSymmetric(modifierBase, 16.0F, 0.0F, 2);
            Alignment.Vertical centerVertically = LayoutConstants.CENTER_VERTICALLY;
            // Children are spaced 16 apart and centred vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(16.0F, true, new AlignmentLambda((byte) 5)), centerVertically, impl, 48);
            int keyHash = Long.hashCode(impl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierChain.materialize(impl, padding);
            ComposeUiNode.Companion.getClass();
            impl.startReusableNode();
            boolean inserting = impl.getInserting();
            // The constructor is fetched once and used for both this row and the nested column
            // below.
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            Function2 setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
            ComposeNodeSetter.set(impl, setMeasurePolicy, rowPolicy);
            Function2 setLocals = LayoutConstants.SET_COMPOSITION_LOCALS;
            ComposeNodeSetter.set(impl, setLocals, localMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = LayoutConstants.SET_COMPOSITE_KEY_HASH;
            ComposeNodeSetter.set(impl, setKeyHash, keyHashValue);
            ComposeNodeSetter.finish(impl);
            Function2 setModifier = LayoutConstants.SET_MODIFIER;
            ComposeNodeSetter.set(impl, setModifier, materialized);
            InstalledApp installedApp = state.app;
            long lastUpdateTime = installedApp.lastUpdateTime;
            long firstInstallTime = installedApp.firstInstallTime;
            String str = installedApp.packageName;
            String iconKey = installedApp.packageName;
            // The icon modifier is keyed by `"netcage.icon."` plus the package name, so each
            // package gets its own key. The title below uses the same rule with
            // `"netcage.title."`.
            AppIcons.appIcon(iconKey, state.iconStyle, state.loadedIcon, state.customIcon, HashHelper.keyedModifier("netcage.icon.".concat(iconKey), impl), 56.0F, impl, 0, 0);
            // A second node opens inside the row for the text column. It gets its own key hash and
            // locals, read after the icon so they reflect the nested position.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, LayoutConstants.START, impl, 0);
            int keyHash2 = Long.hashCode(impl.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = impl.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierChain.materialize(impl, modifierBase);
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            ComposeNodeSetter.set(impl, setMeasurePolicy, columnPolicy);
            ComposeNodeSetter.set(impl, setLocals, localMap2);
            ComposeNodeSetter.applyCompositeKeyHash(keyHash2, impl, setKeyHash, impl);
            ComposeNodeSetter.set(impl, setModifier, materialized2);
            String str2 = installedApp.label;
            TextStyle titleLarge = ThemeAccess.typography(impl).titleLarge;
            Dialogs.text(str2, HashHelper.keyedModifier("netcage.title.".concat(str), impl), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleLarge, impl,
                    0, 0, 131068);
            // The schedule notice uses the primary colour; the other facts use `onSurfaceVariant`.
            if (state.scheduleBlocked) {
                impl.startReplaceGroup(-1394030374);
                String string = Strings2.get(impl, R.string.detail_blocked_by_schedule);
                TextStyle textStyle = ThemeAccess.typography(impl).bodySmall;
                Dialogs.text(string, null, ThemeAccess.colorScheme(impl).primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, impl, 0, 0, 131066);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-1393795456);
                impl.endReplaceGroup();
            }
            TextStyle textStyle1 = ThemeAccess.typography(impl).bodySmall;
            Dialogs.text(str, null, ThemeAccess.colorScheme(impl).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle1, impl, 0, 0, 131066);
            String str3 = installedApp.versionName;
            // A null version name or installer drops the line entirely. The null and non-null
            // branches use replace-group keys that differ by one so the two layouts stay apart.
            if (str3 == null) {
                impl.startReplaceGroup(-1393545132);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-1393545131);
                String string2 = Strings2.format(R.string.detail_version, new Object[]{str3}, impl);
                TextStyle textStyle2 = ThemeAccess.typography(impl).bodySmall;
                Dialogs.text(string2, null, ThemeAccess.colorScheme(impl).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, impl, 0, 0, 131066);
                impl.endReplaceGroup();
            }
            String string3 = Strings2.format(R.string.detail_uid, new Object[]{installedApp.uid}, impl);
            TextStyle textStyle3 = ThemeAccess.typography(impl).bodySmall;
            Dialogs.text(string3, null, ThemeAccess.colorScheme(impl).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle3, impl, 0, 0, 131066);
            String string4 = Strings2.format(R.string.detail_installed, new Object[]{DateFormatting.formatDate(firstInstallTime)}, impl);
            TextStyle textStyle4 = ThemeAccess.typography(impl).bodySmall;
            Dialogs.text(string4, null, ThemeAccess.colorScheme(impl).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle4, impl, 0, 0, 131066);
            // The update line appears only after a real update. For example, first install 1000
            // and last update 1000 means no line, while an update at 2000 shows the formatted date
            // for 2000.
            if (lastUpdateTime > firstInstallTime) {
                impl.startReplaceGroup(-1392612837);
                String string5 = Strings2.format(R.string.detail_updated, new Object[]{DateFormatting.formatDate(lastUpdateTime)}, impl);
                TextStyle textStyle5 = ThemeAccess.typography(impl).bodySmall;
                Dialogs.text(string5, null, ThemeAccess.colorScheme(impl).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle5, impl, 0, 0, 131066);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-1392255872);
                impl.endReplaceGroup();
            }
            String str4 = installedApp.installerPackage;
            if (str4 == null) {
                impl.startReplaceGroup(-1392205250);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-1392205249);
                String string6 = Strings2.format(R.string.detail_installer, new Object[]{str4}, impl);
                TextStyle textStyle6 = ThemeAccess.typography(impl).bodySmall;
                Dialogs.text(string6, null, ThemeAccess.colorScheme(impl).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle6, impl, 0, 0, 131066);
                impl.endReplaceGroup();
            }
            // Two node ends are needed: the first closes the inner text column, the second closes
            // the outer row.
            impl.endNode();
            impl.endNode();
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StateRestarter(state, changed));
        }
    }

    /**
     * Offers custom-icon controls: a button whose label comes from `state`, an image picker, an
     * intro text naming the app, a remove button only when a custom icon exists, and four option
     * buttons. Change groups: state at bits 1..3, action at bits 4..6 (32 means changed).
     */
    public static final void CustomIconContent(AppDetailState state, Function1 action, Composer composer, int changed) {
        Composer impl = composer;
        impl.startRestartGroup(1091464675);
        int mask0 = changed | (impl.changed(state) ? 4 : 2) | (impl.changedInstance(action) ? 32 : 16);
        // 19 covers the force bit and the low bit of both groups, and 18 (2|16) means both are the
        // same.
        if (impl.shouldExecute((mask0 & 19) != 18, mask0 & 1)) {
            String packageName = state.app.packageName;
            // `GetContent` asks the system for one content item and returns its `Uri`, or null
            // when the user cancels. The tag-1 callback receives that result together with the
            // package name.
            ActivityResultContracts.GetContent context = new ActivityResultContracts.GetContent();
            int actionBits = mask0 & 112;
            boolean changed1 = actionBits == 32 | impl.changed(packageName);
            Object value$iv = impl.rememberedValue();
            Object composer$iv = Composer.Companion.getEmpty();
            if (changed1 || value$iv == composer$iv) {
                value$iv = new PackageCallback(action, packageName, (byte) 1);
                impl.updateRememberedValue(value$iv);
            }
            // The launcher must be registered during composition, before any click handler can
            // launch it, which is why it is created ahead of the column.
            ManagedActivityResultLauncher rememberLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(context, (Function1) value$iv, impl, 0);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, LayoutConstants.START, impl, 0);
            int keyHash = Long.hashCode(impl.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier modifierBase = Modifier.Companion;
            Modifier composed = ComposedModifierChain.materialize(impl, modifierBase);
            ComposeUiNode.Companion.getClass();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                impl.useNode();
            }
            ComposeNodeSetter.set(impl, LayoutConstants.SET_MEASURE_POLICY, measurePolicy);
            ComposeNodeSetter.set(impl, LayoutConstants.SET_COMPOSITION_LOCALS, currentCompositionLocalMap);
            Integer keyHashValue = keyHash;
            ComposeNodeSetter.set(impl, LayoutConstants.SET_COMPOSITE_KEY_HASH, keyHashValue);
            ComposeNodeSetter.finish(impl);
            ComposeNodeSetter.set(impl, LayoutConstants.SET_MODIFIER, composed);
            boolean changed2 = actionBits == 32 | impl.changed(packageName);
            Object value$iv2 = impl.rememberedValue();
            if (changed2 || value$iv2 == composer$iv) {
                value$iv2 = new PackageClickHandler(action, packageName, (byte) 3);
                impl.updateRememberedValue(value$iv2);
            }
            ComponentHelpers.textButton((Function0) value$iv2, PaddingModifiers.paddingSymmetric(modifierBase, 8.0F, 0.0F, 2), false, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-1740495402, true, new StateButtonContent(state, (byte) 4), impl, 54), impl, 805306368, 508);
            // The picker click wrapper depends only on the launcher instance, so it is rebuilt
            // only when a different launcher object comes back.
            boolean launcherChanged = impl.changedInstance(rememberLauncher);
            Object value$iv3 = impl.rememberedValue();
            if (launcherChanged || value$iv3 == composer$iv) {
                value$iv3 = new LaunchPickerAction(rememberLauncher, (byte) 0);
                impl.updateRememberedValue(value$iv3);
            }
            ComponentHelpers.textButton((Function0) value$iv3, PaddingModifiers.paddingSymmetric(modifierBase, 8.0F, 0.0F, 2), false, null, null, null, DetailScreenTexts.pickImageLabel, impl, 805306368, 508);
            String string2 = Strings2.format(R.string.custom_icon_intro_body, new Object[]{state.app.label}, impl);
            TextStyle bodySmall = ((AppTypographyHolder) impl.consume(AppTypography.LOCAL)).bodySmall;
            long j = ((AppColors) impl.consume(AppColorsKey.LOCAL)).onSurfaceVariant;
            Dialogs.text(string2, PaddingModifiers.padding(modifierBase, 16.0F, 0.0F, 16.0F, 8.0F, 2), j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, impl,
                    0, 0, 131064);
            // The remove button exists only when a custom icon is set. The empty else-group keeps
            // the following buttons in stable slots.
            if (state.customIcon != null) {
                impl.startReplaceGroup(-1651645660);
                boolean changed3 = actionBits == 32 | impl.changed(packageName);
                Object value$iv4 = impl.rememberedValue();
                if (changed3 || value$iv4 == composer$iv) {
                    value$iv4 = new PackageClickHandler(action, packageName, (byte) 4);
                    impl.updateRememberedValue(value$iv4);
                }
                ComponentHelpers.textButton((Function0) value$iv4, PaddingModifiers.paddingSymmetric(modifierBase, 8.0F, 0.0F, 2), false, null, null, null, DetailScreenTexts.removeCustomIconLabel, impl, 805306368, 508);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-1651364087);
                impl.endReplaceGroup();
            }
            // Tags 5 through 8 give the four option buttons distinct handlers of the same class.
            // Each is cached in its own slot under the usual action/package rule.
            boolean changed4 = actionBits == 32 | impl.changed(packageName);
            Object value$iv5 = impl.rememberedValue();
            if (changed4 || value$iv5 == composer$iv) {
                value$iv5 = new PackageClickHandler(action, packageName, (byte) 5);
                impl.updateRememberedValue(value$iv5);
            }
            ComponentHelpers.textButton((Function0) value$iv5, PaddingModifiers.paddingSymmetric(modifierBase, 8.0F, 0.0F, 2), false, null, null, null, DetailScreenTexts.firstIconOptionLabel, impl, 805306368, 508);
            boolean changed5 = actionBits == 32 | impl.changed(packageName);
            Object value$iv6 = impl.rememberedValue();
            if (changed5 || value$iv6 == composer$iv) {
                value$iv6 = new PackageClickHandler(action, packageName, (byte) 6);
                impl.updateRememberedValue(value$iv6);
            }
            ComponentHelpers.textButton((Function0) value$iv6, PaddingModifiers.paddingSymmetric(modifierBase, 8.0F, 0.0F, 2), false, null, null, null, DetailScreenTexts.secondIconOptionLabel, impl, 805306368, 508);
            boolean changed6 = actionBits == 32 | impl.changed(packageName);
            Object value$iv7 = impl.rememberedValue();
            if (changed6 || value$iv7 == composer$iv) {
                value$iv7 = new PackageClickHandler(action, packageName, (byte) 7);
                impl.updateRememberedValue(value$iv7);
            }
            ComponentHelpers.textButton((Function0) value$iv7, PaddingModifiers.paddingSymmetric(modifierBase, 8.0F, 0.0F, 2), false, null, null, null, DetailScreenTexts.thirdIconOptionLabel, impl, 805306368, 508);
            boolean changed7 = actionBits == 32 | impl.changed(packageName);
            Object value$iv8 = impl.rememberedValue();
            if (changed7 || value$iv8 == composer$iv) {
                value$iv8 = new PackageClickHandler(action, packageName, (byte) 8);
                impl.updateRememberedValue(value$iv8);
            }
            ComponentHelpers.textButton((Function0) value$iv8, PaddingModifiers.paddingSymmetric(modifierBase, 8.0F, 0.0F, 2), false, null, null, null, DetailScreenTexts.fourthIconOptionLabel, impl, 805306368, 508);
            impl.endNode();
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StateCallbackRestarter(state, action, changed, (byte) 9));
        }
    }

    /**
     * Shows an alert dialog for entering a number of minutes. Its text starts from
     * `initialMinutes`, `onChange` is the dialog's dismiss callback, and `action` receives the
     * confirmed value via the confirm button content. Change groups: minutes bits 1..3, onChange
     * bits 4..6, action bits 7..9.
     */
    public static final void DurationInputField(int initialMinutes, Function0 onChange, Function1 action, Composer composer, int changed) {
        Composer impl = composer;
        impl.startRestartGroup(888654230);
        int mask0 = changed | (impl.changed(initialMinutes) ? 4 : 2) | (impl.changedInstance(onChange) ? 32 : 16) | (impl.changedInstance(action) ? 256 : 128);
        boolean present = false;
        if (impl.shouldExecute((mask0 & 147) != 146, mask0 & 1)) {
            Object[] args = new Object[0];
            // The text factory is rebuilt only when `initialMinutes` is reported changed (value 4
            // in the first group).
            boolean changed1 = (mask0 & 14) == 4;
            Object value$iv = impl.rememberedValue();
            if (changed1 || value$iv == Composer.Companion.getEmpty()) {
                value$iv = new MinutesTextFactory(initialMinutes);
                impl.updateRememberedValue(value$iv);
            }
            // The empty inputs array means the factory runs only when no saved or remembered value
            // exists. After that, the typed text survives recomposition and saved-state
            // restoration even if `initialMinutes` later differs.
            MutableState state = (MutableState) RememberSaveableKt.rememberSaveable(args, (Function0) value$iv, impl, 0);
            // Non-numeric text yields null, so `present` stays false.
            Integer minutes = ParseHelper.toIntOrNull((String) state.getValue());
            // Only 1..720 minutes are accepted.
            if (minutes != null) {
                int intValue = minutes;
                // For example, "0" and "721" fail the range, "720" passes, and "abc" never reaches
                // this check because `minutes` is null.
                if (1 <= intValue && intValue < 721) {
                    present = true;
                }
            }
            // The parsed minutes and the validity flag go to the confirm button content, and the
            // same flag goes to the text field content. The dismiss button reuses `onChange`, so
            // cancelling and closing behave the same. `mask0 >> 3 & 14` passes the `onChange`
            // group as the dialog's first parameter.
            Dialogs.alertDialog(onChange, ComposableLambdaKt.rememberComposableLambda(-1086363170, true, new ConfirmButtonContent(minutes, action, present), impl, 54), null,
                    ComposableLambdaKt.rememberComposableLambda(-1520868768, true, new DismissButtonContent(onChange, (byte) 9), impl, 54), DetailScreenTexts.dayPassDialogTitle,
                    ComposableLambdaKt.rememberComposableLambda(-25143517, true, new MinutesFieldContent(state, present), impl, 54), null,
                    0L, 0L, 0L, 0L, null, impl, mask0 >> 3 & 14 | 0x1b0c30, 16276);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndexDismissCallbackRestarter(initialMinutes, onChange, action, changed));
        }
    }

    /**
     * Shows either an active day pass, with its end time and an end button, or the options to
     * start one, with a note when the app is not eligible and the minutes dialog. `index` is
     * forwarded as the dialog's initial minutes. Change groups match `AppDetailContent`: state,
     * index, action.
     */
    public static final void DayPassSection(AppDetailState state, int index, Function1 action, Composer composer, int changed) {
        Composer impl = composer;
        impl.startRestartGroup(-1598256049);
        int mask0 = changed | (impl.changed(state) ? 4 : 2) | (impl.changed(index) ? 32 : 16) | (impl.changedInstance(action) ? 256 : 128);
        ScopeUpdateScope scope;
        StateIndexCallbackRestarter restarter;
        if (impl.shouldExecute((mask0 & 147) != 146, mask0 & 1)) {
            Object[] args = new Object[1];
            InstalledApp app = state.app;
            String label = state.dayPassLabel;
            Long unlockAt = state.dayPassEnd;
            String packageName = app.packageName;
            // The package name is the only input of the saveable toggle, so opening a different
            // app starts with a freshly initialized toggle instead of carrying over the previous
            // app's dialog state.
            args[0] = packageName;
            Object value$iv = impl.rememberedValue();
            Object composer$iv = Composer.Companion.getEmpty();
            // The initializer has no inputs, so it is remembered once and never rebuilt.
            if (value$iv == composer$iv) {
                value$iv = new StateInitializer((byte) 15);
                impl.updateRememberedValue(value$iv);
            }
            MutableState dayPassToggle = (MutableState) RememberSaveableKt.rememberSaveable(args, (Function0) value$iv, impl, 48);
            Modifier modifierBase = Modifier.Companion;
            // Both the end time and the label must be present to show an active pass. If either is
            // null, the option layout is shown instead.
            if (unlockAt != null && label != null) {
                impl.startReplaceGroup(361802969);
                Object[] formatArgs = new Object[2];
                formatArgs[0] = label;
                long endMillis = unlockAt;
                List patterns = DateFormatting.PATTERNS;
                ZoneId zone = ZoneId.systemDefault();
                // The end time is formatted in the device's current default zone, so the shown
                // time follows the system zone setting.
                formatArgs[1] = DateFormatting.formatDateTime(endMillis, zone);
                String string = Strings2.format(R.string.detail_day_pass_end, formatArgs, impl);
                TextStyle bodyMedium = ((AppTypographyHolder) impl.consume(AppTypography.LOCAL)).bodyMedium;
                Dialogs.text(string, PaddingModifiers.paddingSymmetric(modifierBase, 16.0F, 0.0F, 2), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, impl, 0, 0,
                        131068);
                // The end-pass handler (tag 2) follows the same rebuild rule as the other action
                // callbacks: the action changed or the package changed.
                boolean changed1 = (mask0 & 896) == 256 | impl.changed(packageName);
                Object value$iv2 = impl.rememberedValue();
                if (changed1 || value$iv2 == composer$iv) {
                    value$iv2 = new PackageClickHandler(action, packageName, (byte) 2);
                    impl.updateRememberedValue(value$iv2);
                }
                ComponentHelpers.textButton((Function0) value$iv2, PaddingModifiers.paddingSymmetric(modifierBase, 8.0F, 0.0F, 2), false, null, null, null, DetailScreenTexts.endDayPassLabel, impl, 805306368, 508);
                impl.endReplaceGroup();
                // This branch returns early, so it has to end the restart group and register its
                // own restarter (tag 0) here. If it skipped that, the group would stay open and
                // the function could not be recomposed alone.
                scope = impl.endRestartGroup();
                if (scope != null) {
                    restarter = new StateIndexCallbackRestarter(state, index, action, changed, (byte) 0);
                    scope.updateScope(restarter);
                    return;
                }
                return;
            }
            impl.startReplaceGroup(362381491);
            impl.endReplaceGroup();
            // A day pass only applies to apps that are caged or already have one.
            boolean dayPassAllowed = state.dayPassActive || state.caged;
            // The options wrap across lines with 8 of spacing. The option content gets the toggle,
            // the eligibility flag, the action and the package, so it can open the dialog and send
            // choices.
            InputLayouts.flowRow(PaddingModifiers.paddingSymmetric(modifierBase, 16.0F, 0.0F, 2), new SpacedArrangement(8.0F, true, new AlignmentLambda((byte) 5)), null, null, 0, 0,
                    ComposableLambdaKt.rememberComposableLambda(-2117608566, true, new DayPassOptionsContent(dayPassToggle, dayPassAllowed, action, packageName), impl, 54), impl, 1572864, 60);
            // The explanatory label appears only when the pass is not allowed, shown in small text
            // with `onSurfaceVariant`.
            if (!dayPassAllowed) {
                impl.startReplaceGroup(363147594);
                String string2 = Strings2.get(impl, R.string.detail_day_pass_needs_cage);
                TextStyle labelSmall = ((AppTypographyHolder) impl.consume(AppTypography.LOCAL)).labelSmall;
                long j = ((AppColors) impl.consume(AppColorsKey.LOCAL)).onSurfaceVariant;
                Dialogs.text(string2, PaddingModifiers.padding(modifierBase, 16.0F, 4.0F), j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelSmall, impl, 0, 0, 131064);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(363438963);
                impl.endReplaceGroup();
            }
            // The dialog is shown only while the saveable toggle is true, and the toggle itself is
            // the dialog's open/closed state.
            if ((Boolean) dayPassToggle.getValue()) {
                impl.startReplaceGroup(363470118);
                // The dismiss action captures the toggle object, so it is rebuilt only when a
                // different toggle state instance is returned.
                boolean changed2 = impl.changed(dayPassToggle);
                Object value$iv3 = impl.rememberedValue();
                if (changed2 || value$iv3 == composer$iv) {
                    value$iv3 = new StateDismissAction(dayPassToggle, (byte) 11);
                    impl.updateRememberedValue(value$iv3);
                }
                Function0 onDismiss = (Function0) value$iv3;
                // The confirm callback captures the action, the package and the toggle, so it is
                // rebuilt when any of the three changes.
                boolean changed3 = impl.changed(dayPassToggle) | (mask0 & 896) == 256 | impl.changed(packageName);
                Object value$iv4 = impl.rememberedValue();
                if (changed3 || value$iv4 == composer$iv) {
                    value$iv4 = new StateCallback(action, packageName, dayPassToggle, (byte) 2);
                    impl.updateRememberedValue(value$iv4);
                }
                // `mask0 >> 3 & 14` moves the index group (bits 4..6) down to bits 1..3, the
                // dialog's first parameter, so it learns whether its initial minutes changed.
                DurationInputField(index, onDismiss, (Function1) value$iv4, impl, mask0 >> 3 & 14);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(363759379);
                impl.endReplaceGroup();
            }
        } else {
            impl.skipToGroupEnd();
        }
        // The shared tail for the option path and the skipped path. It registers the tag-1
        // restarter with the original arguments.
        scope = impl.endRestartGroup();
        if (scope == null) {
            return;
        }
        restarter = new StateIndexCallbackRestarter(state, index, action, changed, (byte) 1);
        scope.updateScope(restarter);
    }

    /**
     * Edits the note in an outlined text field that keeps its own text state. `onChange` is called
     * on edits, and `onDone` is passed to the focus handler and to the effect whose disposal runs
     * when the field leaves composition. Change groups: text bits 1..3, onChange bits 4..6, onDone
     * bits 7..9.
     */
    public static final void NoteEditor(String str, Function1 onChange, Function1 onDone, Composer composer, int changed) {
        Composer impl = composer;
        impl.startRestartGroup(-2070015341);
        int mask0 = changed | (impl.changed(str) ? 4 : 2) | (impl.changedInstance(onChange) ? 32 : 16) | (impl.changedInstance(onDone) ? 256 : 128);
        if (impl.shouldExecute((mask0 & 147) != 146, mask0 & 1)) {
            // The saved text state is keyed on the incoming note, so when `str` changes, the
            // editor starts again from the new value instead of keeping stale typing.
            Object[] args = {str};
            boolean changed1 = (mask0 & 14) == 4;
            Object value$iv = impl.rememberedValue();
            Object composer$iv = Composer.Companion.getEmpty();
            if (changed1 || value$iv == composer$iv) {
                value$iv = new TextStateFactory(str, (byte) 0);
                impl.updateRememberedValue(value$iv);
            }
            MutableState state = (MutableState) RememberSaveableKt.rememberSaveable(args, (Function0) value$iv, impl, 0);
            // The focus flag is remembered without saving and starts false. It is shared with the
            // focus handler, which receives both it and the text state.
            Object value$iv2 = impl.rememberedValue();
            if (value$iv2 == composer$iv) {
                value$iv2 = FloatAnimateKt.stateOf(Boolean.FALSE);
                impl.updateRememberedValue(value$iv2);
            }
            MutableState focused = (MutableState) value$iv2;
            String str2 = (String) state.getValue();
            Modifier fieldModifier = PaddingModifiers.paddingSymmetric(androidx.compose.foundation.layout.b.c(Modifier.Companion, 1.0F), 16.0F, 0.0F, 2);
            int doneBits = mask0 & 896;
            // The focus handler depends on `onDone` and the text state, so it is rebuilt when
            // either changes.
            boolean changed2 = doneBits == 256 | impl.changed(state);
            Object value$iv3 = impl.rememberedValue();
            if (changed2 || value$iv3 == composer$iv) {
                value$iv3 = new StateCallback(onDone, focused, state, (byte) 3);
                impl.updateRememberedValue(value$iv3);
            }
            Modifier modifier = FocusChangedModifierKt.onFocusChanged(fieldModifier, (Function1) value$iv3);
            // The value-change handler captures `onChange` and the text state. It is rebuilt when
            // the state instance changes or `onChange` is reported changed (value 32).
            boolean changed3 = impl.changed(state) | (mask0 & 112) == 32;
            Object value$iv4 = impl.rememberedValue();
            if (changed3 || value$iv4 == composer$iv) {
                value$iv4 = new NoteStateCallback(onChange, state, (byte) 1);
                impl.updateRememberedValue(value$iv4);
            }
            InputLayouts.outlinedTextField(str2, (Function1) value$iv4, modifier, false, null, null, DetailScreenTexts.noteLabel, null, null, null, false, null, null, null, false, 0, 0,
                    null, null, impl, 12582912, 0, 8388472);
            boolean changed4 = doneBits == 256 | impl.changed(state);
            Object value$iv5 = impl.rememberedValue();
            if (changed4 || value$iv5 == composer$iv) {
                value$iv5 = new NoteStateCallback(onDone, state, (byte) 0);
                impl.updateRememberedValue(value$iv5);
            }
            Function1 onDispose = (Function1) value$iv5;
            // The effect is keyed on the text state, so a re-keyed state disposes the old effect
            // and starts a new one with the callback that captures the current state.
            EffectsKt.DisposableEffect(state, onDispose, impl, 0);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextCallbacksRestarter(str, onChange, onDone, changed, (byte) 6));
        }
    }

    /**
     * Draws one settings row: a label that takes the free width, followed by a toggle bound to
     * `value` and `action`. Change groups: label bits 1..3, value bits 4..6, action bits 7..9.
     */
    public static final void StatusRow(String str, boolean value, Function1 action, Composer composer, int changed) {
        Composer impl = composer;
        impl.startRestartGroup(712800642);
        int mask0 = changed | (impl.changed(str) ? 4 : 2) | (impl.changed(value) ? 32 : 16) | (impl.changedInstance(action) ? 256 : 128);
        if (impl.shouldExecute((mask0 & 147) != 146, mask0 & 1)) {
            Modifier padding = PaddingModifiers.padding(androidx.compose.foundation.layout.b.c(Modifier.Companion, 1.0F), 16.0F, 8.0F);
            Alignment.Vertical centerVertically = LayoutConstants.CENTER_VERTICALLY;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.START, centerVertically, impl, 48);
            int keyHash = Long.hashCode(impl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierChain.materialize(impl, padding);
            ComposeUiNode.Companion.getClass();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                impl.useNode();
            }
            ComposeNodeSetter.set(impl, LayoutConstants.SET_MEASURE_POLICY, rowPolicy);
            ComposeNodeSetter.set(impl, LayoutConstants.SET_COMPOSITION_LOCALS, localMap);
            Integer keyHashValue = keyHash;
            ComposeNodeSetter.set(impl, LayoutConstants.SET_COMPOSITE_KEY_HASH, keyHashValue);
            ComposeNodeSetter.finish(impl);
            ComposeNodeSetter.set(impl, LayoutConstants.SET_MODIFIER, materialized);
            // The weight element with fill set gives the label all remaining width, which pushes
            // the toggle to the row's end. `mask0 & 14` forwards the label's change group to the
            // text.
            Dialogs.text(str, new LayoutWeightElement(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((AppTypographyHolder) impl.consume(AppTypography.LOCAL)).bodyLarge, impl,
                    mask0 & 14, 0, 131068);
            // `mask0 >> 3 & 126` shifts the value and action groups from bits 4..9 down to bits
            // 1..6, matching the toggle's first two parameters.
            SwitchRow.toggle(value, action, null, false, null, impl, mask0 >> 3 & 126, 124);
            impl.endNode();
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextToggleRestarter(str, value, action, changed, (byte) 0));
        }
    }
}
