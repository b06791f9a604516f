/*
 * Composes a settings screen and routes its actions. RootScreen takes a SettingsViewModel2 (passed
 * in, or resolved from the current ViewModelStoreOwner), collects its UI state, and keeps a
 * snackbar state and three dialog states in remembered or saveable slots. It wraps view-model
 * methods, the context, resources and activity-result launchers into stable callbacks for
 * SettingsContentKt.SettingsContent. The dialog states are checked in order: the info dialog does
 * not stop the pass, while an open confirm dialog or a pending request returns early without
 * composing the content. startActivitySafely launches intents and logs failures instead of
 * throwing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.lordalin.netcage.util.AppLogger;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KFunction;

public abstract class RootScreenKt {

    public static final Uri websiteUri;

    static {
        // Parsed once when the class initializes; the getClass call makes a null result fail right
        // here instead of at first use.
        Uri uri = Uri.parse("https://developer.example");
        uri.getClass();
        websiteUri = uri;
    }

    /**
     * All ten Function0 callbacks must be non-null and are checked up front. function02 to
     * function010 go to SettingsContent in order, and function0 goes near the end of its argument
     * list. i carries the caller's change flags, and its bit 0 also decides whether the passed
     * viewModel is used.
     */
    public static final void RootScreen(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, SettingsViewModel2 viewModel, Composer composer, int i) {
        function0.getClass();
        function02.getClass();
        function03.getClass();
        function04.getClass();
        function05.getClass();
        function06.getClass();
        function07.getClass();
        function08.getClass();
        function09.getClass();
        function010.getClass();
        Composer composerImpl = composer;
        // Every exit must close this group with endRestartGroup. Each of the three exits registers
        // a RootScreenRestartLambda (ids 0, 1 and 2) so the runtime can call this function again
        // with the same arguments.
        composerImpl.startRestartGroup(1812974784);
        // Change bits for each callback parameter
        int dirty = i | (composerImpl.changedInstance(function0) ? 4 : 2) | (composerImpl.changedInstance(function02) ? 32 : 16) | (composerImpl.changedInstance(function03) ? 256 : 128) | (composerImpl.changedInstance(function04) ? 2048 : 1024) | (composerImpl.changedInstance(function05) ? 16384 : 8192) | (composerImpl.changedInstance(function06) ? 131072 : 65536) | (composerImpl.changedInstance(function07) ? 1048576 : 524288) | (composerImpl.changedInstance(function08) ? 8388608 : 4194304) | (composerImpl.changedInstance(function09) ? 67108864 : 33554432) | (composerImpl.changedInstance(function010) ? 536870912 : 268435456);
        SettingsViewModel2 settingsViewModel;
        // The masked value keeps bit 0 plus each callback's lower bit. If dirty holds only the ten
        // lower bits, the first argument is false and the group may be skipped; setting bit 0 or
        // clearing any lower bit makes it true. When shouldExecute declines, the else branch skips
        // the whole group.
        if (composerImpl.shouldExecute((0x12492493 & dirty) != 306783378, dirty & 1)) {
            composerImpl.startDefaults();
            // Bit 0 of i set, with valid defaults, keeps the caller's viewModel. Otherwise the
            // passed viewModel is ignored and one is obtained from LocalViewModelStoreOwner, using
            // the owner's default factory and creation extras.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                settingsViewModel = viewModel;
            } else {
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
                // Without an owner there is nothing to scope a view model to, so resolution stops
                // with an illegal-state error.
                if (owner == null) {
                    Assertions.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelProvider.Factory factory = ViewModelFactories.createViewModelFactory(ViewModelOwners.defaultFactory(owner), composerImpl);
                CreationExtras extras = ViewModelOwners.defaultCreationExtras(owner);
                settingsViewModel = (SettingsViewModel2) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(SettingsViewModel2.class), owner, null, factory, extras, composerImpl, 0, 0);
            }
            // Closes the region opened by startDefaults; both branches above must reach this
            // point.
            composerImpl.endDefaults();
            // Reading state.getValue() during composition subscribes this function, so each new
            // uiState emission recomposes it.
            State state = SnapshotStateKt.collectAsState(settingsViewModel.getUiState(), null, composerImpl, 0, 1);
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Resources resources = (Resources) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalResources());
            // Remembered slots are matched by call order. rememberedValue returns Composer.Empty
            // on the first pass, and the new object is then stored with updateRememberedValue.
            // Adding, removing or reordering any rememberedValue call below shifts every later
            // slot.
            Object rememberedSnackbar = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedSnackbar == empty) {
                rememberedSnackbar = new SnackbarHostState();
                composerImpl.updateRememberedValue(rememberedSnackbar);
            }
            SnackbarHostState snackbarState = (SnackbarHostState) rememberedSnackbar;
            // With an empty inputs array, the saved value is never reset by input changes.
            // rememberSaveable keeps it across recompositions and saved-state restoration, and the
            // remembered initializer supplies the starting Boolean.
            Object[] infoInputs = new Object[0];
            Object rememberedShowInfo = composerImpl.rememberedValue();
            if (rememberedShowInfo == empty) {
                rememberedShowInfo = new StateInitLambda((byte) 29);
                composerImpl.updateRememberedValue(rememberedShowInfo);
            }
            MutableState showInfoDialog = (MutableState) RememberSaveableKt.rememberSaveable(infoInputs, (Function0) rememberedShowInfo, composerImpl, 48);
            // Distinct replace-group keys keep the slots of the two branches apart; the else
            // branch opens an empty group so structure stays balanced.
            if (((Boolean) showInfoDialog.getValue()).booleanValue()) {
                composerImpl.startReplaceGroup(-1487923789);
                boolean infoChanged = composerImpl.changed(showInfoDialog);
                Object dismissInfo = composerImpl.rememberedValue();
                // The dismiss lambda is rebuilt whenever showInfoDialog is reported changed, so it
                // always acts on the current state object.
                if (infoChanged || dismissInfo == empty) {
                    dismissInfo = new StateActionLambda(showInfoDialog, (byte) 10);
                    composerImpl.updateRememberedValue(dismissInfo);
                }
                // The info dialog does not end the pass; composition continues to the other
                // dialogs and the content.
                SettingsDialogs.infoDialog((Function0) dismissInfo, composerImpl, 0);
            } else {
                composerImpl.startReplaceGroup(1119051810);
            }
            composerImpl.endReplaceGroup();
            Object[] pendingInputs = new Object[0];
            Object rememberedPending = composerImpl.rememberedValue();
            if (rememberedPending == empty) {
                rememberedPending = new SettingsStateInit((byte) 0);
                composerImpl.updateRememberedValue(rememberedPending);
            }
            // Holds a DialogRequest or null; a non-null value below replaces the whole screen with
            // a content dialog.
            MutableState pendingDialog = (MutableState) RememberSaveableKt.rememberSaveable(pendingInputs, (Function0) rememberedPending, composerImpl, 48);
            Object[] confirmInputs = new Object[0];
            Object rememberedConfirm = composerImpl.rememberedValue();
            if (rememberedConfirm == empty) {
                rememberedConfirm = new SettingsStateInit((byte) 1);
                composerImpl.updateRememberedValue(rememberedConfirm);
            }
            MutableState showConfirmDialog = (MutableState) RememberSaveableKt.rememberSaveable(confirmInputs, (Function0) rememberedConfirm, composerImpl, 48);
            // An open confirm dialog is emitted alone, then the method returns. The pending
            // dialog, launchers, lifecycle effect, LaunchedEffect and SettingsContent are not
            // composed on this pass.
            if (((Boolean) showConfirmDialog.getValue()).booleanValue()) {
                composerImpl.startReplaceGroup(1119217970);
                boolean confirmChanged = composerImpl.changed(showConfirmDialog);
                Object dismissConfirm = composerImpl.rememberedValue();
                if (confirmChanged || dismissConfirm == empty) {
                    dismissConfirm = new StateActionLambda(showConfirmDialog, (byte) 13);
                    composerImpl.updateRememberedValue(dismissConfirm);
                }
                SettingsDialogs.confirmDialog((Function0) dismissConfirm, null, composerImpl, 0);
                composerImpl.endReplaceGroup();
                // The group must be closed here because the closing code at the end is bypassed.
                // The restart lambda carries the resolved settingsViewModel, not the parameter,
                // with id 1.
                ScopeUpdateScope confirmScope = composerImpl.endRestartGroup();
                if (confirmScope != null) {
                    confirmScope.updateScope(new RootScreenRestartLambda(function0, function02, function03, function04, function05, function06, function07, function08, function09, function010, settingsViewModel, i, (byte) 1));
                    return;
                }
                return;
            }
            // An empty replace group stands in for the skipped confirm branch, keeping group
            // structure the same either way.
            composerImpl.startReplaceGroup(1119294850);
            composerImpl.endReplaceGroup();
            // Checked only after the confirm dialog, so confirm wins when both are set. The early
            // return mirrors the confirm branch, with restart id 2.
            if (((DialogRequest) pendingDialog.getValue()) != null) {
                composerImpl.startReplaceGroup(1119335956);
                boolean pendingChanged = composerImpl.changed(pendingDialog);
                Object dismissPending = composerImpl.rememberedValue();
                if (pendingChanged || dismissPending == empty) {
                    dismissPending = new StateActionLambda(pendingDialog, (byte) 14);
                    composerImpl.updateRememberedValue(dismissPending);
                }
                // The dialog body is a remembered composable lambda over pendingDialog, so it
                // reads the current request each time it composes.
                SettingsDialogs.contentDialog((Function0) dismissPending, false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-512859896, true, new DialogContentLambda(pendingDialog, (byte) 10), composerImpl, 0), composerImpl, 3120, 4);
                composerImpl.endReplaceGroup();
                ScopeUpdateScope pendingScope = composerImpl.endRestartGroup();
                if (pendingScope != null) {
                    pendingScope.updateScope(new RootScreenRestartLambda(function0, function02, function03, function04, function05, function06, function07, function08, function09, function010, settingsViewModel, i, (byte) 2));
                    return;
                }
                return;
            }
            composerImpl.startReplaceGroup(1119749186);
            composerImpl.endReplaceGroup();
            // Export asks the system to create a document of MIME type application/json, with
            // results going to SettingsResultCallback id 1. Import uses OpenDocument with id 0.
            // Both callbacks are rebuilt when the view model instance changes, so they never call
            // a replaced view model.
            ActivityResultContracts.CreateDocument createDocument = new ActivityResultContracts.CreateDocument("application/json");
            boolean exportChanged = composerImpl.changedInstance(settingsViewModel);
            Object exportResult = composerImpl.rememberedValue();
            if (exportChanged || exportResult == empty) {
                exportResult = new SettingsResultCallback(settingsViewModel, (byte) 1);
                composerImpl.updateRememberedValue(exportResult);
            }
            // The launcher is tied to this composition position. exportLauncher is later captured
            // by the TaskCoroutine, and importLauncher by onImport.
            ManagedActivityResultLauncher exportLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(createDocument, (Function1) exportResult, composerImpl, 0);
            ActivityResultContracts.OpenDocument openDocument = new ActivityResultContracts.OpenDocument();
            boolean importChanged = composerImpl.changedInstance(settingsViewModel);
            Object importResult = composerImpl.rememberedValue();
            if (importChanged || importResult == empty) {
                importResult = new SettingsResultCallback(settingsViewModel, (byte) 0);
                composerImpl.updateRememberedValue(importResult);
            }
            ManagedActivityResultLauncher importLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(openDocument, (Function1) importResult, composerImpl, 0);
            // Each time the lifecycle reaches ON_RESUME, the remembered ViewModelActionLambda runs
            // against the current view model.
            Lifecycle.Event resumeEvent = Lifecycle.Event.ON_RESUME;
            boolean resumeChanged = composerImpl.changedInstance(settingsViewModel);
            Object onResume = composerImpl.rememberedValue();
            if (resumeChanged || onResume == empty) {
                onResume = new ViewModelActionLambda(settingsViewModel, (byte) 10);
                composerImpl.updateRememberedValue(onResume);
            }
            LifecycleEffectKt.LifecycleEventEffect(resumeEvent, null, (Function0) onResume, composerImpl, 6, 2);
            // The non-short-circuit | makes all three changedInstance calls run on every pass, so
            // each compares its own input. The coroutine block is rebuilt when any of them
            // changes.
            boolean effectChanged = composerImpl.changedInstance(settingsViewModel) | composerImpl.changedInstance(resources) | composerImpl.changedInstance(exportLauncher);
            Object effect = composerImpl.rememberedValue();
            if (effectChanged || effect == empty) {
                TaskCoroutine taskCoroutine = new TaskCoroutine(settingsViewModel, resources, snackbarState, exportLauncher, null, (byte) 21);
                composerImpl.updateRememberedValue(taskCoroutine);
                effect = taskCoroutine;
            }
            // Keyed on Unit, the effect launches when this point enters the composition and is not
            // relaunched when a new TaskCoroutine is remembered. A running coroutine keeps the
            // view model, resources, snackbar state and launcher it started with.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) effect, composerImpl, 6);
            // A snapshot read during composition, so a new uiState value recomposes this function
            // with fresh data.
            SettingsUiState value = (SettingsUiState) state.getValue();
            boolean updateChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedUpdate = composerImpl.rememberedValue();
            if (updateChanged || rememberedUpdate == empty) {
                // View-model methods are wrapped as remembered function references, rebuilt only
                // when the view model instance changes, so SettingsContent sees stable callbacks
                // across recompositions. The leading 1 or 0 matches each signature's parameter
                // count: 1 for update, 0 for exportConfiguration.
                SettingsSetterReference reference = new SettingsSetterReference(1, settingsViewModel, SettingsViewModel2.class, "update", "update(Lkotlin/jvm/functions/Function1;)V", 0, (byte) 9);
                composerImpl.updateRememberedValue(reference);
                rememberedUpdate = reference;
            }
            KFunction updateReference = (KFunction) rememberedUpdate;
            boolean exportConfigChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedExport = composerImpl.rememberedValue();
            if (exportConfigChanged || rememberedExport == empty) {
                ReferenceInvoker reference = new ReferenceInvoker(0, settingsViewModel, SettingsViewModel2.class, "exportConfiguration", "exportConfiguration()V", 0, (byte) 29);
                composerImpl.updateRememberedValue(reference);
                rememberedExport = reference;
            }
            KFunction exportReference = (KFunction) rememberedExport;
            boolean clearCagesChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedClearCages = composerImpl.rememberedValue();
            if (clearCagesChanged || rememberedClearCages == empty) {
                SettingsCallReference reference = new SettingsCallReference(0, settingsViewModel, SettingsViewModel2.class, "clearAllCages", "clearAllCages()V", 0, (byte) 0);
                composerImpl.updateRememberedValue(reference);
                rememberedClearCages = reference;
            }
            KFunction clearAllCagesReference = (KFunction) rememberedClearCages;
            boolean clearLogChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedClearLog = composerImpl.rememberedValue();
            if (clearLogChanged || rememberedClearLog == empty) {
                SettingsCallReference reference = new SettingsCallReference(0, settingsViewModel, SettingsViewModel2.class, "clearEventLog", "clearEventLog()V", 0, (byte) 1);
                composerImpl.updateRememberedValue(reference);
                rememberedClearLog = reference;
            }
            KFunction clearEventLogReference = (KFunction) rememberedClearLog;
            boolean cleanRulesChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedCleanRules = composerImpl.rememberedValue();
            if (cleanRulesChanged || rememberedCleanRules == empty) {
                SettingsCallReference reference = new SettingsCallReference(0, settingsViewModel, SettingsViewModel2.class, "cleanRootRules", "cleanRootRules()V", 0, (byte) 2);
                composerImpl.updateRememberedValue(reference);
                rememberedCleanRules = reference;
            }
            KFunction cleanRootRulesReference = (KFunction) rememberedCleanRules;
            boolean rootEngineChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedRootEngine = composerImpl.rememberedValue();
            if (rootEngineChanged || rememberedRootEngine == empty) {
                SettingsSetterReference reference = new SettingsSetterReference(1, settingsViewModel, SettingsViewModel2.class, "setRootEngineEnabled", "setRootEngineEnabled(Z)V", 0, (byte) 6);
                composerImpl.updateRememberedValue(reference);
                rememberedRootEngine = reference;
            }
            KFunction setRootEngineEnabledReference = (KFunction) rememberedRootEngine;
            boolean checkRootChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedCheckRoot = composerImpl.rememberedValue();
            if (checkRootChanged || rememberedCheckRoot == empty) {
                SettingsCallReference reference = new SettingsCallReference(0, settingsViewModel, SettingsViewModel2.class, "checkRoot", "checkRoot()V", 0, (byte) 3);
                composerImpl.updateRememberedValue(reference);
                rememberedCheckRoot = reference;
            }
            KFunction checkRootReference = (KFunction) rememberedCheckRoot;
            boolean retryRootChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedRetryRoot = composerImpl.rememberedValue();
            if (retryRootChanged || rememberedRetryRoot == empty) {
                SettingsCallReference reference = new SettingsCallReference(0, settingsViewModel, SettingsViewModel2.class, "retryRoot", "retryRoot()V", 0, (byte) 4);
                composerImpl.updateRememberedValue(reference);
                rememberedRetryRoot = reference;
            }
            KFunction retryRootReference = (KFunction) rememberedRetryRoot;
            boolean signOutChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedSignOut = composerImpl.rememberedValue();
            if (signOutChanged || rememberedSignOut == empty) {
                SettingsCallReference reference = new SettingsCallReference(0, settingsViewModel, SettingsViewModel2.class, "onSignOut", "onSignOut()V", 0, (byte) 5);
                composerImpl.updateRememberedValue(reference);
                rememberedSignOut = reference;
            }
            KFunction signOutReference = (KFunction) rememberedSignOut;
            boolean deleteAccountChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedDeleteAccount = composerImpl.rememberedValue();
            if (deleteAccountChanged || rememberedDeleteAccount == empty) {
                SettingsCallReference reference = new SettingsCallReference(0, settingsViewModel, SettingsViewModel2.class, "onDeleteAccount", "onDeleteAccount()V", 0, (byte) 6);
                composerImpl.updateRememberedValue(reference);
                rememberedDeleteAccount = reference;
            }
            KFunction deleteAccountReference = (KFunction) rememberedDeleteAccount;
            boolean syncEnabledChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedSyncEnabled = composerImpl.rememberedValue();
            if (syncEnabledChanged || rememberedSyncEnabled == empty) {
                SettingsSetterReference reference = new SettingsSetterReference(1, settingsViewModel, SettingsViewModel2.class, "onSyncEnabledChange", "onSyncEnabledChange(Z)V", 0, (byte) 7);
                composerImpl.updateRememberedValue(reference);
                rememberedSyncEnabled = reference;
            }
            KFunction syncEnabledReference = (KFunction) rememberedSyncEnabled;
            boolean syncNowChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedSyncNow = composerImpl.rememberedValue();
            if (syncNowChanged || rememberedSyncNow == empty) {
                SettingsCallReference reference = new SettingsCallReference(0, settingsViewModel, SettingsViewModel2.class, "onSyncNow", "onSyncNow()V", 0, (byte) 7);
                composerImpl.updateRememberedValue(reference);
                rememberedSyncNow = reference;
            }
            KFunction syncNowReference = (KFunction) rememberedSyncNow;
            boolean syncChoiceChanged = composerImpl.changedInstance(settingsViewModel);
            Object rememberedSyncChoice = composerImpl.rememberedValue();
            if (syncChoiceChanged || rememberedSyncChoice == empty) {
                rememberedSyncChoice = new SettingsSetterReference(1, settingsViewModel, SettingsViewModel2.class, "onSyncChoice", "onSyncChoice(Lcom/example/netcage/domain/model/SyncChoice;)V", 0, (byte) 8);
                composerImpl.updateRememberedValue(rememberedSyncChoice);
            }
            KFunction syncChoiceReference = (KFunction) rememberedSyncChoice;
            // Each reference is cast to Function0 or Function1 according to the arity it was built
            // with.
            Function1 onUpdate = (Function1) updateReference;
            Function0 onExport = (Function0) exportReference;
            boolean importLauncherChanged = composerImpl.changedInstance(importLauncher);
            Object rememberedImport = composerImpl.rememberedValue();
            if (importLauncherChanged || rememberedImport == empty) {
                // Wraps importLauncher; it is rebuilt only when the launcher instance changes.
                rememberedImport = new LauncherLambda(importLauncher, (byte) 2);
                composerImpl.updateRememberedValue(rememberedImport);
            }
            Function0 onImport = (Function0) rememberedImport;
            Function0 onClearAllCages = (Function0) clearAllCagesReference;
            Function0 onClearEventLog = (Function0) clearEventLogReference;
            // Context-bound actions are rebuilt whenever LocalContext yields a different instance,
            // so none keeps an earlier Context.
            boolean openLinkChanged = composerImpl.changedInstance(context);
            Object rememberedOpenLink = composerImpl.rememberedValue();
            if (openLinkChanged || rememberedOpenLink == empty) {
                rememberedOpenLink = new ContextLambda(context, (byte) 2);
                composerImpl.updateRememberedValue(rememberedOpenLink);
            }
            Function0 onOpenLink = (Function0) rememberedOpenLink;
            boolean showInfoChanged = composerImpl.changed(showInfoDialog);
            Object rememberedShowInfoAction = composerImpl.rememberedValue();
            if (showInfoChanged || rememberedShowInfoAction == empty) {
                rememberedShowInfoAction = new StateActionLambda(showInfoDialog, (byte) 16);
                composerImpl.updateRememberedValue(rememberedShowInfoAction);
            }
            Function0 onShowInfo = (Function0) rememberedShowInfoAction;
            boolean openUriChanged = composerImpl.changedInstance(context);
            Object rememberedOpenUri = composerImpl.rememberedValue();
            if (openUriChanged || rememberedOpenUri == empty) {
                rememberedOpenUri = new ContextCallback(context, (byte) 1);
                composerImpl.updateRememberedValue(rememberedOpenUri);
            }
            Function1 onOpenUri = (Function1) rememberedOpenUri;
            // Rebuilt when either the context or the resources change; | again evaluates both
            // checks.
            boolean resourceLinkChanged = composerImpl.changedInstance(context) | composerImpl.changedInstance(resources);
            Object rememberedResourceLink = composerImpl.rememberedValue();
            if (resourceLinkChanged || rememberedResourceLink == empty) {
                rememberedResourceLink = new PairActionLambda(context, resources, (byte) 20);
                composerImpl.updateRememberedValue(rememberedResourceLink);
            }
            Function0 onResourceLink = (Function0) rememberedResourceLink;
            boolean openStoreChanged = composerImpl.changedInstance(context);
            Object rememberedOpenStore = composerImpl.rememberedValue();
            if (openStoreChanged || rememberedOpenStore == empty) {
                rememberedOpenStore = new ContextLambda(context, (byte) 3);
                composerImpl.updateRememberedValue(rememberedOpenStore);
            }
            Function0 onOpenStore = (Function0) rememberedOpenStore;
            boolean feedbackChanged = composerImpl.changedInstance(context);
            Object rememberedFeedback = composerImpl.rememberedValue();
            if (feedbackChanged || rememberedFeedback == empty) {
                rememberedFeedback = new ContextLambda(context, (byte) 4);
                composerImpl.updateRememberedValue(rememberedFeedback);
            }
            Function0 onSendFeedback = (Function0) rememberedFeedback;
            Function0 onCleanRootRules = (Function0) cleanRootRulesReference;
            Function1 onRootEngineEnabledChange = (Function1) setRootEngineEnabledReference;
            Function0 onCheckRoot = (Function0) checkRootReference;
            Function0 onRetryRoot = (Function0) retryRootReference;
            // Depends on both the view model and the context, so a change to either rebuilds it.
            boolean rootActionChanged = composerImpl.changedInstance(settingsViewModel) | composerImpl.changedInstance(context);
            Object rememberedRootAction = composerImpl.rememberedValue();
            if (rootActionChanged || rememberedRootAction == empty) {
                rememberedRootAction = new PairActionLambda(settingsViewModel, context, (byte) 19);
                composerImpl.updateRememberedValue(rememberedRootAction);
            }
            Function0 onRootAction = (Function0) rememberedRootAction;
            Function0 onSignOut = (Function0) signOutReference;
            Function0 onDeleteAccount = (Function0) deleteAccountReference;
            Function1 onSyncEnabledChange = (Function1) syncEnabledReference;
            Function0 onSyncNow = (Function0) syncNowReference;
            Function1 onSyncChoice = (Function1) syncChoiceReference;
            // Both actions are built over the same saveable states that the pending and confirm
            // branches read above, and are rebuilt when those state objects change.
            boolean pendingActionChanged = composerImpl.changed(pendingDialog);
            Object rememberedPendingAction = composerImpl.rememberedValue();
            if (pendingActionChanged || rememberedPendingAction == empty) {
                rememberedPendingAction = new StateActionLambda(pendingDialog, (byte) 11);
                composerImpl.updateRememberedValue(rememberedPendingAction);
            }
            Function0 onPendingAction = (Function0) rememberedPendingAction;
            boolean confirmActionChanged = composerImpl.changed(showConfirmDialog);
            Object rememberedConfirmAction = composerImpl.rememberedValue();
            if (confirmActionChanged || rememberedConfirmAction == empty) {
                rememberedConfirmAction = new StateActionLambda(showConfirmDialog, (byte) 12);
                composerImpl.updateRememberedValue(rememberedConfirmAction);
            }
            Function0 onConfirmAction = (Function0) rememberedConfirmAction;
            // Repacks the callbacks' bits into SettingsContent's flag words at three bits per
            // parameter. << 21 moves function02's field from bits 4-6 to 25-27 and function03's
            // from 7-9 to 28-30, its ninth and tenth parameters. dirty >> 9 brings function04 to
            // function010 to the start of the second word, and << 6 & 0x380 moves function0's bits
            // 1-3 to 7-9 of the last word.
            int shifted = dirty << 21;
            // The argument order must match SettingsContent's parameters, because the flag words
            // above are positional.
            SettingsContentKt.SettingsContent(value, snackbarState, onUpdate, onExport, onImport, onClearAllCages, onClearEventLog, onOpenLink, function02, function03, function04, function05, function06, function07, function08, function09, function010, onShowInfo, onOpenUri, onResourceLink, onOpenStore, onSendFeedback, onCleanRootRules, onRootEngineEnabledChange, onCheckRoot, onRetryRoot, onRootAction, onSignOut, onDeleteAccount, onSyncEnabledChange, onSyncNow, onSyncChoice, function0, null, onPendingAction, onConfirmAction, composerImpl, 0xe000000 & shifted | 0x30 | shifted & 0x70000000, dirty >> 9 & 0x3ffffe, 0, dirty << 6 & 0x380);
        } else {
            // Skipping keeps the caller's viewModel, which the restart lambda below then captures.
            composerImpl.skipToGroupEnd();
            settingsViewModel = viewModel;
        }
        // Normal exit: closes the restart group and, when the runtime supplies a scope, registers
        // restart id 0 with the same callbacks, view model and flags.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new RootScreenRestartLambda(function0, function02, function03, function04, function05, function06, function07, function08, function09, function010, settingsViewModel, i, (byte) 0));
        }
    }

    /**
     * addFlags adds a launch flag to the caller's own Intent, since it returns that same object.
     * Any Throwable from startActivity (for example, when no activity matches) is wrapped in a
     * Failure, recovered through Outcome.exceptionOrNull and logged as a warning with the intent's
     * action. The method returns normally either way.
     */
    public static final void startActivitySafely(Context context, Intent intent) {
        Object result;
        try {
            context.startActivity(intent.addFlags(268435456));
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = new Failure(th);
        }
        Throwable failure = Outcome.exceptionOrNull(result);
        if (failure != null) {
            AppLogger.logger.warn(failure, "Nothing could handle %s", intent.getAction());
        }
    }
}
