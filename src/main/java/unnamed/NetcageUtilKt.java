/*
 * Static helpers for a detail screen and some platform glue: Compose sections that show
 * permission, usage-access and usage-statistics blocks, plus theme colors, animation specs and a
 * credential-operation table, all fixed once in the static initializer. The composables follow the
 * Compose compiler calling convention: they take a Composer and dirty-bit ints, and they
 * re-register themselves for recomposition through endRestartGroup. rememberAccessibilityState
 * passes its remembered state and two callbacks to BindPermissionState, which ties them to a
 * lifecycle owner through DisposableEffect. UsageStatsSection turns each UsageValue into text
 * through formatDataUsage. Outside the UI, buildCharTree checks its entries and hands them to the
 * recursive addCharTreeNodes, reportCacheSize drives deleteRecursively and reports a result code,
 * and awaitSessionReady suspends on a session unless a quick check lets it return at once.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;
import android.view.DragEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

import com.lordalin.netcage.R;
import com.lordalin.netcage.service.DeadlineTimerService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.X509TrustManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Declared abstract and holding only static members, so it serves as a namespace; every final
 * field is assigned exactly once in the static block below, in declaration order.
 */
public abstract class NetcageUtilKt {
    public static ek3 activeSession;
    public static final jo6 cacheKeyHolder;
    public static final d41 baseSpec;
    public static final d41 hashSeedSpec;
    public static final d41 cacheKeySpec;
    public static final d41 transitionSpec;
    public static final d41 fadeSpec;
    public static final d41 scaleSpec;
    public static final d41 slideInSpec;
    public static final d41 pressInSpec;
    public static final d41 pressOutSpec;
    public static final d41 releaseSpec;
    public static final d41 hoverSpec;
    public static final d41 focusSpec;
    public static final xv1 emptyModifier;
    public static final c11 defaultContentColor;
    public static final float disabledAlpha;
    public static final c11 surfaceContentColor;
    public static final c11 outlineColor;
    public static final yc7 fadeInSpec;
    public static final yc7 fadeOutSpec;
    public static final yc7 scaleInSpec;
    public static final yc7 scaleOutSpec;
    public static final yc7 slideSpec;
    public static final rk slideOutSpec;
    public static final oh2 getCredentialType;
    public static final oh2[] pressSpec;

