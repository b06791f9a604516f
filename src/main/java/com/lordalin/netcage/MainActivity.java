/*
 * Hosts the app's Compose UI and connects it to Hilt components, deep links, the licence check and
 * the release gate. onCreate parses any deep link into deepLinkState, installs the splash screen
 * and applies edge-to-edge styling. It then runs the superclass and view-model setup through
 * initViewModelExtras, refreshes the release gate on a fresh start, and sets the composable
 * content. renderContent collects the licence, release-gate, download and deep-link flows and
 * chooses between the licence screen, the required-update screen, and the main screen with an
 * optional update prompt. The download flows are written by openDownloadPage and read by those
 * screens.
 */
package com.lordalin.netcage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.activity.SystemBarStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Map;
import java.util.Objects;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.Regex;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.ActivityActionLambda;
import unnamed.ActivityComponentImpl;
import unnamed.ActivityComponentManager;
import unnamed.ActivityDisposableLambda;
import unnamed.AppUi;
import unnamed.Assertions;
import unnamed.ComposeNodeSetter;
import unnamed.ContentLambda;
import unnamed.ContentRestartLambda;
import unnamed.ContentViewDefaults;
import unnamed.DeepLink;
import unnamed.DeepLinks;
import unnamed.DefaultSupplier;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeApi35;
import unnamed.EdgeToEdgeApplier;
import unnamed.EdgeToEdgeMarkerView;
import unnamed.EdgeToEdgeWindowStyle;
import unnamed.FactoryEntryPoint;
import unnamed.HelpSection;
import unnamed.InjectionListener;
import unnamed.LicenceController;
import unnamed.MainViewModel;
import unnamed.NativeUpdateBootstrap;
import unnamed.PushInitializer;
import unnamed.ReferenceInvoker;
import unnamed.ReleaseGateState;
import unnamed.ReleaseNoticeManager;
import unnamed.RetainedComponentManager;
import unnamed.RetainedViewModel;
import unnamed.SavedStateHandleHolder;
import unnamed.ScrimLambda;
import unnamed.SettingsRepository;
import unnamed.StartupTasks;
import unnamed.StateCollectors;
import unnamed.SuspendTask;
import unnamed.Telemetry;
import unnamed.UpdateAvailable;
import unnamed.UpdateDismissLambda;
import unnamed.UpdateRequired;
import unnamed.ViewModelComponentBuilder;
import unnamed.ViewModelDefaults;
import unnamed.ViewModelFactoryLambda;

public final class MainActivity extends ComponentActivity implements GeneratedComponentManager {
    public static final int NO_FLAGS = 0;
    /**
     * Monitor that guards the one-time creation of componentManager.
     */
    public final Object componentLock;
    /**
     * Volatile, so the unlocked first check in componentManager() sees a fully built instance
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injectionDone;
    /**
     * Latest parsed deep link. It starts as null, is written by onCreate and onNewIntent, and is
     * collected by renderContent only on the main-screen path.
     */
    public final MutableStateFlow deepLinkState;
    public LicenceController licenceController;
    public Telemetry telemetry;
    public SettingsRepository settings;
    public ReleaseNoticeManager releaseGateController;
    /**
     * True while openDownloadPage is starting the download activity. It also blocks re-entry, and
     * both update screens receive its value.
     */
    public final MutableStateFlow downloadInProgress;
    /**
     * Set when the last attempt to start the download activity threw; it is cleared at the start
     * of each new attempt.
     */
    public final MutableStateFlow downloadFailed;
    public PushInitializer pushInitializer;
    public StartupTasks startupTasks;

