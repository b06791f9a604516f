package unnamed;

import androidx.compose.ui.node.LayoutNode;

import com.lordalin.netcage.R;

import java.util.Set;

/**
 * One class renders two different bodies, picked by variant: 0 is the profile card, anything else
 * is the overflow menu's entries. Both bodies share the same fields.
 */
public final class ProfileDetailsContent implements Callback3 {
    public final byte variant;
    public final Profile profile;
    public final SuspendFunction2 onAddApp;
    public final BooleanState enabledState;
    public final Callback1 onEditApps;
    public final Callback1 onRename;
    public final Callback1 onPublish;
    public final Callback1 onDuplicate;
    public final Callback1 onDelete;

    /** Builds the profile card (header, app count, action button and overflow menu). */
    public ProfileDetailsContent(Profile profile, SuspendFunction2 onAddApp, BooleanState enabledState, Callback1 onEditApps, Callback1 onRename, Callback1 onPublish, Callback1 onDuplicate, Callback1 onDelete) {
        // Only the argument order tells the two constructors apart, so swapping the positions of
        // onAddApp and profile silently picks the other body.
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
    public ProfileDetailsContent(SuspendFunction2 onAddApp, Profile profile, Callback1 onEditApps, Callback1 onRename, Callback1 onPublish, Callback1 onDuplicate, Callback1 onDelete, BooleanState enabledState) {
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
        // The switch has only case 0 and default, so any variant other than 0 renders the menu
        // entries.
        byte variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        EmptySentinel empty = ComposerConstants.EMPTY;
        switch (variant) {
            case 0: {
                UiComposerImpl composer = (UiComposerImpl) o1;
                int changed = (Integer) o2;
                // Drawing is skipped only when bit 0x10 is set and bit 0x01 is clear. For example,
                // changed=16 gives 16, so skip is allowed. changed=17 or changed=0 always runs.
                boolean shouldRun = (changed & 0x11) != 16;
                int force = changed & 1;
                if (composer.shouldExecute(force, shouldRun)) {
                    UiModifier base = ModifierRoot.EMPTY;
                    UiModifier padded = PaddingModifiers.padding(base, 16.0F);
                    HorizontalAlign startAlign = ComposeNodeKeys.startAlign;
                    VerticalArrangement top = Arrangements.top;
                    ColumnPolicy outerPolicy = ColumnMeasurePolicies.columnPolicy(top, startAlign, composer, 0);
                    int outerHash = Long.hashCode(composer.keyHash);
                    LocalsMap outerLocals = composer.currentCompositionLocalMap();
                    UiModifier outerModifier = ComposedModifierChain.materialize(composer, padded);
                    // This opens the first of five replaceable groups in this body: outer column,
                    // header row, text column, action row and menu box. Each must be closed by
                    // endReplaceGroup(true) in reverse order, at the two pairs of calls further
                    // down.
                    composer.startReplaceableGroup();
                    boolean inserting = composer.inserting;
                    NodeConstructor constructor = LayoutNode.Q;
                    // The first composition creates a new node. Later passes reuse the node
                    // already at this position. The setters that follow apply to whichever node is
                    // current.
                    if (inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setPolicy = ComposeNodeKeys.setMeasurePolicy;
                    ComposeNodeSetter.set(composer, setPolicy, outerPolicy);
                    NodeSetter setLocals = ComposeNodeKeys.setLocalMap;
                    ComposeNodeSetter.set(composer, setLocals, outerLocals);
                    Integer boxedHash = outerHash;
                    NodeSetter setHash = ComposeNodeKeys.setKeyHash;
                    ComposeNodeSetter.set(composer, setHash, boxedHash);
                    ComposeNodeSetter.setRoot(composer);
                    NodeSetter setModifier = ComposeNodeKeys.setModifier;
                    ComposeNodeSetter.set(composer, setModifier, outerModifier);

                    // Header row: optional icon followed by name and app count
                    VerticalAlign centerVertically = ComposeNodeKeys.centerVertically;
                    MeasurePolicyResult headerPolicy = RowMeasurePolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48);
                    int headerHash = Long.hashCode(composer.keyHash);
                    LocalsMap headerLocals = composer.currentCompositionLocalMap();
                    UiModifier headerModifier = ComposedModifierChain.materialize(composer, base);
                    composer.startReplaceableGroup();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeSetter.set(composer, setPolicy, headerPolicy);
                    ComposeNodeSetter.set(composer, setLocals, headerLocals);
                    KeyHashSetter.setHash(headerHash, composer, setHash, composer);
                    ComposeNodeSetter.set(composer, setModifier, headerModifier);
                    Profile profile = this.profile;
                    String icon = profile.icon;
                    Set apps = profile.apps;
                    if (icon == null) {
                        // Each branch uses its own group key and closes its own group. This lets a
                        // change between icon and no icon replace the slot contents instead of
                        // misreading them.
                        composer.startReplaceGroup(126221563);
                        composer.endReplaceGroup(false);
                    } else {
                        composer.startReplaceGroup(126221564);
                        UiModifier iconPadding = PaddingModifiers.paddingEdges(base, 0.0F, 0.0F, 8.0F, 0.0F, 11);
                        // Remembered values are read back by position. The order of
                        // rememberedValue calls in this body must stay the same on every pass.
                        Object iconAction = composer.rememberedValue();
                        if (iconAction == empty) {
                            // This action has no inputs, so it is built on the first pass only and
                            // reused afterwards.
                            iconAction = new ModifierLambdas((byte) 29);
                            composer.updateRememberedValue(iconAction);
                        }
                        TextBlock.text(icon, ClickableModifier.clickable(iconPadding, (Callback1) iconAction), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 262140);
                        composer.endReplaceGroup(false);
                    }

                    UiModifier textModifier = Spacers.weighted();
                    ColumnPolicy textPolicy = ColumnMeasurePolicies.columnPolicy(top, startAlign, composer, 0);
                    int textHash = Long.hashCode(composer.keyHash);
                    LocalsMap textLocals = composer.currentCompositionLocalMap();
                    UiModifier textMaterialized = ComposedModifierChain.materialize(composer, textModifier);
                    composer.startReplaceableGroup();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeSetter.set(composer, setPolicy, textPolicy);
                    ComposeNodeSetter.set(composer, setLocals, textLocals);
                    KeyHashSetter.setHash(textHash, composer, setHash, composer);
                    ComposeNodeSetter.set(composer, setModifier, textMaterialized);
                    String name = profile.name;
                    LocalKey typographyKey = AppTypography.LOCAL;
                    TextStyleInfo titleStyle = ((AppTypographyHolder) composer.consume(typographyKey)).titleStyle;
                    Object[] formatArgs = new Object[1];
                    TextBlock.text(name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070);
                    // The count selects the plural form and the same size fills the format
                    // argument. For example, with three apps both are 3. An empty set gives 0 for
                    // both.
                    int appCount = apps.size();
                    formatArgs[0] = apps.size();
                    String appCountText = PluralResources.pluralString(R.plurals.profile_app_count, appCount, formatArgs, composer);
                    TextStyleInfo captionStyle = ((AppTypographyHolder) composer.consume(typographyKey)).captionStyle;
                    TextBlock.text(appCountText, null, ((AppColors) composer.consume(AppColorsKey.LOCAL)).mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0,
                            0, 131066);
                    // This closes the text column and then the header row.
                    composer.endReplaceGroup(true);
                    composer.endReplaceGroup(true);

                    // Action row: main button and overflow menu
                    MeasurePolicyResult actionsPolicy = RowMeasurePolicies.rowPolicy(new CornerShape(4.0F, true, new SpacingLambdas((byte) 5)), centerVertically, composer, 48);
                    int actionsHash = Long.hashCode(composer.keyHash);
                    LocalsMap actionsLocals = composer.currentCompositionLocalMap();
                    UiModifier actionsModifier = ComposedModifierChain.materialize(composer, base);
                    composer.startReplaceableGroup();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeSetter.set(composer, setPolicy, actionsPolicy);
                    ComposeNodeSetter.set(composer, setLocals, actionsLocals);
                    KeyHashSetter.setHash(actionsHash, composer, setHash, composer);
                    ComposeNodeSetter.set(composer, setModifier, actionsModifier);
                    SuspendFunction2 onAddApp = this.onAddApp;
                    // Using | rather than || means both changed() checks run on every pass,
                    // whatever the first one returns.
                    boolean actionInvalid = composer.changed(onAddApp) | composer.changed(profile);
                    Object mainAction = composer.rememberedValue();
                    if (actionInvalid || mainAction == empty) {
                        // The action is rebuilt whenever onAddApp or profile changes, so a click
                        // always uses the current pair.
                        mainAction = new BoundActions(onAddApp, profile, (byte) 11);
                        composer.updateRememberedValue(mainAction);
                    }
                    Buttons.button((Callback0) mainAction, Spacers.weighted(), false, null, null, null, null, null, Dialogs.content, composer, 805306368, 508);
                    BoxPolicy boxPolicy = Boxes.boxPolicy(ComposeNodeKeys.topStart, false);
                    int boxHash = Long.hashCode(composer.keyHash);
                    LocalsMap boxLocals = composer.currentCompositionLocalMap();
                    UiModifier boxModifier = ComposedModifierChain.materialize(composer, base);
                    composer.startReplaceableGroup();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeSetter.set(composer, setPolicy, boxPolicy);
                    ComposeNodeSetter.set(composer, setLocals, boxLocals);
                    KeyHashSetter.setHash(boxHash, composer, setHash, composer);
                    ComposeNodeSetter.set(composer, setModifier, boxModifier);
                    // The open action is keyed on nothing, so it is built once and keeps the
                    // BooleanState instance seen on the first pass.
                    Object openMenu = composer.rememberedValue();
                    // Here enabledState is used as the overflow menu's expanded flag. The icon
                    // button opens it and the dismiss action closes it.
                    BooleanState menuState = this.enabledState;
                    if (openMenu == empty) {
                        openMenu = new StateActions(menuState, (byte) 29);
                        composer.updateRememberedValue(openMenu);
                    }
                    Scaffolds.iconButton((Callback0) openMenu, null, false, null, null, ComposableLambdas.create(1761137628, new ProfileContents(profile, (byte) 1), composer), composer,
                            1572870, 62);
                    // The state is read during composition, so a change to it triggers this body
                    // again.
                    boolean expanded = (Boolean) menuState.getValue();
                    Object dismissMenu = composer.rememberedValue();
                    if (dismissMenu == empty) {
                        dismissMenu = new MenuDismissActions(menuState, (byte) 0);
                        composer.updateRememberedValue(dismissMenu);
                    }
                    // The menu content is this same class built with the second constructor
                    // (variant 1). It receives the same callbacks, profile and menu state.
                    Switches.show(expanded, (Callback0) dismissMenu, null, null, null, null, 0L, 0.0F,
                            ComposableLambdas.create(1162679011, new ProfileDetailsContent(onAddApp, profile, this.onEditApps, this.onRename, this.onPublish, this.onDuplicate, this.onDelete, menuState), composer), composer,
                            48);
                    // This closes the menu box, the action row and the outer column, in that
                    // order.
                    composer.endReplaceGroup(true);
                    composer.endReplaceGroup(true);
                    composer.endReplaceGroup(true);
                } else {
                    // When no input changed, the whole card is left as it was.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                UiComposerImpl composer = (UiComposerImpl) o1;
                int changed = (Integer) o2;
                boolean shouldRun = (changed & 0x11) != 16;
                int force = changed & 1;
                if (composer.shouldExecute(force, shouldRun)) {
                    SuspendFunction2 onAddApp = this.onAddApp;
                    boolean addChanged = composer.changed(onAddApp);
                    Profile profile = this.profile;
                    // Same pattern as the card: both changed() checks always run, and the action
                    // is rebuilt when either input changes.
                    boolean activateInvalid = addChanged | composer.changed(profile);
                    Object activateAction = composer.rememberedValue();
                    BooleanState menuState = this.enabledState;
                    if (activateInvalid || activateAction == empty) {
                        // This entry calls onAddApp like the card's main button, but it also
                        // receives menuState.
                        activateAction = new MenuActions(onAddApp, profile, menuState, (byte) 15);
                        composer.updateRememberedValue(activateAction);
                    }
                    ExceptionFactory.menuItem(R.string.profile_activate_add, (Callback0) activateAction, composer, 0);
                    Callback1 onEditApps = this.onEditApps;
                    boolean editInvalid = composer.changed(onEditApps) | composer.changed(profile);
                    Object editAction = composer.rememberedValue();
                    if (editInvalid || editAction == empty) {
                        // The five entries share ProfileMenuActions. The trailing byte (0 to 4)
                        // pairs each one with its own callback and must stay distinct per entry.
                        editAction = new ProfileMenuActions(onEditApps, profile, menuState, (byte) 0);
                        composer.updateRememberedValue(editAction);
                    }
                    ExceptionFactory.menuItem(R.string.profile_edit_apps, (Callback0) editAction, composer, 0);
                    Callback1 onRename = this.onRename;
                    boolean renameInvalid = composer.changed(onRename) | composer.changed(profile);
                    Object renameAction = composer.rememberedValue();
                    if (renameInvalid || renameAction == empty) {
                        renameAction = new ProfileMenuActions(onRename, profile, menuState, (byte) 1);
                        composer.updateRememberedValue(renameAction);
                    }
                    ExceptionFactory.menuItem(R.string.profile_rename, (Callback0) renameAction, composer, 0);
                    Callback1 onPublish = this.onPublish;
                    boolean publishInvalid = composer.changed(onPublish) | composer.changed(profile);
                    Object publishAction = composer.rememberedValue();
                    if (publishInvalid || publishAction == empty) {
                        publishAction = new ProfileMenuActions(onPublish, profile, menuState, (byte) 2);
                        composer.updateRememberedValue(publishAction);
                    }
                    ExceptionFactory.menuItem(R.string.pack_publish, (Callback0) publishAction, composer, 0);
                    Callback1 onDuplicate = this.onDuplicate;
                    boolean duplicateInvalid = composer.changed(onDuplicate) | composer.changed(profile);
                    Object duplicateAction = composer.rememberedValue();
                    if (duplicateInvalid || duplicateAction == empty) {
                        duplicateAction = new ProfileMenuActions(onDuplicate, profile, menuState, (byte) 3);
                        composer.updateRememberedValue(duplicateAction);
                    }
                    ExceptionFactory.menuItem(R.string.profile_duplicate, (Callback0) duplicateAction, composer, 0);
                    Callback1 onDelete = this.onDelete;
                    boolean deleteInvalid = composer.changed(onDelete) | composer.changed(profile);
                    Object deleteAction = composer.rememberedValue();
                    if (deleteInvalid || deleteAction == empty) {
                        deleteAction = new ProfileMenuActions(onDelete, profile, menuState, (byte) 4);
                        composer.updateRememberedValue(deleteAction);
                    }
                    ExceptionFactory.menuItem(R.string.profile_delete, (Callback0) deleteAction, composer, 0);
                } else {
                    // When no input changed, the menu entries are kept as they were.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