    static {
        // Several specs share one block class and differ only in the byte tag passed to it (r41
        // with 4 to 6, s41 with 2 to 7), so the tag, not the class, tells them apart; every d41
        // here is built with false and its own integer key.
        d cacheKeyFactory = new d((byte) 23);
        cacheKeyHolder = new jo6(cacheKeyFactory);
        i5 baseBlock = new i5((byte) 29);
        baseSpec = new d41(693780217, false, baseBlock);
        m41 hashSeedBlock = new m41();
        hashSeedSpec = new d41(-1571120048, false, hashSeedBlock);
        e41 cacheKeyBlock = new e41((byte) 23);
        cacheKeySpec = new d41(-1455401925, false, cacheKeyBlock);
        r41 transitionBlock = new r41((byte) 4);
        transitionSpec = new d41(-1289259288, false, transitionBlock);
        r41 fadeBlock = new r41((byte) 5);
        fadeSpec = new d41(2106573384, false, fadeBlock);
        r41 scaleBlock = new r41((byte) 6);
        scaleSpec = new d41(-799499983, false, scaleBlock);
        s41 slideInBlock = new s41((byte) 2);
        slideInSpec = new d41(-1460938712, false, slideInBlock);
        s41 pressInBlock = new s41((byte) 3);
        pressInSpec = new d41(-1307394319, false, pressInBlock);
        s41 pressOutBlock = new s41((byte) 4);
        pressOutSpec = new d41(-1285072486, false, pressOutBlock);
        s41 releaseBlock = new s41((byte) 5);
        releaseSpec = new d41(340636474, false, releaseBlock);
        s41 hoverBlock = new s41((byte) 6);
        hoverSpec = new d41(-1109314666, false, hoverBlock);
        s41 focusBlock = new s41((byte) 7);
        focusSpec = new d41(-558101169, false, focusBlock);
        emptyModifier = new xv1();
        defaultContentColor = c11.OnSurfaceVariant;
        // A fraction in [0, 1]; if it is passed to applyAlpha it becomes Math.round(0.38 × 255) =
        // 97.
        disabledAlpha = 0.38F;
        // The same reference as defaultContentColor, so getDefaultContentColor and
        // getSurfaceContentColor both return OnSurfaceVariant.
        surfaceContentColor = defaultContentColor;
        outlineColor = c11.OutlineVariant;
        w41 fadeInProvider = new w41((byte) 20);
        gk6 fadeInCallback = new gk6((byte) 9);
        fadeInSpec = new yc7(fadeInProvider, fadeInCallback);
        w41 fadeOutProvider = new w41((byte) 21);
        gk6 fadeOutCallback = new gk6((byte) 10);
        fadeOutSpec = new yc7(fadeOutProvider, fadeOutCallback);
        w41 scaleInProvider = new w41((byte) 22);
        gk6 scaleInCallback = new gk6((byte) 11);
        scaleInSpec = new yc7(scaleInProvider, scaleInCallback);
        w41 scaleOutProvider = new w41((byte) 23);
        gk6 scaleOutCallback = new gk6((byte) 12);
        scaleOutSpec = new yc7(scaleOutProvider, scaleOutCallback);
        w41 slideProvider = new w41((byte) 24);
        gk6 slideCallback = new gk6((byte) 13);
        slideSpec = new yc7(slideProvider, slideCallback);
        slideOutSpec = new rk(1022);
        // This instance is also element 0 of pressSpec, so the field and the array entry are the
        // same object.
        getCredentialType = new oh2("GET_CREDENTIAL", 1L);
        oh2 credentialRegistry = new oh2("CREDENTIAL_REGISTRY", 1L);
        oh2 clearRegistry = new oh2("CLEAR_REGISTRY", 2L);
        oh2 clearCreationOptions = new oh2("CLEAR_CREATION_OPTIONS", 1L);
        oh2 clearCredentialState = new oh2("CLEAR_CREDENTIAL_STATE", 1L);
        oh2 createCredential = new oh2("CREATE_CREDENTIAL", 3L);
        oh2 registerCreationOptions = new oh2("REGISTER_CREATION_OPTIONS", 1L);
        oh2 registerExport = new oh2("REGISTER_EXPORT", 1L);
        oh2 importCredentials = new oh2("IMPORT_CREDENTIALS", 1L);
        oh2 signalCredentialState = new oh2("SIGNAL_CREDENTIAL_STATE", 1L);
        oh2 clearExport = new oh2("CLEAR_EXPORT", 1L);
        oh2 importForDeviceSetup = new oh2("IMPORT_CREDENTIALS_FOR_DEVICE_SETUP", 3L);
        oh2 exportToDeviceSetup = new oh2("EXPORT_CREDENTIALS_TO_DEVICE_SETUP", 3L);
        oh2 transferCapabilities = new oh2("GET_CREDENTIAL_TRANSFER_CAPABILITIES", 3L);
        // Fourteen operations in fixed order; the second constructor argument is 1, 2 or 3 for
        // each entry, and code that indexes this array depends on the order.
        oh2[] ohs = {getCredentialType, credentialRegistry, clearRegistry, clearCreationOptions, clearCredentialState,
                createCredential, registerCreationOptions, registerExport, importCredentials, signalCredentialState,
                clearExport, importForDeviceSetup, exportToDeviceSetup, transferCapabilities};
        // The array itself is stored, not a copy, so writes to its elements are seen by every
        // reader of pressSpec.
        pressSpec = ohs;
    }

    public static c11 getOutlineColor() {
        return outlineColor;
    }

    // Packs the drag position into one long: x bits high, y bits low.
    public static final long packDragPosition(n67 drag) {
        // drag.b must hold a DragEvent; any other object fails here with ClassCastException.
        DragEvent event = (DragEvent) drag.b;
        float f = event.getX();
        float f2 = event.getY();
        // The mask stops sign extension of y: y = -1.0f has raw bits 0xBF800000, which widens to
        // 0xFFFFFFFFBF800000 and masks to 0x00000000BF800000; with x = 1.0f (0x3F800000) the
        // result is 0x3F800000BF800000. Raw bits keep NaN payloads as they are.
        return (((long) Float.floatToRawIntBits(f)) << 32) | (((long) Float.floatToRawIntBits(f2)) & 4294967295L);
    }