    /**
     * Context-available listeners run during ComponentActivity.onCreate, which here is reached
     * inside initViewModelExtras rather than at the top of onCreate.
     */
    public MainActivity() {
        componentLock = new Object();
        injectionDone = false;
        addOnContextAvailableListener(new InjectionListener(this));
        deepLinkState = StateFlowKt.MutableStateFlow(null);
        downloadInProgress = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        downloadFailed = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    @Override
    public final void attachBaseContext(final Context baseContext) {
        baseContext.getClass();
        super.attachBaseContext(NativeUpdateBootstrap.createLocalizedContext(baseContext));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        ActivityComponentImpl component = (ActivityComponentImpl) (FactoryEntryPoint) EntryPoints.get(this, FactoryEntryPoint.class);
        Map<Class<?>, Boolean> keys = component.viewModelKeys();
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder(component.appComponent, component.retainedComponent, (byte) 12);
        return new HiltViewModelFactory(keys, Objects.requireNonNull(factory), builder);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Shows the licence screen, the required-update screen, or the main screen with an optional update prompt.
    public final void renderContent(final PaddingValues $this$Scaffold, Composer $composer, final int $changed) {
        Composer $composer2 = (Composer) $composer;
        $composer2.startRestartGroup(-1868241588);
        // The flags combine the caller's changed mask with a bit for whether this activity
        // instance differs from the last composition. shouldExecute uses them to decide whether
        // the body runs or the whole group is skipped.
        final int dirty = ($composer2.changedInstance(this) ? 32 : 16) | $changed;
        if ($composer2.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // All four flows are collected before any branch, so their slots in the composition
            // keep the same order whatever screen is chosen.
            final State collectAsStateWithLifecycle = StateCollectors.collectAsStateWithLifecycle(this.getReleaseGateController().getState(), $composer2);
            final LicenceController licenceController = this.licenceController;
            // The field is read directly, so an unassigned controller throws here during
            // composition.
            if (licenceController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("licenceController");
                throw null;
            }
            final State collectAsStateWithLifecycle2 = StateCollectors.collectAsStateWithLifecycle(licenceController.blockedState(), $composer2);
            final State collectAsStateWithLifecycle3 = StateCollectors.collectAsStateWithLifecycle(this.downloadInProgress, $composer2);
            final State collectAsStateWithLifecycle4 = StateCollectors.collectAsStateWithLifecycle(this.downloadFailed, $composer2);
            final Object[] array = new Object[0];
            // Saved string compared below with the offered release's id; when they match, the
            // update prompt is not shown. It is handed to the dismiss action, and rememberSaveable
            // keeps it across activity recreation. Its initializer is remembered once for this
            // call site.
            Object indication = $composer2.rememberedValue();
            final Object empty = Composer.Companion.getEmpty();
            if (indication == empty) {
                indication = new DefaultSupplier((byte) 22);
                $composer2.updateRememberedValue(indication);
            }
            final State remember = (MutableState) RememberSaveableKt.rememberSaveable(array, (Function0) indication, $composer2, 48);
            final boolean changed = $composer2.changedInstance(this);
            Object indication2 = $composer2.rememberedValue();
            // This and each later action is rebuilt when the activity instance changes, so no
            // remembered callback keeps pointing at an earlier activity.
            if (changed || indication2 == empty) {
                indication2 = new SuspendTask(this, null, (byte) 3);
                $composer2.updateRememberedValue(indication2);
            }
            final Function2 suspendFunction2 = (Function2) indication2;
            final Unit unit = Unit.INSTANCE;
            // Because it is keyed on Unit, the effect launches once on first composition and is
            // cancelled only when it leaves the composition.
            EffectsKt.LaunchedEffect(unit, suspendFunction2, $composer2, 6);
            final Lifecycle.Event onResume = Lifecycle.Event.ON_RESUME;
            final boolean changed2 = $composer2.changedInstance(this);
            Object indication3 = $composer2.rememberedValue();
            if (changed2 || indication3 == empty) {
                indication3 = new ActivityActionLambda(this, (byte) 1);
                $composer2.updateRememberedValue(indication3);
            }
            // Runs the action each time the lifecycle reaches ON_RESUME while this content is
            // composed.
            LifecycleEffectKt.LifecycleEventEffect(onResume, null, (Function0) indication3, $composer2, 6, 2);
            final boolean changed3 = $composer2.changedInstance(this);
            Object indication4 = $composer2.rememberedValue();
            if (changed3 || indication4 == empty) {
                indication4 = new ActivityDisposableLambda(this, (byte) 0);
                $composer2.updateRememberedValue(indication4);
            }
            // Also keyed on Unit: setup runs once on entry, and the returned disposal runs when
            // the content leaves the composition.
            EffectsKt.DisposableEffect(unit, (Function1) indication4, $composer2, 6);
            // A blocked licence takes precedence over every release-gate state.
            if ((Boolean) collectAsStateWithLifecycle2.getValue()) {
                $composer2.startReplaceGroup(1697612117);
                final boolean changed4 = $composer2.changedInstance(this);
                Object licensedTabContent = $composer2.rememberedValue();
                if (changed4 || licensedTabContent == empty) {
                    licensedTabContent = new ReferenceInvoker(this, (byte) 15);
                    $composer2.updateRememberedValue(licensedTabContent);
                }
                HelpSection.licenceRequired((Function0) (FunctionReferenceImpl) licensedTabContent, $composer2, 0);
                $composer2.endReplaceGroup();
                // This early return must close the restart group and register its own restart
                // lambda, because the common tail at the end of the method is not reached.
                final ScopeUpdateScope r = $composer2.endRestartGroup();
                if (r != null) {
                    r.updateScope(new ContentRestartLambda(this, $this$Scaffold, $changed, (byte) 1));
                    return;
                }
                return;
            }
            $composer2.startReplaceGroup(1697705334);
            $composer2.endReplaceGroup();
            final ReleaseGateState gateState = (ReleaseGateState) collectAsStateWithLifecycle.getValue();
            // A required update replaces the main screen entirely. That screen receives the
            // current download-in-progress and download-failed values and an action bound to this
            // activity.
            if (gateState instanceof UpdateRequired) {
                $composer2.startReplaceGroup(-83779850);
                final UpdateRequired updateRequired = (UpdateRequired) gateState;
                final boolean booleanValue = (Boolean) collectAsStateWithLifecycle3.getValue();
                final boolean booleanValue2 = (Boolean) collectAsStateWithLifecycle4.getValue();
                final boolean changed5 = $composer2.changedInstance(this);
                Object blockedContent = $composer2.rememberedValue();
                if (changed5 || blockedContent == empty) {
                    blockedContent = new ReferenceInvoker(this, (byte) 16);
                    $composer2.updateRememberedValue(blockedContent);
                }
                HelpSection.updateRequired(updateRequired, booleanValue, booleanValue2, (Function0) (FunctionReferenceImpl) blockedContent, $composer2, 0);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(1698013970);
                // The deep-link flow is collected only on this path, so it is observed only while
                // the main screen is composed.
                final State collectAsStateWithLifecycle5 = StateCollectors.collectAsStateWithLifecycle(this.deepLinkState, $composer2);
                // Resolved on every composition and passed to the dismiss action. It is also one
                // of that action's memo keys, so a different string, for example after a locale
                // change, rebuilds the action.
                final String hashcode = this.getString(R.string.update_gate_later_done);
                hashcode.getClass();
                // The column node is built by hand: it is created on first insertion and reused
                // afterwards, then given its measure policy, composition locals, key hash and
                // modifier, in that order.
                final Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                final MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer2, 0);
                final int hash = Long.hashCode($composer2.getCompositeKeyHashCode());
                final CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
                final Modifier Modifier = ComposedModifierKt.materializeModifier($composer2, fillElement);
                ComposeUiNode.Companion.getClass();
                $composer2.startReusableNode();
                final boolean inserting = $composer2.getInserting();
                final Function0 constructor = ComposeUiNode.Companion.getConstructor();
                if (inserting) {
                    $composer2.createNode(constructor);
                } else {
                    $composer2.useNode();
                }
                final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposeNodeSetter.set($composer2, setMeasurePolicy, columnMeasurePolicy);
                final Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposeNodeSetter.set($composer2, setCompositionLocals, localMap);
                final Integer hashKey = hash;
                final Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                ComposeNodeSetter.set($composer2, setCompositeKeyHash, hashKey);
                ComposeNodeSetter.finishCompositeKeyHash($composer2);
                final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                ComposeNodeSetter.set($composer2, setModifier, Modifier);
                // The prompt appears only for an available update whose release id differs from
                // the saved string. For example, if the saved value is "r42" and the gate offers
                // "r42", the prompt is hidden, while an offer of "r43" shows it. Every other case
                // emits an empty group.
                if (gateState instanceof UpdateAvailable) {
                    final String titleText = (String) remember.getValue();
                    final UpdateAvailable updateAvailable = (UpdateAvailable) gateState;
                    if (!Intrinsics.areEqual(titleText, updateAvailable.getReleaseId())) {
                        $composer2.startReplaceGroup(539910305);
                        final boolean booleanValue3 = (Boolean) collectAsStateWithLifecycle3.getValue();
                        final boolean booleanValue4 = (Boolean) collectAsStateWithLifecycle4.getValue();
                        // The dismiss action is rebuilt when the saved state, the gate state, the
                        // activity or the resolved string changes, because it captures each of
                        // them.
                        final boolean changed6 = $composer2.changed(remember) | $composer2.changedInstance(gateState) | $composer2.changedInstance(this) | $composer2.changed(hashcode);
                        Object onDismiss = $composer2.rememberedValue();
                        if (changed6 || onDismiss == empty) {
                            final UpdateDismissLambda dismissLambda = new UpdateDismissLambda(updateAvailable, this, remember, $this$Scaffold, hashcode, (byte) 2);
                            $composer2.updateRememberedValue(dismissLambda);
                            onDismiss = dismissLambda;
                        }
                        final Function0 onDismissAction = (Function0) onDismiss;
                        final boolean changed7 = $composer2.changedInstance(this);
                        Object blockedContent2 = $composer2.rememberedValue();
                        if (changed7 || blockedContent2 == empty) {
                            blockedContent2 = new ReferenceInvoker(this, (byte) 17);
                            $composer2.updateRememberedValue(blockedContent2);
                        }
                        HelpSection.updateAvailable(booleanValue3, booleanValue4, onDismissAction, (Function0) (FunctionReferenceImpl) blockedContent2, $composer2, 0);
                        $composer2.endReplaceGroup();
                    } else {
                        $composer2.startReplaceGroup(540369663);
                        $composer2.endReplaceGroup();
                    }
                } else {
                    $composer2.startReplaceGroup(540369663);
                    $composer2.endReplaceGroup();
                }
                // Weight 1 with fill set gives the box all the height the column has left below
                // the prompt.
                final LayoutWeightElement weight = new LayoutWeightElement(1.0f, true);
                final MeasurePolicy rememberBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                final int hash2 = Long.hashCode($composer2.getCompositeKeyHashCode());
                final CompositionLocalMap localMap2 = $composer2.getCurrentCompositionLocalMap();
                final Modifier boxModifier = ComposedModifierKt.materializeModifier($composer2, weight);
                $composer2.startReusableNode();
                // The box reuses the node constructor fetched for the column and makes the same
                // choice between creating a node and reusing one.
                if ($composer2.getInserting()) {
                    $composer2.createNode(constructor);
                } else {
                    $composer2.useNode();
                }
                ComposeNodeSetter.set($composer2, setMeasurePolicy, rememberBoxMeasurePolicy);
                ComposeNodeSetter.set($composer2, setCompositionLocals, localMap2);
                ComposeNodeSetter.applyCompositeKeyHash(hash2, $composer2, setCompositeKeyHash, $composer2);
                ComposeNodeSetter.set($composer2, setModifier, boxModifier);
                final DeepLink deepLink = (DeepLink) collectAsStateWithLifecycle5.getValue();
                final boolean changed8 = $composer2.changedInstance(this);
                Object openLink = $composer2.rememberedValue();
                if (changed8 || openLink == empty) {
                    openLink = new ActivityActionLambda(this, (byte) 0);
                    $composer2.updateRememberedValue(openLink);
                }
                final Function0 onOpenDownloadLink = (Function0) openLink;
                final Telemetry telemetry = this.telemetry;
                if (telemetry == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("telemetry");
                    throw null;
                }
                // The main screen receives the scaffold padding, the current deep link, the
                // download-page action and the telemetry instance.
                AppUi.mainScreen($this$Scaffold, deepLink, onOpenDownloadLink, telemetry, null, null, $composer2, 4102);
                // The two endNode calls close the box and then the column, in reverse of the order
                // in which they were started.
                $composer2.endNode();
                $composer2.endNode();
                $composer2.endReplaceGroup();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // Registers how to re-run just this function, with the same padding and flags, when state
        // it read changes.
        final ScopeUpdateScope r4 = $composer2.endRestartGroup();
        if (r4 != null) {
            r4.updateScope(new ContentRestartLambda(this, $this$Scaffold, $changed, (byte) 0));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        final Regex package_NAME_PATTERN = DeepLinks.PACKAGE_NAME_PATTERN;
        final Intent intent = this.getIntent();
        // A missing intent passes null to parseUri; the result replaces any earlier deep link.
        final DeepLink uri = DeepLinks.parseUri(intent != null ? intent.getData() : null);
        this.deepLinkState.setValue(uri);
        // Installed before the superclass onCreate runs, as the splash-screen library requires.
        final SplashScreen splashScreen = SplashScreen.Companion.installSplashScreen(this);
        final ScrimLambda scrim = new ScrimLambda((byte) 2);
        // Both bars use auto styles whose third argument, the scrim lambda, decides whether dark
        // mode applies.
        final SystemBarStyle statusBarStyle = SystemBarStyle.auto(0, 0, scrim);
        final ScrimLambda scrim2 = new ScrimLambda((byte) 2);
        final SystemBarStyle navigationBarStyle = SystemBarStyle.auto(-419430401, -2145707237, scrim2);
        final View decorView = this.getWindow().getDecorView();
        decorView.getClass();
        // Pick the edge-to-edge implementation for this API level once and cache it.
        EdgeToEdgeWindowStyle windowStyle = AppUi.windowStyle;
        if (windowStyle == null) {
            final int sdkInt = Build.VERSION.SDK_INT;
            // Thresholds are checked from the highest down. For example, API 33 gets the API 30
            // variant, and API 27 or lower gets the base style.
            if (sdkInt >= 35) {
                windowStyle = new EdgeToEdgeApi35();
            } else if (sdkInt >= 30) {
                windowStyle = new EdgeToEdgeApi30();
            } else if (sdkInt >= 29) {
                windowStyle = new EdgeToEdgeApi29();
            } else if (sdkInt >= 28) {
                windowStyle = new EdgeToEdgeApi28();
            } else {
                windowStyle = new EdgeToEdgeWindowStyle();
            }
            AppUi.windowStyle = windowStyle;
        }
        final EdgeToEdgeApplier applier = new EdgeToEdgeApplier(windowStyle, statusBarStyle, navigationBarStyle, this, decorView);
        final ViewGroup group = (ViewGroup) decorView;
        // Add the hidden marker view only if the decor view does not carry one yet.
        int index = 0;
        while (true) {
            if (index >= group.getChildCount()) {
                final Context context = group.getContext();
                final View marker = new EdgeToEdgeMarkerView(applier, context);
                // The tag is what the scan above uses to recognise an existing marker.
                marker.setTag(windowStyle);
                // Visibility 8 is View.GONE, so the marker takes no layout space, and willNotDraw
                // skips drawing it.
                marker.setVisibility(8);
                marker.setWillNotDraw(true);
                group.addView(marker);
                break;
            }
            final int next = index + 1;
            final View childAt = group.getChildAt(index);
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }
            // A child tagged with any window style counts as the marker, so a decor view that
            // already has one never gets a second.
            if (childAt.getTag() instanceof EdgeToEdgeWindowStyle) {
                break;
            }
            index = next;
        }
        // Applies the bar styles now; the marker holds a reference to the same applier.
        applier.run();
        final Window window = this.getWindow();
        window.getClass();
        windowStyle.applyTo(window);
        // The superclass onCreate runs inside this call, so everything above it runs before the
        // superclass is created and the lookups below run after it.
        this.initViewModelExtras(savedInstanceState);
        // The main view model, from the activity's Hilt factory: its init starts the cloud sync once per process.
        new ViewModelProvider(this).get(MainViewModel.class);
        // Recreation with a saved-state bundle skips the refresh.
        if (savedInstanceState == null) {
            this.getReleaseGateController().refresh();
        }
        final ContentLambda it = new ContentLambda(splashScreen, this, (byte) 9);
        final Function2 composableContent = new ComposableLambdaImpl(-9565306, true, it);
        final ViewGroup.LayoutParams layoutParams = ContentViewDefaults.LAYOUT_PARAMS;
        // A ComposeView that is already the first content child is reused, with only its content
        // replaced, so a second view is not stacked on top.
        final View child = ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        final ComposeView existingView;
        if (child instanceof ComposeView) {
            existingView = (ComposeView) child;
        } else {
            existingView = null;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composableContent);
            return;
        }
        final ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composableContent);
        final View decorView3 = this.getWindow().getDecorView();
        // Each owner is attached to the decor view only where none is set yet, so the ComposeView
        // can find a lifecycle, a view-model store and a saved-state registry when it attaches.
        if (ViewTreeLifecycleOwner.get(decorView3) == null) {
            decorView3.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView3) == null) {
            decorView3.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView3) == null) {
            decorView3.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        this.setContentView(composeView, ContentViewDefaults.LAYOUT_PARAMS);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder viewModelStoreOwner = this.componentManager().savedStateHandleHolder;
        if (viewModelStoreOwner != null) {
            viewModelStoreOwner.extras = null;
        }
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        this.setIntent(intent);
        final Regex package_NAME_PATTERN = DeepLinks.PACKAGE_NAME_PATTERN;
        final DeepLink uri = DeepLinks.parseUri(intent.getData());
        this.deepLinkState.setValue(uri);
    }

