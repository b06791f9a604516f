/*
 * Renders a profile as Jetpack Compose UI through a single Function3 whose byte variant picks the
 * content. Variant 0 lays out a padded column with a header row (an optional clickable icon, then
 * the name and a pluralised app count) and an action row holding an activate button and an
 * overflow icon button. Variant 1 is built by variant 0 as the content of the dropdown it shows,
 * and it emits six menu items. Both variants share the same profile and callbacks, plus a
 * MutableState that variant 0 reads as the menu's expanded flag and passes into every menu action.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.TextStyle;

import com.lordalin.netcage.R;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * invoke expects a Composer as its second argument and an Integer of changed flags as its third,
 * and casts them directly.
 */
public final class ProfileDetailsContent implements Function3 {
    /**
     * 0 selects the card branch and any other value selects the menu branch; it is fixed by
     * whichever constructor was used.
     */
    public final byte variant;
    public final Profile profile;
    public final Function2 onAddApp;
    /**
     * Holds the overflow menu's expanded flag: variant 0 reads it, and both variants pass it into
     * the lambdas they build.
     */
    public final MutableState enabledState;
    public final Function1 onEditApps;
    public final Function1 onRename;
    public final Function1 onPublish;
    public final Function1 onDuplicate;
    public final Function1 onDelete;

    /** Builds the profile card (header, app count, action button and overflow menu). */
    public ProfileDetailsContent(Profile profile, Function2 onAddApp, MutableState enabledState, Function1 onEditApps, Function1 onRename, Function1 onPublish, Function1 onDuplicate, Function1 onDelete) {
        this.variant = 0;
        this.profile = profile;
        this.onAddApp = onAddApp;
        this.enabledState = enabledState;
        this.onEditApps = onEditApps;
        this.onRename = onRename;
        this.onPublish = onPublish;
        this.onDuplicate = onDuplicate;
        this.onDelete = onDelete;
    }