    /**
     * Returns what Context.registerReceiver returns, which is the current sticky broadcast
     * matching the filter, or null; flag bit 4 of i chooses the permission-guarded path.
     */
    public static final Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        // Without bit 4 the receiver is registered with no permission and only bit 1 of i is
        // passed as flags; for example, i = 3 passes flag 1 here, while i = 5 takes the guarded
        // path below.
        if ((i & 4) == 0) {
            return context.registerReceiver(broadcastReceiver, intentFilter, null, null, i & 1);
        }
        // The permission name is the application package plus a fixed suffix; a result of 0 from
        // hc2.m is treated as holding it.
        String str = context.getApplicationContext().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (hc2.m(context, str) != 0) {
            // On API 29 and above the op package name can differ from the application package, so
            // the suffix is tried once more on that name before giving up.
            if (Build.VERSION.SDK_INT >= 29) {
                str = context.getOpPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
                if (hc2.m(context, str) == 0) {
                    return context.registerReceiver(broadcastReceiver, intentFilter, str, null);
                }
            }
            // Reached when neither name passes, or when the first fails below API 29; the message
            // carries the last name tried.
            throw new RuntimeException("Permission " + str + " is required by your application to receive broadcasts, please add it to your manifest");
        }
        // Passing the name as broadcastPermission means only senders that hold this permission can
        // deliver to the receiver.
        return context.registerReceiver(broadcastReceiver, intentFilter, str, null);
    }

    /**
     * Returns a to4 that survives recompositions; its first two flags are always true, and the
     * third is true only when bit 4 of i2 is set.
     */
    public static final to4 rememberAccessibilityState(int i, Composer composer, int i2) {
        boolean thirdEnabled;
        if ((i2 & 4) != 0) {
            thirdEnabled = true;
        } else {
            thirdEnabled = false;
        }
        CompositionLocal contextKey = AndroidCompositionLocals_androidKt.getLocalContext();
        Composer composerImpl = composer;
        Object systemService = ((Context) composerImpl.consume(contextKey)).getSystemService("accessibility");
        AccessibilityManager accessibilityManager = (AccessibilityManager) systemService;
        // Each 3-bit slot of i carries the caller's change state for one argument; a slot is
        // counted as changed when the caller marked it so (value 4, 32 or 256), or when it is
        // uncertain and composerImpl.changed reports a difference.
        int changed = ((i & 0xe ^ 6) > 4 && composerImpl.changed(true) || (i & 6) == 4 ? 1 : 0)
                | ((i & 0x70 ^ 0x30) > 32 && composerImpl.changed(true) || (i & 0x30) == 32 ? 1 : 0)
                | ((i & 0x380 ^ 0x180) > 256 && composerImpl.changed(thirdEnabled) || (i & 0x180) == 256 ? 1 : 0);
        Object remembered = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The state object is rebuilt only when a slot changed or this slot has never been filled,
        // so its identity stays stable otherwise.
        if (changed != 0 || remembered == empty) {
            remembered = new to4(true, true, thirdEnabled);
            composerImpl.updateRememberedValue(remembered);
        }
        to4 accessibilityState = (to4) remembered;
        LifecycleOwner owner = (LifecycleOwner) composerImpl.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
        // The handler and the dispose callback both capture the state and the
        // AccessibilityManager, so each is rebuilt when either the state or the manager instance
        // changes.
        boolean changed2 = composerImpl.changed(accessibilityState) | composerImpl.changedInstance(accessibilityManager);
        Object remembered2 = composerImpl.rememberedValue();
        if (changed2 || remembered2 == empty) {
            remembered2 = new d0(accessibilityState, accessibilityManager, (byte) 1);
            composerImpl.updateRememberedValue(remembered2);
        }
        Function1 handler = (Function1) remembered2;
        boolean changed3 = composerImpl.changed(accessibilityState) | composerImpl.changedInstance(accessibilityManager);
        Object remembered3 = composerImpl.rememberedValue();
        if (changed3 || remembered3 == empty) {
            remembered3 = new d5(accessibilityState, accessibilityManager, (byte) 0);
            composerImpl.updateRememberedValue(remembered3);
        }
        // The three rememberedValue reads above occupy slots in a fixed order on every
        // composition; adding, removing or reordering one would make later reads receive the wrong
        // remembered objects.
        BindPermissionState(owner, handler, (Function0) remembered3, composerImpl, 0);
        return accessibilityState;
    }

    // Sets the paint alpha from a fraction clamped to [0, 1]; NaN leaves it unchanged.
    public static final void applyAlpha(TextPaint paint, float alpha) {
        // Examples: 0.5 gives Math.round(127.5) = 128, 1.5 clamps to 255, and -0.2 clamps to 0.
        if (!Float.isNaN(alpha)) {
            if (alpha < 0.0F) {
                alpha = 0.0F;
            }
            paint.setAlpha(Math.round((alpha > 1.0F ? 1.0F : alpha) * 255.0F));
        }
    }

    /**
     * Always ends by throwing tm7 and never returns normally; a null serialName means no class
     * discriminator was found, so the missing-discriminator message is used instead of the
     * subclass message.
     */
    public static final void throwSubclassNotFound(z54 scope, String serialName) {
        String scopeText = "in the polymorphic scope of '" + scope.s() + "'";
        throw new tm7(serialName == null ? ui4.j('.', "Class discriminator was missing and no default serializers were registered ", scopeText) : "Serializer for subclass '" + serialName + "' is not found " + scopeText + ".\nCheck if class with serial name '" + serialName + "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '" + serialName + "' has to be '@Serializable', and the base class '" + scope.s() + "' has to be sealed and '@Serializable'.");
    }

    /**
     * Emits one node made by the remembered factory o11.a and sets three properties on it in order
     * (c, ke(0), me(i)) before it runs content inside that node; bit 2 of i3 marks i as defaulted,
     * which makes it 0.
     */
    public static final void PermissionSection(c03 c, int i, Function3 content, Composer composer, int i2, int i3) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-474572032);
        int dirty = (composerImpl.changed(c) ? 4 : 2) | i2;
        int defaultIndex = i3 & 2;
        // Skips only when the masked bits equal 0x492, meaning every checked slot reports
        // unchanged, and the composer allows skipping; 0x180 is always ORed in for content, which
        // is never compared with changed().
        if ((((defaultIndex != 0 ? dirty | 0x30 : dirty | (composerImpl.changed(i) ? 32 : 16)) | 0x180) & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (defaultIndex != 0) {
                i = 0;
            }
            composerImpl.startReplaceGroup(1849434622);
            Object remembered = composerImpl.rememberedValue();
            // The factory is stored once and reused on every later composition, because nothing
            // clears this slot.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = o11.a;
                composerImpl.updateRememberedValue(remembered);
            }
            q64 factory = (q64) remembered;
            composerImpl.endReplaceGroup();
            Function0 nodeFactory = (Function0) factory;
            composerImpl.startReplaceGroup(-683746039);
            composerImpl.startReplaceGroup(-548224868);
            // The node can only be created under an applier of type xx; any other applier calls
            // t47.O() and then throw null, so composition stops here.
            if (!(composerImpl.getApplier() instanceof xx)) {
                t47.O();
                throw null;
            }
            composerImpl.startNode();
            // A new node is built while inserting; on recomposition the existing node is reused
            // and only the setters below update it.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, new h00((byte) 2), c);
            ke zeroValue = new ke(0);
            ComposeNodeSetter.set(composerImpl, new h00((byte) 3), zeroValue);
            me indexValue = new me(i);
            ComposeNodeSetter.set(composerImpl, new h00((byte) 4), indexValue);
            Integer integer = 54;
            // 54 is the fixed change-flags value passed to content for its two arguments.
            content.invoke(t11.a, composerImpl, integer);
            composerImpl.endNode();
            composerImpl.endReplaceGroup();
            composerImpl.endReplaceGroup();
        }
        ScopeUpdateScope qu = composerImpl.endRestartGroup();
        if (qu != null) {
            // The restart lambda keeps the original i2 and i3, so a recomposition started from
            // here applies the same defaults again.
            qu.updateScope(new ll(c, i, content, i2, i3));
        }
    }

    public static final void TitledText(String str, Modifier e, Composer composer, int i, int i2) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1926028321);
        int dirty0 = i | (composerImpl.changed(str) ? 4 : 2);
        int defaultModifier = i2 & 2;
        int dirty;
        Modifier modifier;
        if (defaultModifier != 0) {
            dirty = dirty0 | 0x30;
            modifier = e;
        } else {
            modifier = e;
            dirty = dirty0 | (composerImpl.changed(e) ? 32 : 16);
        }
        // Runs the body unless both str and the modifier are known unchanged (masked value 18), or
        // when dirty bit 1 forces it.
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (defaultModifier != 0) {
                // The default is only applied inside the executed branch, so a skipped run passes
                // the caller's e to the restart lambda, and bit 2 of i2 makes the next run apply
                // the default again.
                modifier = Modifier.Companion;
            }
            // Column with 32 padding on every side and children spaced 8 apart, aligned to the
            // start.
            Modifier e2 = PaddingModifiers.padding(androidx.compose.foundation.layout.b.c(modifier, 1.0F), 32.0F);
            Alignment.Horizontal alignment = LayoutConstants.START;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8.0F, true, new AlignmentLambda((byte) 5)), alignment, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierChain.materialize(composerImpl, e2);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, LayoutConstants.SET_MEASURE_POLICY, measurePolicy);
            ComposeNodeSetter.set(composerImpl, LayoutConstants.SET_LOCALS, locals);
            Integer integer = hashCode;
            ComposeNodeSetter.set(composerImpl, LayoutConstants.SET_KEY_HASH, integer);
            // finish runs after the measure policy, locals and key hash are set, and before the
            // modifier is applied; the node setup keeps this order.
            ComposeNodeSetter.finish(composerImpl);
            ComposeNodeSetter.set(composerImpl, LayoutConstants.SET_MODIFIER, materialized);
            TextStyle j = ((AppTypographyHolder) composerImpl.consume(AppTypography.LOCAL)).subtitle;
            // dirty & 0xe forwards str's change bits as the first argument's slot, so the text can
            // skip when str has not changed.
            Dialogs.text(str, null, ((AppColors) composerImpl.consume(AppColorsKey.LOCAL)).onSurfaceVariant, 0L, null, null, 0L, new rg8(3), 0L, 0, false, 0, 0, j,
                    composerImpl, dirty & 0xe, 0, 130042);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope qu = composerImpl.endRestartGroup();
        if (qu != null) {
            qu.updateScope(new s72(str, modifier, i, i2));
        }
    }

    /**
     * Registers handler and onDispose against owner through DisposableEffect keyed on owner, so
     * the effect is disposed and started again only when the owner changes.
     */
    public static final void BindPermissionState(LifecycleOwner owner, Function1 handler, Function0 onDispose, Composer composer, int i) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1868327245);
        int dirty = (composerImpl.changedInstance(owner) ? 4 : 2) | i | (composerImpl.changedInstance(handler) ? 32 : 16) | (composerImpl.changedInstance(onDispose) ? 256 : 128);
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // The effect object is rebuilt when the handler or onDispose slot reports a change, or
            // when the owner instance differs; the first read of the owner only marks its slot.
            boolean changed = (dirty & 0x70) == 32 | composerImpl.changedInstance(owner) | (dirty & 0x380) == 256;
            Object remembered = composerImpl.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new e5(owner, handler, onDispose, (byte) 0);
                composerImpl.updateRememberedValue(remembered);
            }
            // Because the effect key is only owner, a new handler reaches a running effect only
            // through the rebuilt e5 object and not through a restart.
            EffectsKt.DisposableEffect(owner, (Function1) remembered, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope qu = composerImpl.endRestartGroup();
        if (qu != null) {
            qu.updateScope(new f5(owner, handler, onDispose, i, (byte) 0));
        }
    }

    public static final void UsageAccessSection(Function0 onOpenSettings, Composer composer, int i) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1700309180);
        int dirty = (composerImpl.changedInstance(onOpenSettings) ? 4 : 2) | i;
        // Skips only when onOpenSettings is known unchanged (masked value 2) and no force bit is
        // set.
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            SectionHeaders.sectionHeader(Strings2.get(composerImpl, R.string.detail_usage), null, composerImpl, 0);
            String body = Strings2.get(composerImpl, R.string.detail_usage_access_body);
            TextStyle k = ((AppTypographyHolder) composerImpl.consume(AppTypography.LOCAL)).bodyMedium;
            long color = ((AppColors) composerImpl.consume(AppColorsKey.LOCAL)).onSurfaceVariant;
            Modifier modifier = Modifier.Companion;
            // 16 horizontal and 0 vertical padding lines the body text up with the row texts in
            // UsageStatsSection.
            Dialogs.text(body, PaddingModifiers.paddingSymmetric(modifier, 16.0F, 0.0F, 2), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, k,
                    composerImpl, 0, 0, 131064);
            // dirty & 0xe forwards onOpenSettings's change bits to the button, and 0x30000000 is a
            // fixed flag word for the trailing arguments.
            ComponentHelpers.textButton(onOpenSettings, PaddingModifiers.paddingSymmetric(modifier, 8.0F, 0.0F, 2), false, null, null, null, DetailScreenTexts.usageAccessLabel, composerImpl,
                    dirty & 0xe | 0x30000000, 508);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope qu = composerImpl.endRestartGroup();
        if (qu != null) {
            qu.updateScope(new p6((byte) 11, i, onOpenSettings));
        }
    }

    public static final void UsageStatsSection(BlockSchedule stats, Composer composer, int i) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-587802978);
        int dirty = i | (composerImpl.changed(stats) ? 4 : 2);
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            SectionHeaders.sectionHeader(Strings2.get(composerImpl, R.string.detail_usage), null, composerImpl, 0);
            composerImpl.startReplaceGroup(2057025672);
            // Rows follow the entry order of UsageWindow, not the order of the stats map, and each
            // window produces one row even without data.
            List windows = UsageWindow.getEntries();
            r1 iterator = new r1(windows, (byte) 0);
            Modifier modifier;
            while (true) {
                boolean hasNext = iterator.hasNext();
                modifier = Modifier.Companion;
                if (!hasNext) {
                    break;
                }
                UsageWindow window = (UsageWindow) iterator.next();
                UsageEntry entry = (UsageEntry) stats.usageByWindow.get(window);
                // A window with no entry in the map shows unavailable for both of its values,
                // instead of leaving out the row.
                if (entry == null) {
                    UsageUnavailable unavailable = UsageUnavailable.INSTANCE;
                    entry = new UsageEntry(unavailable, unavailable);
                }
                int ordinal = window.ordinal();
                int label;
                // Ordinal 0 maps to today, 1 to 7 days and 2 to 30 days; any further UsageWindow
                // value reaches Unreachable.fail().
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Unreachable.fail();
                            return;
                        }
                        label = R.string.usage_30_days;
                    } else {
                        label = R.string.usage_7_days;
                    }
                } else {
                    label = R.string.usage_today;
                }
                // The row format gets three arguments: the window label, then formatDataUsage of
                // entry.first and of entry.second, in that order.
                String row = Strings2.format(R.string.detail_usage_row, new Object[]{Strings2.get(composerImpl, label),
                        formatDataUsage(entry.first, composerImpl), formatDataUsage(entry.second, composerImpl)}, composerImpl);
                TextStyle k = ((AppTypographyHolder) composerImpl.consume(AppTypography.LOCAL)).bodyMedium;
                Dialogs.text(row, PaddingModifiers.padding(modifier, 16.0F, 4.0F), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, k,
                        composerImpl, 0, 0, 131068);
            }
            composerImpl.endReplaceGroup();
            // Both branches open a replace group with its own key, so the group structure stays
            // the same whichever branch runs on the next composition.
            if (!stats.sharedUidPackages.isEmpty()) {
                composerImpl.startReplaceGroup(-656227371);
                String sharedUid = Strings2.get(composerImpl, R.string.detail_usage_shared_uid);
                TextStyle o = ((AppTypographyHolder) composerImpl.consume(AppTypography.LOCAL)).labelSmall;
                long color = ((AppColors) composerImpl.consume(AppColorsKey.LOCAL)).onSurfaceVariant;
                Dialogs.text(sharedUid, PaddingModifiers.paddingSymmetric(modifier, 16.0F, 0.0F, 2), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, o,
                        composerImpl, 0, 0, 131064);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-655960988);
                composerImpl.endReplaceGroup();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope qu = composerImpl.endRestartGroup();
        if (qu != null) {
            qu.updateScope(new w5((byte) 8, i, stats));
        }
    }

    public static final gv6 chainLayoutModifier(ti5 node, qe4 scope, gv6 chain) {
        return chain.j(scope.R(false).e());
    }

    /**
     * Only Exception is caught and logged, so an Error thrown inside fz4.Q still propagates to the
     * caller.
     */
    public static void reportCrashToDropBox(Context context, Throwable th) {
        try {
            fz4.Q(context, th);
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
    }

    /**
     * Builds a tree keyed by character positions: the root holds '\0' and j72.a, and its children
     * come from addCharTreeNodes at depth 0; for example, "a", "ab", "b" give an 'a' node ending
     * "a" with a 'b' child ending "ab", and a 'b' node ending "b".
     */
    public static pe8 buildCharTree(List entries, Function1 lengthOf, Function2 charAt) {
        Iterator iterator = entries.iterator();
        Object longest;
        // Finds the entry with the greatest lengthOf value; the strict compareTo < 0 keeps the
        // first of equal lengths, and an empty list leaves longest as null.
        if (!iterator.hasNext()) {
            longest = null;
        } else {
            longest = iterator.next();
            if (iterator.hasNext()) {
                Comparable maxLength = (Comparable) lengthOf.invoke(longest);
                do {
                    Object next = iterator.next();
                    Comparable nextLength = (Comparable) lengthOf.invoke(next);
                    if (maxLength.compareTo(nextLength) < 0) {
                        longest = next;
                        maxLength = nextLength;
                    }
                } while (iterator.hasNext());
            }
        }
        if (longest != null) {
            ((Number) lengthOf.invoke(longest)).intValue();
            if (!entries.isEmpty()) {
                Iterator iterator2 = entries.iterator();
                while (iterator2.hasNext()) {
                    // Every entry must have a length of at least 1, because addCharTreeNodes reads
                    // charAt at depth 0 for every entry it is given.
                    if (((Number) lengthOf.invoke(iterator2.next())).intValue() == 0) {
                        Assertions.illegalArgument("There should be no empty entries");
                        return null;
                    }
                }
            }
            ArrayList children = new ArrayList<>();
            addCharTreeNodes(children, entries, 0, lengthOf, charAt);
            children.trimToSize();
            Object defaultTree = pe8.b_2;
            j72 noTerminals = j72.a;
            return new pe8(new i00('\0', noTerminals, children));
        }
        // Reached only for an empty list, since longest is null only when the iterator had no
        // elements.
        Assertions.illegalArgument("Unable to build char tree from an empty list");
        return null;
    }

    // Groups entries by their character at the given depth and builds one child node per group.
    public static void addCharTreeNodes(ArrayList nodes, List entries, int depth, Function1 lengthOf, Function2 charAt) {
        // LinkedHashMap keeps the groups in the order each character first appears, so child nodes
        // follow the input order.
        LinkedHashMap groups = new LinkedHashMap<>();
        for (Object entry : entries) {
            Character character = (Character) charAt.invoke(entry, depth);
            Object group = groups.get(character);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(character, group);
            }
            ((List) group).add(entry);
        }
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            char key = (Character) entry.getKey();
            Iterable grouped = (List) entry.getValue();
            int nextDepth = depth + 1;
            ArrayList children = new ArrayList<>();
            ArrayList longer = new ArrayList<>();
            for (Object candidate : grouped) {
                // Only entries that go on past this character go into the recursion; an entry of
                // length exactly nextDepth ends at this node instead.
                if (((Number) lengthOf.invoke(candidate)).intValue() > nextDepth) {
                    longer.add(candidate);
                }
            }
            // Recursion runs even for an empty list and then yields an empty child list; the depth
            // of recursion equals the longest entry length, so very long entries use a deep Java
            // stack.
            addCharTreeNodes(children, longer, nextDepth, lengthOf, charAt);
            children.trimToSize();
            ArrayList terminals = new ArrayList<>();
            for (Object candidate : grouped) {
                if (((Number) lengthOf.invoke(candidate)).intValue() == nextDepth) {
                    terminals.add(candidate);
                }
            }
            // A node can have terminals and children at once, for example 'a' holding "a" while
            // its child 'b' holds "ab".
            nodes.add(new i00(key, terminals, children));
        }
    }

    public static pg wrapTrustManager(X509TrustManager x509TrustManager) {
        X509TrustManagerExtensions x509TrustManagerExtensions;
        try {
            // The X509TrustManagerExtensions constructor throws IllegalArgumentException for trust
            // manager types it does not support; that case returns null and no pg is made.
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException e) {
            x509TrustManagerExtensions = null;
        }
        if (x509TrustManagerExtensions == null) {
            return null;
        }
        return new pg(x509TrustManager, x509TrustManagerExtensions);
    }

    /**
     * These five helpers forward to the Canvas clipOut methods, which the platform provides from
     * API level 26; the boolean is the canvas's report of whether the resulting clip is non-empty.
     */
    public static boolean clipOutPath(Canvas canvas, Path path) {
        return canvas.clipOutPath(path);
    }

    public static boolean clipOutFloatRect(Canvas canvas, float f, float f2, float f3, float f4) {
        return canvas.clipOutRect(f, f2, f3, f4);
    }

    public static boolean clipOutIntRect(Canvas canvas, int i, int i2, int i3, int i4) {
        return canvas.clipOutRect(i, i2, i3, i4);
    }

    public static boolean clipOutRect(Canvas canvas, Rect rect) {
        return canvas.clipOutRect(rect);
    }

    public static boolean clipOutRectF(Canvas canvas, RectF rectF) {
        return canvas.clipOutRect(rectF);
    }

    public static Intent createPermissionRequestIntent(String[] strArr) {
        // Uses the action and extra key that the androidx activity-result permission contract
        // reads, so the array must hold permission names.
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
        return intent;
    }

    // Deletes the files below a directory (directories themselves are kept); false if any listing or child failed.
    public static boolean deleteRecursively(File file) {
        // A path that is not a directory, including one that does not exist, goes straight to
        // delete() and returns true.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null on an I/O error or missing access, and that is the only case
            // that makes a level report false.
            if (children == null) {
                return false;
            }
            boolean res = true;
            for (File child : children) {
                // The loop keeps going after a failure, so every sibling is still visited, and one
                // false child makes this level false.
                if (!deleteRecursively(child) || !res) {
                    res = false;
                }
            }
            return res;
        }
        // The result of delete() does not feed into the return value.
        file.delete();
        return true;
    }

    /**
     * Turns a UsageValue into display text: byte counts are scaled by 1024 per step, and the
     * unavailable marker becomes a fixed string.
     */
    public static final String formatDataUsage(UsageValue cr, Composer composer) {
        if (cr instanceof UsageBytes) {
            Composer composerImpl = composer;
            composerImpl.startReplaceGroup(-820018142);
            Resources resources = (Resources) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalResources());
            long j = ((UsageBytes) cr).bytes;
            List units = ByteUnits.units;
            double scaled = j;
            String string;
            // Values below 1024 are printed as a whole number, so 500 uses bytes_plain with 500.
            if (scaled < 1024.0) {
                string = resources.getString(R.string.bytes_plain, Long.valueOf(j));
            } else {
                int unitIndex = -1;
                // Divides by 1024 until the value drops below 1024 or unitIndex reaches
                // vr9.A(units); 1536 gives 1.5 with unit index 0, and 3145728 gives 3.0 with unit
                // index 1.
                for (; scaled >= 1024.0 && unitIndex < vr9.A(units); scaled /= 1024.0, unitIndex++) {}
                string = resources.getString(R.string.bytes_scaled, Double.valueOf(scaled),
                        resources.getString(((Number) units.get(unitIndex)).intValue()));
            }
            composerImpl.endReplaceGroup();
            return string;
        }
        // Any UsageValue that is neither UsageBytes nor the unavailable marker falls through to
        // Unreachable.fail() below.
        if (cr.equals(UsageUnavailable.INSTANCE)) {
            Composer composerImpl = composer;
            return ComposeHelpers.groupedString(composerImpl, -820016422, R.string.usage_unavailable, composerImpl, false);
        }
        Composer composerImpl = composer;
        // An empty group with its own key keeps the group structure consistent with the other two
        // branches.
        composerImpl.startReplaceGroup(-820020295);
        composerImpl.endReplaceGroup();
        Unreachable.fail();
        return null;
    }

    public static void reportCacheSize(Context context, wa6 wa) {
        // On API 34 and above, the cache directory of the device-protected storage context is
        // cleared, and below it the code cache directory; only the contents are removed.
        if (deleteRecursively(Build.VERSION.SDK_INT >= 34 ? context.createDeviceProtectedStorageContext().getCacheDir()
                : context.createDeviceProtectedStorageContext().getCodeCacheDir())) {
            // Code 14 reports that the clearing finished, and 15 that a directory listing failed.
            wa.e(14, null);
            return;
        }
        wa.e(15, null);
    }

    public static final Object awaitSessionReady(am0 session, Continuation continuation) {
        try {
            // An error already recorded on the session is rethrown at once, before any waiting.
            Throwable error = session.b();
            if (error != null) {
                throw error;
            }
            if (!session.j()) {
                sh0 metrics = session.f();
                metrics.g();
                // The long value c is cast to int before it is compared, so only its low 32 bits
                // count; for example, a value of 2000000 is at or above 1048576 and leads to
                // waiting.
                if (((int) metrics.c) < 1048576) {
                    return Unit.INSTANCE;
                }
            }
            Object result = session.e(continuation);
            // COROUTINE_SUSPENDED is passed back unchanged so the caller's coroutine resumes
            // later; any other result means e finished at once, and Unit is returned.
            if (result == se1.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // The original throwable, checked or not, is rethrown without being wrapped, and the
            // throw statement never finishes normally.
            throw sneakyThrow(thrown);
        }
    }

    public static c11 getDefaultContentColor() {
        return defaultContentColor;
    }

    public static float getDisabledAlpha() {
        return disabledAlpha;
    }

    public static ce2 toExtendedRecord(ss4 record) {
        // Only ee2 records can be converted; any other ss4 goes to Assertions.illegalArgument with
        // the message about ExtendedLogRecordData.
        if (record instanceof ee2) {
            return ((ee2) record).a();
        }
        Assertions.illegalArgument("logRecordData must be ExtendedLogRecordData");
        return null;
    }

    public static boolean isPrimaryEnabled(yu1 policy) {
        // Reads flag a of policy.m(), while isSecondaryEnabled reads flag b of the same object.
        return policy.m().a;
    }

    public static boolean isSecondaryEnabled(yu1 policy) {
        return policy.m().b;
    }

    public static c11 getSurfaceContentColor() {
        return surfaceContentColor;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and removed by erasure, so no ClassCastException happens; the
        // RuntimeException return type lets callers write throw sneakyThrow(x) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