    /**
     * Creates the manager at most once. The unlocked check avoids taking the lock after creation,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Throws an uninitialized-property exception while the field is still null.
     */
    public final ReleaseNoticeManager getReleaseGateController() {
        final ReleaseNoticeManager releaseGateController = this.releaseGateController;
        if (releaseGateController != null) {
            return releaseGateController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("releaseGateController");
        throw null;
    }

    /**
     * Runs the superclass onCreate first, then fetches a RetainedViewModel from the activity's
     * store through a factory bound to this activity.
     */
    public final void initViewModelExtras(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityComponentManager componentManager = this.componentManager();
        final RetainedComponentManager savedStateRegistryController = componentManager.retainedManager;
        final ComponentActivity owner = savedStateRegistryController.owner;
        final MainActivity activity = savedStateRegistryController.activity;
        final ViewModelFactoryLambda vm$Factory = new ViewModelFactoryLambda(activity, (byte) 0);
        final ViewModelStore viewModelStore = owner.getViewModelStore();
        final MutableCreationExtras defaultViewModelCreationExtras = ViewModelDefaults.defaultCreationExtras(owner);
        defaultViewModelCreationExtras.getClass();
        final ViewModelProvider nodeHelper = new ViewModelProvider(viewModelStore, vm$Factory, defaultViewModelCreationExtras);
        final KClass modelClass = Reflection.getOrCreateKotlinClass(RetainedViewModel.class);
        final String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // The key is the default prefix followed by the class's qualified name. The holder
            // found there is saved on the component manager.
            final SavedStateHandleHolder savedStateRegistryController2 = ((RetainedViewModel) nodeHelper.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass)).savedStateHandleHolder;
            componentManager.savedStateHandleHolder = savedStateRegistryController2;
            // Extras are filled only once per holder. They are set only when the holder reports a
            // ComponentActivity; otherwise Assertions.illegalState is called. A class without a
            // qualified name leads to Assertions.illegalArgument instead.
            if ((CreationExtras) savedStateRegistryController2.extras == null) {
                final CreationExtras componentProviders = componentManager.extrasProvider.getDefaultViewModelCreationExtras();
                if (savedStateRegistryController2.isComponentActivity) {
                    savedStateRegistryController2.extras = componentProviders;
                    return;
                }
                Assertions.illegalState("setExtras should only be called for an Activity that extends ComponentActivity");
            }
            return;
        }
        Assertions.illegalArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Returns the assigned startup tasks, or throws an uninitialized-property exception while the
     * field is null.
     */
    public final StartupTasks startupTasks() {
        final StartupTasks startupTasks = this.startupTasks;
        if (startupTasks != null) {
            return startupTasks;
        }
        Intrinsics.throwUninitializedPropertyAccessException("startupTasks");
        throw null;
    }