    /** Builds the entries of the profile's overflow menu. */
    public ProfileDetailsContent(Function2 onAddApp, Profile profile, Function1 onEditApps, Function1 onRename, Function1 onPublish, Function1 onDuplicate, Function1 onDelete, MutableState enabledState) {
        this.variant = 1;
        this.onAddApp = onAddApp;
        this.profile = profile;
        this.onEditApps = onEditApps;
        this.onRename = onRename;
        this.onPublish = onPublish;
        this.onDuplicate = onDuplicate;
        this.onDelete = onDelete;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        // Compose's sentinel for an unfilled remembered slot, compared by identity below to decide
        // whether a lambda must be created.
        Object empty = Composer.Companion.getEmpty();
        switch (variant) {
            case 0: {
                Composer composer = (Composer) o1;
                int changed = (Integer) o2;
                // With changed = 16 the masked value is 16, so shouldRun is false and
                // shouldExecute decides whether to skip; changed = 17 gives 17, so shouldRun is
                // true and force is 1.
                boolean shouldRun = (changed & 0x11) != 16;
                int force = changed & 1;
                if (composer.shouldExecute(shouldRun, force)) {
                    Modifier base = Modifier.Companion;
                    Modifier padded = PaddingModifiers.padding(base, 16.0F);
                    Alignment.Horizontal startAlign = LayoutConstants.START;
                    Arrangement.Vertical top = Arrangements.top;
                    // Each layout node follows the same steps: compute its measure policy, capture
                    // key hash, locals and materialized modifier, start a reusable node, create or
                    // reuse it, then apply policy, locals, key hash and modifier; every
                    // startReusableNode is matched by an endNode further down.
                    MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(top, startAlign, composer, 0);
                    int outerHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
                    Modifier outerModifier = ComposedModifierChain.materialize(composer, padded);
                    composer.startReusableNode();
                    boolean inserting = composer.getInserting();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // A node is created only while inserting new content; on recomposition useNode
                    // reuses the LayoutNode already in this slot.
                    if (inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setPolicy = LayoutConstants.SET_MEASURE_POLICY;
                    ComposeNodeSetter.set(composer, setPolicy, outerPolicy);
                    Function2 setLocals = LayoutConstants.SET_LOCALS;
                    ComposeNodeSetter.set(composer, setLocals, outerLocals);
                    Integer boxedHash = outerHash;
                    Function2 setHash = LayoutConstants.SET_KEY_HASH;
                    ComposeNodeSetter.set(composer, setHash, boxedHash);
                    ComposeNodeSetter.finish(composer);
                    Function2 setModifier = LayoutConstants.SET_MODIFIER;
                    ComposeNodeSetter.set(composer, setModifier, outerModifier);

                    // Header row: optional icon followed by name and app count
                    Alignment.Vertical centerVertically = LayoutConstants.CENTER_VERTICALLY;
                    MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
                    int headerHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                    Modifier headerModifier = ComposedModifierChain.materialize(composer, base);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeSetter.set(composer, setPolicy, headerPolicy);
                    ComposeNodeSetter.set(composer, setLocals, headerLocals);
                    // Inner nodes apply the key hash through applyCompositeKeyHash, unlike the
                    // set-then-finish pair used for the outer column.
                    ComposeNodeSetter.applyCompositeKeyHash(headerHash, composer, setHash, composer);
                    ComposeNodeSetter.set(composer, setModifier, headerModifier);
                    Profile profile = this.profile;
                    String icon = profile.icon;
                    Set apps = profile.apps;
                    // Two different replace-group keys keep the no-icon and icon branches apart,
                    // so switching between them replaces the slots instead of reusing them; the
                    // empty group keeps the slot layout the same shape.
                    if (icon == null) {
                        composer.startReplaceGroup(126221563);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(126221564);
                        Modifier iconPadding = PaddingModifiers.paddingEdges(base, 0.0F, 0.0F, 8.0F, 0.0F, 11);
                        // No inputs are tracked, so the click lambda is built on first composition
                        // and then reused for the life of this slot.
                        Object iconAction = composer.rememberedValue();
                        if (iconAction == empty) {
                            iconAction = new ModifierLambdas((byte) 29);
                            composer.updateRememberedValue(iconAction);
                        }
                        // The icon string itself is drawn as text made clickable with the
                        // remembered lambda.
                        Dialogs.text(icon, ClickableModifier.clickable(iconPadding, (Function1) iconAction), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 262140);
                        composer.endReplaceGroup();
                    }

                    // Weight 1 with fill lets the name column take all the row width left after
                    // the icon.
                    Modifier textModifier = new LayoutWeightElement(1.0F, true);
                    MeasurePolicy textPolicy = ColumnKt.columnMeasurePolicy(top, startAlign, composer, 0);
                    int textHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap textLocals = composer.getCurrentCompositionLocalMap();
                    Modifier textMaterialized = ComposedModifierChain.materialize(composer, textModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeSetter.set(composer, setPolicy, textPolicy);
                    ComposeNodeSetter.set(composer, setLocals, textLocals);
                    ComposeNodeSetter.applyCompositeKeyHash(textHash, composer, setHash, composer);
                    ComposeNodeSetter.set(composer, setModifier, textMaterialized);
                    String name = profile.name;
                    CompositionLocal typographyKey = AppTypography.LOCAL;
                    // Typography is read from a CompositionLocal, so a provider higher in the tree
                    // decides the title and caption styles.
                    TextStyle titleStyle = ((AppTypographyHolder) composer.consume(typographyKey)).titleStyle;
                    Object[] formatArgs = new Object[1];
                    Dialogs.text(name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070);
                    // The count picks the plural form and is also the single format argument: 3
                    // apps pick the form for 3 and print 3, and an empty set gives 0.
                    int appCount = apps.size();
                    formatArgs[0] = apps.size();
                    String appCountText = Strings2.plural(R.plurals.profile_app_count, appCount, formatArgs, composer);
                    TextStyle captionStyle = ((AppTypographyHolder) composer.consume(typographyKey)).captionStyle;
                    // The count is drawn in the caption style with the theme's muted text colour.
                    Dialogs.text(appCountText, null, ((AppColors) composer.consume(AppColorsKey.LOCAL)).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0,
                            0, 131066);
                    // Closes the text column and then the header row, in the reverse order of
                    // starting them.
                    composer.endNode();
                    composer.endNode();

                    // Action row: main button and overflow menu
                    MeasurePolicy actionsPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(4.0F, true, new AlignmentLambda((byte) 5)), centerVertically, composer, 48);
                    int actionsHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
                    Modifier actionsModifier = ComposedModifierChain.materialize(composer, base);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeSetter.set(composer, setPolicy, actionsPolicy);
                    ComposeNodeSetter.set(composer, setLocals, actionsLocals);
                    ComposeNodeSetter.applyCompositeKeyHash(actionsHash, composer, setHash, composer);
                    ComposeNodeSetter.set(composer, setModifier, actionsModifier);
                    Function2 onAddApp = this.onAddApp;
                    // Uses | rather than || so both changed() calls run on every pass; each
                    // records its argument in the slot table, and skipping one would shift the
                    // slots that follow.
                    boolean actionInvalid = composer.changed(onAddApp) | composer.changed(profile);
                    Object mainAction = composer.rememberedValue();
                    // The activate lambda is rebuilt when onAddApp or the profile changes;
                    // otherwise the remembered one is reused.
                    if (actionInvalid || mainAction == empty) {
                        mainAction = new BoundActions(onAddApp, profile, (byte) 11);
                        composer.updateRememberedValue(mainAction);
                    }
                    // Weight 1 lets the button fill the row beside the menu box.
                    ComposeWidgets.button((Function0) mainAction, new LayoutWeightElement(1.0F, true), false, null, null, null, null, null, ProfileContents.ACTIVATE_LABEL, composer, 805306368, 508);
                    // The box holds the icon button and the dropdown together, aligned top start.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(LayoutConstants.TOP_START, false);
                    int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier boxModifier = ComposedModifierChain.materialize(composer, base);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeSetter.set(composer, setPolicy, boxPolicy);
                    ComposeNodeSetter.set(composer, setLocals, boxLocals);
                    ComposeNodeSetter.applyCompositeKeyHash(boxHash, composer, setHash, composer);
                    ComposeNodeSetter.set(composer, setModifier, boxModifier);
                    // The open-menu lambda captures only menuState and is created once;
                    // rememberedValue reads slots by position, so the order of remember calls must
                    // stay the same across compositions.
                    Object openMenu = composer.rememberedValue();
                    MutableState menuState = this.enabledState;
                    if (openMenu == empty) {
                        openMenu = new StateActions(menuState, (byte) 29);
                        composer.updateRememberedValue(openMenu);
                    }
                    Scaffolds.iconButton((Function0) openMenu, null, false, null, null, ComposableLambdaKt.rememberComposableLambda(1761137628, true, new ProfileContents(profile, (byte) 1), composer, 54), composer,
                            1572870, 62);
                    // Reading the state during composition subscribes this group, so toggling it
                    // recomposes the card and shows or hides the menu.
                    boolean expanded = (Boolean) menuState.getValue();
                    Object dismissMenu = composer.rememberedValue();
                    if (dismissMenu == empty) {
                        dismissMenu = new MenuDismissActions(menuState, (byte) 0);
                        composer.updateRememberedValue(dismissMenu);
                    }
                    // The dropdown content is a variant 1 instance carrying the same callbacks and
                    // menuState, so each menu item can act on the profile and reach the menu
                    // state.
                    Switches.show(expanded, (Function0) dismissMenu, null, null, null, null, 0L, 0.0F,
                            ComposableLambdaKt.rememberComposableLambda(1162679011, true, new ProfileDetailsContent(onAddApp, profile, this.onEditApps, this.onRename, this.onPublish, this.onDuplicate, this.onDelete, menuState), composer, 54), composer,
                            48);
                    // Closes the box, the action row and finally the outer column, so the five
                    // node starts are matched by five endNode calls.
                    composer.endNode();
                    composer.endNode();
                    composer.endNode();
                } else {
                    // Skipping jumps past every group and node emitted above and keeps the
                    // previous UI.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Emits, in fixed order, activate, edit apps, rename, publish, duplicate and delete
            // items.
            default: {
                Composer composer = (Composer) o1;
                int changed = (Integer) o2;
                boolean shouldRun = (changed & 0x11) != 16;
                int force = changed & 1;
                if (composer.shouldExecute(shouldRun, force)) {
                    Function2 onAddApp = this.onAddApp;
                    // Each item follows the same pattern: check its callback and the profile,
                    // reuse the remembered lambda when neither changed, and otherwise rebuild it
                    // with menuState.
                    boolean addChanged = composer.changed(onAddApp);
                    Profile profile = this.profile;
                    boolean activateInvalid = addChanged | composer.changed(profile);
                    Object activateAction = composer.rememberedValue();
                    MutableState menuState = this.enabledState;
                    if (activateInvalid || activateAction == empty) {
                        activateAction = new MenuActions(onAddApp, profile, menuState, (byte) 15);
                        composer.updateRememberedValue(activateAction);
                    }
                    ExceptionFactory.menuItem(R.string.profile_activate_add, (Function0) activateAction, composer, 0);
                    Function1 onEditApps = this.onEditApps;
                    boolean editInvalid = composer.changed(onEditApps) | composer.changed(profile);
                    Object editAction = composer.rememberedValue();
                    if (editInvalid || editAction == empty) {
                        // The edit, rename, publish, duplicate and delete actions are all
                        // ProfileMenuActions, differing only by their callback and byte tag 0 to
                        // 4.
                        editAction = new ProfileMenuActions(onEditApps, profile, menuState, (byte) 0);
                        composer.updateRememberedValue(editAction);
                    }
                    ExceptionFactory.menuItem(R.string.profile_edit_apps, (Function0) editAction, composer, 0);
                    Function1 onRename = this.onRename;
                    boolean renameInvalid = composer.changed(onRename) | composer.changed(profile);
                    Object renameAction = composer.rememberedValue();
                    if (renameInvalid || renameAction == empty) {
                        renameAction = new ProfileMenuActions(onRename, profile, menuState, (byte) 1);
                        composer.updateRememberedValue(renameAction);
                    }
                    ExceptionFactory.menuItem(R.string.profile_rename, (Function0) renameAction, composer, 0);
                    Function1 onPublish = this.onPublish;
                    boolean publishInvalid = composer.changed(onPublish) | composer.changed(profile);
                    Object publishAction = composer.rememberedValue();
                    if (publishInvalid || publishAction == empty) {
                        publishAction = new ProfileMenuActions(onPublish, profile, menuState, (byte) 2);
                        composer.updateRememberedValue(publishAction);
                    }
                    ExceptionFactory.menuItem(R.string.pack_publish, (Function0) publishAction, composer, 0);
                    Function1 onDuplicate = this.onDuplicate;
                    boolean duplicateInvalid = composer.changed(onDuplicate) | composer.changed(profile);
                    Object duplicateAction = composer.rememberedValue();
                    if (duplicateInvalid || duplicateAction == empty) {
                        duplicateAction = new ProfileMenuActions(onDuplicate, profile, menuState, (byte) 3);
                        composer.updateRememberedValue(duplicateAction);
                    }
                    ExceptionFactory.menuItem(R.string.profile_duplicate, (Function0) duplicateAction, composer, 0);
                    Function1 onDelete = this.onDelete;
                    boolean deleteInvalid = composer.changed(onDelete) | composer.changed(profile);
                    Object deleteAction = composer.rememberedValue();
                    if (deleteInvalid || deleteAction == empty) {
                        deleteAction = new ProfileMenuActions(onDelete, profile, menuState, (byte) 4);
                        composer.updateRememberedValue(deleteAction);
                    }
                    ExceptionFactory.menuItem(R.string.profile_delete, (Function0) deleteAction, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
