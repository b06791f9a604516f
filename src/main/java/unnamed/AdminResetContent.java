/*
 * Renders one of two composable pieces of an admin reset screen, chosen by kind, which each
 * constructor fixes: kind 0 for the action button, kind 1 for the scrollable form body. invoke is
 * called by Compose with a Composer and a changed-bits mask, and both branches skip their body
 * when the composer reports nothing to redo. Kind 0 remembers a ResetAction built from every
 * captured input and hands it to a button. Kind 1 emits a column whose children depend first on
 * isTwoStepReset and then on the isCodeStep State. The showErrors State gates every validation
 * message.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.lordalin.netcage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable content for the admin reset screen. Kind 0 renders the action row,
// kind 1 renders the form body (intro fields, code step or success message).
public final class AdminResetContent
implements BiHandler {
    /**
     * Selects the branch in invoke: 1 from the first constructor, 0 from the second. Only the
     * value 0 goes to the button branch; every other value goes to the form branch.
     */
    public final byte kind;

    /**
     * Form-body constructor. admin must be an Admin and errorRes a nullable message resource id,
     * because the default branch of invoke casts them to those types.
     */
    public AdminResetContent(boolean isTwoStepReset, State referenceText, boolean referenceValid, State checksText,
            boolean checksValid, Admin admin, boolean codeValid, State codeText, Integer errorRes, boolean isRecorded,
            State isCodeStep, State showErrors) {
        this.kind = 1;
        this.isTwoStepReset = isTwoStepReset;
        this.referenceText = referenceText;
        this.referenceValid = referenceValid;
        this.checksText = checksText;
        this.checksValid = checksValid;
        this.admin = admin;
        this.codeValid = codeValid;
        this.codeText = codeText;
        this.errorRes = errorRes;
        this.isRecorded = isRecorded;
        this.isCodeStep = isCodeStep;
        this.showErrors = showErrors;
    }

    public final boolean isTwoStepReset;

    public final State referenceText;

    public final boolean referenceValid;

    public final State checksText;

    public final boolean checksValid;

    /**
     * Holds an Admin for kind 1 or an ActionCallback for kind 0; each branch of invoke casts it
     * back to the type its constructor stored.
     */
    public final Object admin;

    public final boolean codeValid;

    public final State codeText;

    /**
     * Holds a nullable Integer resource id for kind 1 or a Function3 for kind 0, and is cast back
     * in invoke the same way as admin.
     */
    public final Object errorRes;

    public final boolean isRecorded;

    public final State isCodeStep;

    public final State showErrors;

    /**
     * Button constructor. admin is the callback and errorRes the Function3, and both end up inside
     * the remembered ResetAction.
     */
    public AdminResetContent(boolean isTwoStepReset, boolean referenceValid, ActionCallback admin, State referenceText,
            State checksText, boolean checksValid, boolean codeValid, boolean isRecorded, Function3 errorRes,
            State codeText, State isCodeStep, State showErrors) {
        this.kind = 0;
        this.isTwoStepReset = isTwoStepReset;
        this.referenceValid = referenceValid;
        this.admin = admin;
        this.referenceText = referenceText;
        this.checksText = checksText;
        this.checksValid = checksValid;
        this.codeValid = codeValid;
        this.isRecorded = isRecorded;
        this.errorRes = errorRes;
        this.codeText = codeText;
        this.isCodeStep = isCodeStep;
        this.showErrors = showErrors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Reads the fields once into locals, which each branch then casts to its own types.
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        // Sentinel that Compose returns from rememberedValue when nothing has been stored at this
        // slot yet. Comparing against it decides whether a new callback must be built.
        Object emptyMarker = Composer.Companion.getEmpty();
        Object errorRes = this.errorRes;
        Object admin = this.admin;
        boolean is2StepReset = this.isTwoStepReset;
        switch (b) {
            case 0:
                {
                    ActionCallback commitAction = (ActionCallback) admin;
                    Function3 contentMap = (Function3) errorRes;
                    Composer rawComposer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    // The low two bits of the mask equal 2 only when the caller reports no changed
                    // parameters. shouldExecute takes that together with bit 0; when it returns
                    // false, skipToGroupEnd keeps the previous output.
                    boolean composeScopeChanged = (flags & 3) != 2;
                    int shouldRestart = flags & 1;
                    Composer composer = rawComposer;
                    if (composer.shouldExecute(composeScopeChanged, shouldRestart)) {
                        // True only while the reset is not in its two-step state; it is passed as
                        // the button's third argument.
                        boolean onDismiss = !is2StepReset;
                        boolean is2SaEnabled = this.referenceValid;
                        // Every input the ResetAction captures is tested here, so a change to any
                        // of them forces a new action. An input left out of this chain would leave
                        // the remembered action holding its old value.
                        boolean changed = composer.changed(is2SaEnabled) | composer.changed(commitAction);
                        changed |= composer.changed(this.referenceText);
                        changed |= composer.changed(this.checksText);
                        changed |= composer.changed(this.checksValid);
                        changed |= composer.changed(this.codeValid);
                        changed |= composer.changed(this.isRecorded) | composer.changed(contentMap);
                        changed |= composer.changed(this.codeText);
                        changed |= composer.changed(this.isCodeStep);
                        changed |= composer.changed(this.showErrors);
                        Object remembered = composer.rememberedValue();
                        Object resetAction;
                        // Reuses the stored action only if nothing changed and a value was
                        // actually stored. On first composition, remembered equals the empty
                        // sentinel, so a new ResetAction is built and saved.
                        if (!changed && remembered != emptyMarker) {
                            resetAction = remembered;
                        } else {
                            // The argument order must match the ResetAction constructor:
                            // referenceValid, the callback, three booleans, the Function3, then
                            // five State objects. isTwoStepReset is not passed.
                            resetAction = new ResetAction(
                                    is2SaEnabled,
                                    commitAction,
                                    this.checksValid,
                                    this.codeValid,
                                    this.isRecorded,
                                    contentMap,
                                    this.referenceText,
                                    this.checksText,
                                    this.codeText,
                                    this.isCodeStep,
                                    this.showErrors);
                            composer.updateRememberedValue(resetAction);
                        }
                        // The button's content is a composable lambda keyed by a fixed integer and
                        // built from checksText and referenceValid.
                        ComposeWidgets.button((ActionCallback) resetAction, null, onDismiss, null, null, null, null, null,
                                ModifierBuilder.composableLambda(432871633,
                                        new ResetContentLambda(this.checksText, is2SaEnabled), composer),
                                composer, 805306368, 506);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // The cast to Admin holds because only the first constructor sets kind to 1
                    // and reaches this branch, and its admin parameter is typed Admin.
                    String adminName = ((Admin) admin).name;
                    Integer errorMsgRes = (Integer) errorRes;
                    Composer rawComposer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    boolean composeScopeChanged = (flags & 3) != 2;
                    int shouldRestart = flags & 1;
                    Composer composer = rawComposer;
                    if (composer.shouldExecute(composeScopeChanged, shouldRestart)) {
                        Modifier baseModifier = Modifier.Companion;
                        // The outer column wraps the base modifier with scrolling driven by a
                        // scroll state obtained from the composer, so a long form can scroll.
                        Modifier rowModifier = Modifiers.applyScroll(
                                androidx.compose.foundation.layout.b.c(baseModifier, 1.0F),
                                Modifiers.rememberScrollState(composer), true);
                        // Children of the outer column are spaced 10 units apart; the two-step
                        // column below uses 8.
                        SpacedArrangement verticalArrangement = new SpacedArrangement(10.0F, true, new AlignmentLambda((byte) 5));
                        Alignment.Horizontal startAlignment = LayoutConstants.START;
                        MeasurePolicy scrim = ColumnKt.columnMeasurePolicy(verticalArrangement, startAlignment,
                                composer, 6);
                        // blockHeight holds the composite key hash narrowed to an int. It is
                        // stored on the node at setKeyHash, together with the locals captured on
                        // the next line.
                        int blockHeight = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localStap = composer.getCurrentCompositionLocalMap();
                        Modifier inSearchMode = ComposedModifierChain.materialize(
                                composer,
                                rowModifier
                        );
                        // Node emission follows a fixed order. First a reusable node is started
                        // and then created when the composer is inserting, or reused otherwise.
                        // Next come the measure policy, locals, key hash and modifier, and then
                        // the children, before endNode closes the node at the end of the branch.
                        composer.startReusableNode();
                        boolean inserting = composer.getInserting();
                        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                        if (inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
                        ComposeNodeSetter.set(composer, setMeasurePolicy, scrim);
                        Function2 setLocalMap = LayoutConstants.SET_LOCALS;
                        ComposeNodeSetter.set(
                                composer,
                                setLocalMap,
                                localStap
                        );
                        Integer keyHash = blockHeight;
                        Function2 setKeyHash = LayoutConstants.SET_KEY_HASH;
                        ComposeNodeSetter.set(composer, setKeyHash, keyHash);
                        ComposeNodeSetter.finish(composer);
                        Function2 setModifier = LayoutConstants.SET_MODIFIER;
                        ComposeNodeSetter.set(
                                composer,
                                setModifier,
                                inSearchMode
                        );
                        // Two-step reset shows a nested column with the success text and, when the
                        // reset was recorded, a note; no input fields appear in this state.
                        if (is2StepReset) {
                            // Each conditional block opens a replace group with its own key so
                            // Compose can tell which branch was composed last time. The else sides
                            // open empty groups so every start is matched by exactly one
                            // endReplaceGroup.
                            composer.startReplaceGroup(-1256060561);
                            SpacedArrangement blockShape = new SpacedArrangement(8.0F, true, new AlignmentLambda((byte) 5));
                            // The nested column repeats the node steps with a new measure policy
                            // and key hash. It uses the plain base modifier, so it does not scroll
                            // on its own.
                            scrim = ColumnKt.columnMeasurePolicy(blockShape, startAlignment, composer, 6);
                            blockHeight = Long.hashCode(
                                    composer.getCompositeKeyHashCode()
                            );
                            localStap = composer.getCurrentCompositionLocalMap();
                            inSearchMode = ComposedModifierChain.materialize(
                                    composer,
                                    baseModifier
                            );
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposeNodeSetter.set(composer, setMeasurePolicy, scrim);
                            ComposeNodeSetter.set(
                                    composer,
                                    setLocalMap,
                                    localStap
                            );
                            ComposeNodeSetter.applyCompositeKeyHash(blockHeight, composer, setKeyHash, composer);
                            ComposeNodeSetter.set(
                                    composer,
                                    setModifier,
                                    inSearchMode
                            );
                            // Formats the success string with adminName as its only format
                            // argument.
                            Dialogs.text(
                                    Strings2.format(
                                            R.string.admin_reset_success,
                                            new Object[] { adminName },
                                            composer
                                    ),
                                    null,
                                    0L,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    composer,
                                    0,
                                    0,
                                    0x3FFFE
                            );
                            // A recorded reset shows one extra line below the success text.
                            if (this.isRecorded) {
                                composer.startReplaceGroup(-5303098);
                                Dialogs.text(
                                        Strings2.get(composer, R.string.admin_two_step_reset_recorded),
                                        null,
                                        0L,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        composer,
                                        0,
                                        0,
                                        0x3FFFE
                                );
                            } else {
                                composer.startReplaceGroup(-164338376);
                            }
                            // Closes, in order, the isRecorded group, the nested column node and
                            // the two-step group. Any other order would unbalance the composer's
                            // group stack.
                            composer.endReplaceGroup();
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            // Reading isCodeStep during composition subscribes this scope to it.
                            // Flipping the value between false and true recomposes the body and
                            // swaps the intro fields for the code step.
                            boolean booleanValue = (Boolean) this.isCodeStep.getValue();
                            State setLabel = this.showErrors;
                            if (!booleanValue) {
                                composer.startReplaceGroup(-282836460);
                                Dialogs.text(
                                        Strings2.get(composer, R.string.admin_reset_intro),
                                        null,
                                        0L,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        composer,
                                        0,
                                        0,
                                        0x3FFFE
                                );
                                // The change handler is remembered per State instance and rebuilt
                                // only when referenceText is a different object, so the field
                                // keeps a stable callback across recompositions.
                                State referenceState = this.referenceText;
                                String str2 = (String) referenceState.getValue();
                                boolean changed = composer.changed(referenceState);
                                Object remembered = composer.rememberedValue();
                                if (changed || remembered == emptyMarker) {
                                    remembered = new TextChangeHandler(referenceState, (byte) 8);
                                    composer.updateRememberedValue(remembered);
                                }
                                Function1 bindingAdapterPosition2 = (Function1) remembered;
                                Function2 referenceLabel = FieldTexts.REFERENCE_LABEL;
                                Function2 referenceSupport = FieldTexts.REFERENCE_SUPPORT;
                                // setLabel is the showErrors State, and errors appear only once it
                                // is true. For example, with referenceValid false and showErrors
                                // false the field is plain. After showErrors turns true, the field
                                // is flagged and the invalid-reference message appears below it.
                                boolean showReferenceErrors = (Boolean) setLabel.getValue();
                                boolean referenceValid = this.referenceValid;
                                InputLayouts.outlinedField(
                                        str2,
                                        bindingAdapterPosition2,
                                        null,
                                        false,
                                        null,
                                        referenceLabel,
                                        null,
                                        null,
                                        null,
                                        referenceSupport,
                                        showReferenceErrors && !referenceValid,
                                        null,
                                        null,
                                        null,
                                        true,
                                        0,
                                        0,
                                        null,
                                        null,
                                        composer,
                                        1572864,
                                        12583296,
                                        8245180
                                );
                                // The message uses the same condition as the field's error flag,
                                // reading showErrors again.
                                if ((Boolean) setLabel.getValue() && !referenceValid) {
                                    composer.startReplaceGroup(-1256030827);
                                    ErrorMessage.show(R.string.admin_reset_invalid_reference, composer, 0);
                                } else {
                                    composer.startReplaceGroup(-282195194);
                                }
                                composer.endReplaceGroup();
                                // The checks field repeats the reference pattern with its own
                                // handler, labels and validity flag.
                                State value = this.checksText;
                                String str = (String) value.getValue();
                                changed = composer.changed(value);
                                remembered = composer.rememberedValue();
                                if (changed || remembered == emptyMarker) {
                                    remembered = new TextChangeHandler(value, (byte) 9);
                                    composer.updateRememberedValue(remembered);
                                }
                                bindingAdapterPosition2 = (Function1) remembered;
                                Function2 checksLabel = FieldTexts.CHECKS_LABEL;
                                Function2 checksSupport = FieldTexts.CHECKS_SUPPORT;
                                boolean showChecksErrors = (Boolean) setLabel.getValue();
                                boolean checksValid = this.checksValid;
                                InputLayouts.outlinedField(
                                        str,
                                        bindingAdapterPosition2,
                                        null,
                                        false,
                                        null,
                                        checksLabel,
                                        null,
                                        null,
                                        null,
                                        checksSupport,
                                        showChecksErrors && !checksValid,
                                        null,
                                        null,
                                        null,
                                        false,
                                        0,
                                        3,
                                        null,
                                        null,
                                        composer,
                                        1572864,
                                        805306752,
                                        7851964
                                );
                                if ((Boolean) setLabel.getValue() && !checksValid) {
                                    composer.startReplaceGroup(-1256011886);
                                    ErrorMessage.show(R.string.admin_reset_invalid_checks, composer, 0);
                                } else {
                                    composer.startReplaceGroup(-281610906);
                                }
                                composer.endReplaceGroup();
                                // Closes the checks-error group, then the intro-step group opened
                                // before the intro text.
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(-281531174);
                                // Code step shows body text formatted with adminName, followed by
                                // the code field.
                                Dialogs.text(
                                        Strings2.format(
                                                R.string.admin_reset_code_body,
                                                new Object[] { adminName },
                                                composer
                                        ),
                                        null,
                                        0L,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        composer,
                                        0,
                                        0,
                                        0x3FFFE
                                );
                                State codeState = this.codeText;
                                String str = (String) codeState.getValue();
                                // A new CharLimit with the values 8 and 123 is created on every
                                // composition and passed to the code field.
                                CharLimit charLimit = new CharLimit(8, 123);
                                boolean showCodeErrors = (Boolean) setLabel.getValue();
                                boolean codeValid = this.codeValid;
                                // Same rule as the other fields: the code field is flagged only
                                // when errors are shown and the code is invalid.
                                boolean isError = showCodeErrors && !codeValid;
                                boolean changed = composer.changed(codeState);
                                Object remembered = composer.rememberedValue();
                                if (changed || remembered == emptyMarker) {
                                    remembered = new TextChangeHandler(codeState, (byte) 10);
                                    composer.updateRememberedValue(remembered);
                                }
                                Function1 bindingAdapterPosition = (Function1) remembered;
                                InputLayouts.outlinedField(
                                        str,
                                        bindingAdapterPosition,
                                        null,
                                        false,
                                        null,
                                        FieldTexts.CODE_LABEL,
                                        null,
                                        null,
                                        null,
                                        FieldTexts.CODE_SUPPORT,
                                        isError,
                                        null,
                                        charLimit,
                                        null,
                                        true,
                                        0,
                                        0,
                                        null,
                                        null,
                                        composer,
                                        1572864,
                                        12779904,
                                        8212412
                                );
                                if ((Boolean) setLabel.getValue() && !codeValid) {
                                    composer.startReplaceGroup(-1255984368);
                                    ErrorMessage.show(R.string.admin_reset_invalid_code, composer, 0);
                                } else {
                                    composer.startReplaceGroup(-280759770);
                                }
                                composer.endReplaceGroup();
                                // errorMsgRes is shown whenever it is non-null, regardless of
                                // showErrors, after any invalid-code message.
                                if (errorMsgRes != null) {
                                    composer.startReplaceGroup(-1255981126);
                                    ErrorMessage.show(errorMsgRes, composer, 0);
                                } else {
                                    composer.startReplaceGroup(-280680410);
                                }
                                composer.endReplaceGroup();
                                // Closes the error-resource group, then the code-step group.
                                composer.endReplaceGroup();
                            }
                        }
                        // Ends the outer column node that was opened before the branch on
                        // isTwoStepReset.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