    // The update gate's Update button: the update is installed from the download page.
    public final void requestUpdate() {
        openDownloadPage();
    }

    // Opens the download page, recording whether starting the activity failed.
    public final void openDownloadPage() {
        final MutableStateFlow downloadInProgress = this.downloadInProgress;
        // Ignored while an attempt is already in progress, so repeated taps start at most one
        // activity at a time.
        if (!(Boolean) downloadInProgress.getValue()) {
            final Boolean equals = Boolean.TRUE;
            downloadInProgress.getClass();
            downloadInProgress.setValue(equals);
            final Boolean b = Boolean.FALSE;
            final MutableStateFlow downloadFailed = this.downloadFailed;
            downloadFailed.getClass();
            downloadFailed.setValue(b);
            final Intent intent = new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("https://downloads.example/download")));
            Object o2;
            // Any throwable from startActivity, for example an ActivityNotFoundException when
            // nothing handles the view intent, is caught and wrapped instead of reaching the
            // caller.
            try {
                this.startActivity(intent);
                o2 = Unit.INSTANCE;
            } catch (Throwable t) {
                o2 = new Failure(t);
            }
            // downloadFailed becomes true only when starting the activity threw.
            // downloadInProgress is cleared afterwards either way, because startActivity returns
            // without waiting for the page.
            final Boolean b2 = o2 instanceof Failure;
            downloadFailed.getClass();
            downloadFailed.setValue(b2);
            final Boolean equals2 = Boolean.FALSE;
            downloadInProgress.getClass();
            downloadInProgress.setValue(equals2);
        }
    }
}
