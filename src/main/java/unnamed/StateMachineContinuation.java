/*
 * Packs nineteen unrelated suspend lambda bodies into one class and picks the body by caseIndex:
 * values 0 to 17 each have their own branch, and any other value takes the default one. A caller
 * builds an instance with a captured value in outerClass. Then invoke calls create to make a fresh
 * copy bound to the receiver and runs that copy's invokeSuspend with Unit as the resume value.
 * Each body edits DataStore preferences, swaps state-flow values with compare-and-set loops,
 * installs an update bundle, runs a root shell batch, or initializes sign-in sources. No body has
 * a suspension point, and any throwable leaves through rethrowUnchecked unchanged.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import androidx.glance.session.SessionWorker;

import com.lordalin.nativeupdate.android.Activation;
import com.lordalin.nativeupdate.android.NativeUpdate;
import com.lordalin.nativeupdate.android.NativeUpdateConfig;
import com.lordalin.nativeupdate.android.NativeUpdateException;
import com.lordalin.nativeupdate.android.UpdateInfo;
import com.lordalin.nativeupdate.android.internal.BundleStore;
import com.lordalin.nativeupdate.android.internal.BundleVerifier;
import com.lordalin.nativeupdate.android.internal.ZipExtractor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import sun.misc.Unsafe;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.lordalin.netcage.util.AppLogger;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.KSerializer;

/**
 * Arity two matches Function2: the first argument is the receiver and the second is the
 * continuation, shared by all nineteen bodies.
 */
public final class StateMachineContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction; every switch in create, invoke and invokeSuspend branches on it, and
     * create copies it into the new instance, so an instance always runs the same body.
     */
    public final byte caseIndex;
    /**
     * Holds the receiver passed to create in most cases. In cases 11, 13, 15, 17 and the default
     * it instead holds a value captured by the four-argument constructor, and create carries that
     * value over.
     */
    public Object L$0;
    /**
     * Second captured value, cast to a different type per case (a Gate, a Payload, a Set of names,
     * a byte array, a Function1 and so on); it is never reassigned after construction.
     */
    public final Object outerClass;

    /**
     * Used where a body needs two captured values; obj goes straight into L$0, and the arity 2
     * passed to SuspendLambda matches the two-argument invoke.
     */
    public StateMachineContinuation(Object obj, Object obj2, Continuation continuation, byte caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.L$0 = obj;
        this.outerClass = obj2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        byte b = this.caseIndex;
        Object obj2 = this.outerClass;
        switch (b) {
            case 0:
                StateMachineContinuation stateMachineContinuation = new StateMachineContinuation((Gate) obj2, continuation, (byte) 0);
                stateMachineContinuation.L$0 = obj;
                return stateMachineContinuation;
            case 1:
                StateMachineContinuation stateMachineContinuation2 = new StateMachineContinuation((ProgressAnimator) obj2, continuation, (byte) 1);
                stateMachineContinuation2.L$0 = obj;
                return stateMachineContinuation2;
            case 2:
                StateMachineContinuation stateMachineContinuation3 = new StateMachineContinuation((Payload) obj2, continuation, (byte) 2);
                stateMachineContinuation3.L$0 = obj;
                return stateMachineContinuation3;
            case 3:
                StateMachineContinuation stateMachineContinuation4 = new StateMachineContinuation((ArrayList) obj2, continuation, (byte) 3);
                stateMachineContinuation4.L$0 = obj;
                return stateMachineContinuation4;
            case 4:
                StateMachineContinuation stateMachineContinuation5 = new StateMachineContinuation((Set) obj2, continuation, (byte) 4);
                stateMachineContinuation5.L$0 = obj;
                return stateMachineContinuation5;
            case 5:
                StateMachineContinuation stateMachineContinuation6 = new StateMachineContinuation((PlanSyncer) obj2, continuation, (byte) 5);
                stateMachineContinuation6.L$0 = obj;
                return stateMachineContinuation6;
            case 6:
                StateMachineContinuation stateMachineContinuation7 = new StateMachineContinuation((Function0) obj2, continuation, (byte) 6);
                stateMachineContinuation7.L$0 = obj;
                return stateMachineContinuation7;
            case 7:
                StateMachineContinuation stateMachineContinuation8 = new StateMachineContinuation((CounterMap) obj2, continuation, (byte) 7);
                stateMachineContinuation8.L$0 = obj;
                return stateMachineContinuation8;
            case 8:
                StateMachineContinuation stateMachineContinuation9 = new StateMachineContinuation((PendingSnapshot) obj2, continuation, (byte) 8);
                stateMachineContinuation9.L$0 = obj;
                return stateMachineContinuation9;
            case 9:
                StateMachineContinuation stateMachineContinuation10 = new StateMachineContinuation((byte[]) obj2, continuation, (byte) 9);
                stateMachineContinuation10.L$0 = obj;
                return stateMachineContinuation10;
            case 10:
                StateMachineContinuation stateMachineContinuation11 = new StateMachineContinuation((HandlerRef) obj2, continuation, (byte) 10);
                stateMachineContinuation11.L$0 = obj;
                return stateMachineContinuation11;
            case 11:
                // The UpdateInfo already held in L$0 is kept. The CoroutineScope passed as
                // receiver by invoke is not used by this body.
                return new StateMachineContinuation((UpdateInfo) this.L$0, (Activation) obj2, continuation, (byte) 11);
            case 12:
                StateMachineContinuation stateMachineContinuation12 = new StateMachineContinuation((Function1) obj2, continuation, (byte) 12);
                stateMachineContinuation12.L$0 = obj;
                return stateMachineContinuation12;
            case 13:
                return new StateMachineContinuation((RuleDispatchers) this.L$0, (Set) obj2, continuation, (byte) 13);
            case 14:
                StateMachineContinuation stateMachineContinuation13 = new StateMachineContinuation((UsageRecord) obj2, continuation, (byte) 14);
                stateMachineContinuation13.L$0 = obj;
                return stateMachineContinuation13;
            case 15:
                return new StateMachineContinuation((List) this.L$0, (CommandOutputParser) obj2, continuation, (byte) 15);
            case 16:
                StateMachineContinuation stateMachineContinuation14 = new StateMachineContinuation((SessionWorker) obj2, continuation, (byte) 16);
                stateMachineContinuation14.L$0 = obj;
                return stateMachineContinuation14;
            case 17:
                return new StateMachineContinuation((Registry) this.L$0, (Token) obj2, continuation, (byte) 17);
            // Every caseIndex above 17 or below 0 lands here, and the copy is built with 18, so
            // the copy always holds 18 whatever out-of-range value the source held.
            default:
                return new StateMachineContinuation((AccountRepository) this.L$0, (Application) obj2, continuation, (byte) 18);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.caseIndex;
        // Unit serves both as the resume value handed to invokeSuspend and as the return value for
        // the cases whose result is dropped.
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                return ((StateMachineContinuation) create(obj, (Continuation) obj2)).invokeSuspend(unit);
            case 1:
                return ((StateMachineContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 2:
                ((StateMachineContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 3:
                return ((StateMachineContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 4:
                return ((StateMachineContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 5:
                ((StateMachineContinuation) create((PlanSyncRequest) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 6:
                return ((StateMachineContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 7:
                return ((StateMachineContinuation) create((CounterMessage) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 8:
                ((StateMachineContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                throw null;
            case 9:
                ((StateMachineContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 10:
                ((StateMachineContinuation) create((MfaTask) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 11:
                return ((StateMachineContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 12:
                ((StateMachineContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 13:
                return ((StateMachineContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 14:
                ((StateMachineContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 15:
                return ((StateMachineContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 16:
                return ((StateMachineContinuation) create((GlanceSessions) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 17:
                ((StateMachineContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            default:
                ((StateMachineContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            byte b = this.caseIndex;
            switch (b) {
                case 0:
                    Object obj2 = this.L$0;
                    ResultUtilsKt.throwOnFailure(obj);
                    // True when a receiver was supplied. Only a null L$0 makes it ask the gate,
                    // since || stops at the first true. Example: a non-null L$0 gives true without
                    // calling isOpen, while a null L$0 with a closed gate gives false.
                    return Boolean.valueOf(obj2 != null || ((Gate) this.outerClass).isOpen());
                case 1:
                    ResultUtilsKt.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                    ProgressAnimator progressAnimator = (ProgressAnimator) this.outerClass;
                    // Takes the running job out of currentJob and leaves null there. The new block
                    // receives that earlier job, and the slot is empty when the loop below tries
                    // to claim it.
                    Job job = (Job) progressAnimator.currentJob.getAndSet(null);
                    AtomicReference atomicReference = progressAnimator.currentJob;
                    // The job taken out above is handed to the new block together with the
                    // animator, and the block is launched in the receiver scope.
                    Job start = CoroutineBuilders.launch(coroutineScope, null, null, new CoroutineBlock(job, progressAnimator, null, (byte) 6), 3);
                    boolean stored = false;
                    // Tries to put the new job into the empty slot and returns true on success. If
                    // another caller filled the slot first, it returns false and the new job is
                    // not stored. It retries only when the slot reads null again, which covers a
                    // value cleared between the two checks.
                    while (true) {
                        if (atomicReference.compareAndSet(null, start)) {
                            stored = true;
                        } else if (atomicReference.get() == null) {
                            continue;
                        }
                        return Boolean.valueOf(stored);
                    }
                case 2:
                    MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
                    ResultUtilsKt.throwOnFailure(obj);
                    // Serializes the captured Payload to JSON with the default format and stores
                    // the whole string under payloadKey, replacing any earlier value in the
                    // receiver preferences.
                    mutablePreferences.set(ErrorKeys.payloadKey, JsonFormat.DEFAULT.encodeToString((KSerializer) Payload.Companion.serializer(), (Payload) this.outerClass));
                    return Unit.INSTANCE;
                case 3:
                    ResultUtilsKt.throwOnFailure(obj);
                    // Works on a mutable copy of the receiver and returns it frozen, so the caller
                    // gets a new Preferences value and the receiver is left as it was.
                    MutablePreferences mutablePreferences2 = ((MutablePreferences) this.L$0).toMutablePreferences();
                    ArrayList arrayList = (ArrayList) this.outerClass;
                    Preferences.Key preferenceKey2 = WidgetKeys.receiversKey;
                    // First pass: stores each host's binary class name from getName, where nested
                    // classes use '$', as a set under receiversKey. The list is sized from the
                    // input list.
                    ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        arrayList2.add(((AppWidgetUpdateHost) it.next()).getClass().getName());
                    }
                    mutablePreferences2.set(preferenceKey2, ListUtils.toSet(arrayList2));
                    // Second pass: maps each host's provider key, built from its canonical name
                    // where nesting uses '.', to its widget's canonical name. Example: a nested
                    // host pkg.Outer$Host is stored in the set as pkg.Outer$Host but keyed here as
                    // pkg.Outer.Host. That is why case 4 swaps '$' for '.'.
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        AppWidgetUpdateHost appWidgetUpdateHost = (AppWidgetUpdateHost) it2.next();
                        String canonicalName = appWidgetUpdateHost.getClass().getCanonicalName();
                        // Local and anonymous classes have no canonical name. In that case control
                        // goes to Checks.fail and the branch returns null instead of the
                        // preferences, dropping the partly edited copy.
                        if (canonicalName == null) {
                            Checks.fail("no receiver name");
                            return null;
                        }
                        Preferences.Key providerKey = ReceiverNames.providerKey(canonicalName);
                        String canonicalName2 = appWidgetUpdateHost.getGlanceAppWidget().getClass().getCanonicalName();
                        if (canonicalName2 == null) {
                            Checks.fail("no provider name");
                            return null;
                        }
                        mutablePreferences2.set(providerKey, canonicalName2);
                    }
                    return mutablePreferences2.toPreferences();
                case 4:
                    ResultUtilsKt.throwOnFailure(obj);
                    // Returns the receiver itself when no receiver set is stored or when every
                    // stored name is still active, so nothing is rewritten in those cases.
                    Preferences mutablePreferences3 = (Preferences) this.L$0;
                    Set set = (Set) mutablePreferences3.get(WidgetKeys.receiversKey);
                    if (set != null) {
                        // Drops receivers that are no longer in the given set
                        Set activeReceivers = (Set) this.outerClass;
                        ArrayList arrayList3 = new ArrayList();
                        Iterator it3 = set.iterator();
                        while (it3.hasNext()) {
                            Object next = it3.next();
                            if (!activeReceivers.contains((String) next)) {
                                arrayList3.add(next);
                            }
                        }
                        if (!arrayList3.isEmpty()) {
                            MutablePreferences mutablePreferences4 = mutablePreferences3.toMutablePreferences();
                            // Example: stored {a.A, a.Outer$B} with active {a.A} gives the drop
                            // list [a.Outer$B]. The set becomes {a.A}, and the loop below removes
                            // providerKey("a.Outer.B").
                            mutablePreferences4.set(WidgetKeys.receiversKey, SetUtils.minus(set, arrayList3));
                            // Each dropped receiver also loses its provider entry, so the set and
                            // the keys stay in step. The stored binary name is turned into the
                            // canonical form that the provider keys use.
                            Iterator it4 = arrayList3.iterator();
                            while (it4.hasNext()) {
                                mutablePreferences4.remove(ReceiverNames.providerKey(((String) it4.next()).replace('$', '.')));
                            }
                            mutablePreferences3 = mutablePreferences4.toPreferences();
                        }
                    }
                    return mutablePreferences3;
                case 5:
                    // The receiver is the sync request, and outerClass is the syncer whose state
                    // flow is updated.
                    PlanSyncRequest syncRequest = (PlanSyncRequest) this.L$0;
                    ResultUtilsKt.throwOnFailure(obj);
                    PlanSyncer planSyncer = (PlanSyncer) this.outerClass;
                    MutableStateFlow stateFlowImpl = planSyncer.state;
                    Object stateValue;
                    // Compare-and-set retry loop. It reads the state and builds a copy whose flag
                    // is true only for a ForcedSync request. It retries if another writer changed
                    // the value in between, so a concurrent update is not lost. The remaining copy
                    // arguments are passed as given.
                    do {
                        stateValue = stateFlowImpl.getValue();
                    } while (!stateFlowImpl.compareAndSet(stateValue, PlanSyncState.copy((PlanSyncState) stateValue, null, null, syncRequest instanceof ForcedSync, false, null, null, 27)));
                    // The sync block is launched only after the state shows the request, in the
                    // scope ViewModelScopes.of gives for the syncer. This body returns at once
                    // without waiting for it.
                    CoroutineBuilders.launch(ViewModelScopes.of(planSyncer), null, null, new CoroutineBlock(planSyncer, null, (byte) 9), 3);
                    return Unit.INSTANCE;
                case 6:
                    // Runs the captured blocking function. An InterruptibleJob is attached to the
                    // Job in the scope's context before the call, and the handler below turns an
                    // InterruptedException into a CancellationException.
                    CoroutineScope coroutineScope3 = (CoroutineScope) this.L$0;
                    ResultUtilsKt.throwOnFailure(obj);
                    CoroutineContext coroutineContext = coroutineScope3.getCoroutineContext();
                    Function0 function0 = (Function0) this.outerClass;
                    try {
                        InterruptibleJob blockingJob = new InterruptibleJob();
                        blockingJob.handle = Jobs.attach(Jobs.jobOf(coroutineContext), blockingJob);
                        // Settles the interruption state before the blocking call runs
                        boolean swapped;
                        // The loop ends when the state reads 0 and the compare-and-swap succeeds,
                        // or at once when the state reads 2 or 3. Any other value goes to
                        // invalidState.
                        do {
                            Unsafe unsafe = UnsafeAccess.UNSAFE;
                            long offset = InterruptibleJob.STATE_OFFSET;
                            int state = unsafe.getIntVolatile(blockingJob, offset);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    InterruptibleJob.invalidState(state);
                                    throw null;
                                }
                                break;
                            }
                            swapped = unsafe.compareAndSwapInt(blockingJob, offset, state, 0);
                        } while (!swapped);
                        Object result;
                        // clearInterrupt runs right after invoke on both the normal path and the
                        // throwing path, so it happens however the function ends.
                        try {
                            result = function0.invoke();
                        } catch (Throwable th) {
                            blockingJob.clearInterrupt();
                            throw th;
                        }
                        blockingJob.clearInterrupt();
                        return result;
                    } catch (Throwable th) {
                        // An interrupt inside the blocking code surfaces as a
                        // CancellationException with the original as its cause. Every other
                        // throwable is rethrown as it is.
                        if (th instanceof InterruptedException) {
                            throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(th);
                        }
                        throw th;
                    }
                case 7:
                    ResultUtilsKt.throwOnFailure(obj);
                    CounterMessage protoBuilder = (CounterMessage) this.L$0;
                    // dynamicMethod(5) yields a builder. Unless the receiver equals that builder's
                    // default instance, the receiver's fields are merged into it before any edits.
                    BuilderAbstractImpl builderAbstractImpl = (BuilderAbstractImpl) protoBuilder.dynamicMethod(5);
                    if (!builderAbstractImpl.defaultInstance.equals(protoBuilder)) {
                        builderAbstractImpl.copyOnWrite();
                        BuilderAbstractImpl.mergeFromInstance(builderAbstractImpl.instance, protoBuilder);
                    }
                    CounterMap counterMap = (CounterMap) this.outerClass;
                    ProtoBuilderImpl protoBuilderImpl = (ProtoBuilderImpl) builderAbstractImpl;
                    // The count is read and written back unchanged. copyOnWrite comes before each
                    // direct write to instance, the same pattern the merge step above uses.
                    int i2 = ((CounterMessage) protoBuilderImpl.instance).getCount();
                    protoBuilderImpl.copyOnWrite();
                    ((CounterMessage) protoBuilderImpl.instance).setCount(i2);
                    protoBuilderImpl.copyOnWrite();
                    ((CounterMessage) protoBuilderImpl.instance).clearItems();
                    // Items were cleared above and are refilled only with map entries whose value
                    // is in allowedCounts, in the map's iteration order. Example: counts {k1=3,
                    // k2=7} with allowedCounts {3} gives one item, k1 with value 3.
                    Iterator it5 = counterMap.counts.entrySet().iterator();
                    while (it5.hasNext()) {
                        Map.Entry entry = (Map.Entry) it5.next();
                        ItemKey itemKey = (ItemKey) entry.getKey();
                        int intValue = ((Number) entry.getValue()).intValue();
                        if (counterMap.allowedCounts.contains(new Integer(intValue))) {
                            // Each item gets its own builder, which is filled with key and value
                            // and built before it is added.
                            BuilderAbstractImpl newBuilder = ItemBuilder.newBuilder();
                            newBuilder.copyOnWrite();
                            ((ItemBuilder) newBuilder.instance).setKey(itemKey);
                            newBuilder.copyOnWrite();
                            ((ItemBuilder) newBuilder.instance).setValue(intValue);
                            protoBuilderImpl.copyOnWrite();
                            ((CounterMessage) protoBuilderImpl.instance).addItems((ItemBuilder) newBuilder.build());
                        }
                    }
                    return protoBuilderImpl.build();
                case 8:
                    ResultUtilsKt.throwOnFailure(obj);
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.L$0;
                    throw null;
                case 9:
                    MutablePreferences mutablePreferences5 = (MutablePreferences) this.L$0;
                    ResultUtilsKt.throwOnFailure(obj);
                    // Flag 2 is Base64.NO_WRAP, so the stored string has no line breaks. The
                    // captured bytes replace any earlier value under encodedKey.
                    mutablePreferences5.set(BytePreferenceKeys.encodedKey, Base64.encodeToString((byte[]) this.outerClass, 2));
                    return Unit.INSTANCE;
                case 10:
                    MfaTask taskRunner = (MfaTask) this.L$0;
                    ResultUtilsKt.throwOnFailure(obj);
                    HandlerRef handlerRef = (HandlerRef) this.outerClass;
                    MutableStateFlow stateFlowImpl2 = handlerRef.state;
                    // Acts only while an MFA state is present and the task is not yet handled.
                    // Otherwise it returns Unit without touching the state or dispatching.
                    if (((UiState) stateFlowImpl2.getValue()).mfaState != null && !taskRunner.handled) {
                        Object currentValue;
                        UiState uiState;
                        MfaState mfaState;
                        // Compare-and-set loop that rebuilds UiState with a copied MfaState and
                        // retries on a concurrent change. The null check inside repeats the outer
                        // one because the value may change between reads.
                        do {
                            currentValue = stateFlowImpl2.getValue();
                            uiState = (UiState) currentValue;
                            mfaState = uiState.mfaState;
                        } while (!stateFlowImpl2.compareAndSet(currentValue, UiState.copy(uiState, false, false, null, null, null, false, mfaState != null ? MfaState.copy(mfaState, false, 1011) : null, null, false, null, null, null, false, null, null, null, 131007)));
                        // Dispatched once, after the state update has landed, with the request
                        // held on the handler.
                        handlerRef.dispatch(handlerRef.pendingRequest);
                    }
                    return Unit.INSTANCE;
                case 11:
                    ResultUtilsKt.throwOnFailure(obj);
                    NativeUpdate nativeUpdate = NativeUpdate.INSTANCE;
                    // L$0 is the UpdateInfo and outerClass the Activation mode. access$require
                    // supplies the updater, whose store, app version and config are read once
                    // here.
                    BundleUpdater requireInstance = NativeUpdate.access$require(nativeUpdate);
                    BundleStore bundleStore = requireInstance.bundleStore;
                    String appVersion = requireInstance.appVersion;
                    NativeUpdateConfig config = requireInstance.config;
                    // If this bundle is already the active one, nothing is downloaded and the
                    // current version is returned.
                    if (Equality.areEqual(bundleStore.getActiveId(), ((UpdateInfo) this.L$0).getBundleId())) {
                        return NativeUpdate.currentVersion();
                    }
                    // All work goes into a fresh download file, and the catch below deletes that
                    // file on any failure.
                    File newDownloadFile = bundleStore.newDownloadFile();
                    try {
                        // The bundle is first rebuilt from a delta. Only when that reports false
                        // is the full bundle downloaded, capped at the config's maximum bundle
                        // size.
                        if (!NativeUpdate._access$rebuildFromDelta(nativeUpdate, requireInstance, (UpdateInfo) this.L$0, newDownloadFile)) {
                            requireInstance.apiClient.download(((UpdateInfo) this.L$0).getDownloadUrl(), newDownloadFile, config.getMaxBundleBytes());
                        }
                        // The checksum is checked before the signature and before extraction. A
                        // mismatch throws CHECKSUM_ERROR, and unpacking is skipped.
                        if (!BundleVerifier.INSTANCE.checksumMatches(newDownloadFile, ((UpdateInfo) this.L$0).getChecksum())) {
                            throw new NativeUpdateException("CHECKSUM_ERROR", "Bundle checksum does not match", null);
                        }
                        NativeUpdate._access$checkSignature(nativeUpdate, requireInstance, newDownloadFile, ((UpdateInfo) this.L$0).getSignature(), ((UpdateInfo) this.L$0).getSignatureAlgorithm());
                        // Unpacks into this bundle's directory, capped at the config's maximum
                        // unpacked size.
                        ZipExtractor.INSTANCE.extract(newDownloadFile, bundleStore.directoryOf(((UpdateInfo) this.L$0).getBundleId()), config.getMaxUnpackedBytes());
                        File zipOf = bundleStore.zipOf(((UpdateInfo) this.L$0).getBundleId());
                        // Any earlier zip for this bundle id is deleted so the rename can take its
                        // place. A failed rename throws EXTRACTION_ERROR.
                        zipOf.delete();
                        if (!newDownloadFile.renameTo(zipOf)) {
                            throw new NativeUpdateException("EXTRACTION_ERROR", "Bundle could not be stored", null);
                        }
                        // Metadata is recorded with the checksum lowercased in Locale.ROOT, so the
                        // stored form depends neither on the device locale nor on the letter case
                        // in the update info.
                        bundleStore.record(((UpdateInfo) this.L$0).getBundleId(), ((UpdateInfo) this.L$0).getVersion(), ((UpdateInfo) this.L$0).getChecksum().toLowerCase(Locale.ROOT), ((UpdateInfo) this.L$0).getSignature(), ((UpdateInfo) this.L$0).getPayloadType());
                        Activation activation = (Activation) this.outerClass;
                        // NEXT_START stages the bundle and NOW activates it, each against the
                        // current app version. Any other value throws NoBranchMatchedException.
                        switch (activation) {
                            case NEXT_START:
                                bundleStore.stage(((UpdateInfo) this.L$0).getBundleId(), appVersion);
                                break;
                            case NOW:
                                bundleStore.activate(((UpdateInfo) this.L$0).getBundleId(), appVersion);
                                break;
                            default:
                                throw new NoBranchMatchedException(0);
                        }
                        return ((UpdateInfo) this.L$0).getVersion();
                    } catch (Exception e2) {
                        newDownloadFile.delete();
                        // Cleanup on failure: the download file is deleted, and the bundle's
                        // stored files are deleted unless that id is the active or the staged one,
                        // so an active or staged bundle is kept.
                        if (!Equality.areEqual(bundleStore.getActiveId(), ((UpdateInfo) this.L$0).getBundleId()) && !Equality.areEqual(bundleStore.getStagedId(), ((UpdateInfo) this.L$0).getBundleId())) {
                            bundleStore.delete(((UpdateInfo) this.L$0).getBundleId());
                        }
                        // A NativeUpdateException, such as the checksum or rename errors above, is
                        // rethrown unchanged. Any other exception is wrapped as DOWNLOAD_ERROR
                        // with the original as its cause.
                        NativeUpdateException ex = e2 instanceof NativeUpdateException ? (NativeUpdateException) e2 : null;
                        if (ex == null) {
                            ex = new NativeUpdateException("DOWNLOAD_ERROR", "Bundle could not be applied", e2);
                        }
                        throw ex;
                    }
                case 12:
                    MutablePreferences mutablePreferences6 = (MutablePreferences) this.L$0;
                    ResultUtilsKt.throwOnFailure(obj);
                    Preferences.Key preferenceKey3 = PreferenceKeys.linesKey;
                    // When stored text is present, Producer turns it into a sequence that
                    // LinePredicate filters into a collection. When it is absent, EmptyValues is
                    // used, so the function always gets a value.
                    String str = (String) mutablePreferences6.get(preferenceKey3);
                    Object lines = null;
                    if (str != null) {
                        Producer producer = new Producer(str, (byte) 4);
                        LinePredicate linePredicate = LinePredicate.INSTANCE;
                        lines = SequenceUtils.toCollection(new FilteredSequence(producer, true, linePredicate));
                    }
                    Object current = lines == null ? EmptyValues.INSTANCE : lines;
                    // The captured function maps the current entries to new ones, and the result
                    // is sorted, joined with newlines and stored under the same key. Example: a
                    // function returning [b, a] stores a, a newline, then b.
                    mutablePreferences6.set(preferenceKey3, ListUtils.joinToString(ListUtils.sorted((Iterable) ((Function1) this.outerClass).invoke(current)), "\n", null, null, null, 62));
                    return Unit.INSTANCE;
                case 13:
                    ResultUtilsKt.throwOnFailure(obj);
                    // Builds three groups keyed by package name from the captured set. The
                    // LinkedHash types keep the set's iteration order.
                    PackageManager packageManager = ((RuleDispatchers) this.L$0).context.getPackageManager();
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    Set set2 = (Set) this.outerClass;
                    ArrayList packageNames = new ArrayList();
                    // Blank names are skipped before any lookup.
                    for (Object candidate : set2) {
                        if (!StringChecks.isBlank((String) candidate)) {
                            packageNames.add(candidate);
                        }
                    }
                    // Sorts the packages into app uids, system uids (below 10000) and unresolved names
                    for (Object packageObj : packageNames) {
                        String str2 = (String) packageObj;
                        Object uid;
                        try {
                            ApplicationInfo applicationInfo;
                            // API 33 and later use the flags overload of getApplicationInfo, and
                            // older versions pass 0.
                            if (Build.VERSION.SDK_INT >= 33) {
                                applicationInfo = packageManager.getApplicationInfo(str2, PackageFlags.applicationInfoFlags());
                            } else {
                                applicationInfo = packageManager.getApplicationInfo(str2, 0);
                            }
                            uid = applicationInfo.uid;
                        } catch (Throwable th2) {
                            uid = new Failure(th2);
                        }
                        if (uid instanceof Failure) {
                            uid = null;
                        }
                        Integer num = (Integer) uid;
                        if (num == null) {
                            linkedHashSet.add(str2);
                        } else {
                            int intValue2 = num.intValue();
                            // No int is below Integer.MIN_VALUE, so only uid >= 10000 decides the
                            // group. Example: uid 10123 goes to the first map, and uid 1000 goes
                            // to the third.
                            if (Integer.MIN_VALUE > intValue2 || intValue2 >= 10000) {
                                linkedHashMap.put(str2, num);
                            } else {
                                linkedHashMap2.put(str2, num);
                            }
                        }
                    }
                    // Argument order: uids of 10000 and above, unresolved names, then uids below
                    // 10000.
                    return new AppRuleState(linkedHashMap, linkedHashSet, linkedHashMap2);
                case 14:
                    MutablePreferences mutablePreferences7 = (MutablePreferences) this.L$0;
                    ResultUtilsKt.throwOnFailure(obj);
                    UsageRecord usageRecord = (UsageRecord) this.outerClass;
                    // A null record clears all four keys; otherwise all four are written, so the
                    // stored fields always come from a single record.
                    if (usageRecord == null) {
                        mutablePreferences7.remove(ReleaseRecordSource.primaryKey);
                        mutablePreferences7.remove(ReleaseRecordSource.secondaryKey);
                        mutablePreferences7.remove(ReleaseRecordSource.timeKey);
                        mutablePreferences7.remove(ReleaseRecordSource.extraKey);
                    } else {
                        mutablePreferences7.set(ReleaseRecordSource.primaryKey, usageRecord.primary);
                        mutablePreferences7.set(ReleaseRecordSource.secondaryKey, usageRecord.secondary);
                        mutablePreferences7.set(ReleaseRecordSource.timeKey, new Long(usageRecord.time));
                        mutablePreferences7.set(ReleaseRecordSource.extraKey, usageRecord.extra);
                    }
                    return Unit.INSTANCE;
                case 15:
                    EmptyIterable emptyIterable = EmptyIterable.INSTANCE;
                    ResultUtilsKt.throwOnFailure(obj);
                    List list = (List) this.L$0;
                    // An empty command list skips the shell entirely and returns status 12 with no
                    // parsed results.
                    if (list.isEmpty()) {
                        return new RuleResult(12, null, list, emptyIterable);
                    }
                    // Runs the command batch in a root shell and collects both output streams
                    Thread[] threads = new Thread[2];
                    CommandOutputParser commandOutputParser = (CommandOutputParser) this.outerClass;
                    Process start2;
                    try {
                        // If su cannot be started, the failure is logged and returned as status 4.
                        // The result carries the exception message, or an empty string when there
                        // is none.
                        start2 = new ProcessBuilder("su").start();
                    } catch (Exception e3) {
                        AppLogger.DEFAULT.warn(e3, "Root shell could not be started");
                        String message = e3.getMessage();
                        return new RuleResult(4, message == null ? "" : message, list, emptyIterable);
                    }
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sb2 = new StringBuilder();
                    // Both output streams are drained on separate daemon threads from the start.
                    // This keeps the process from blocking on a full pipe while the script is
                    // written or while waitFor runs. Being daemons, the threads do not keep the
                    // JVM alive.
                    InputStream inputStream = start2.getInputStream();
                    Thread thread = new Thread(new StreamReader(commandOutputParser, inputStream, sb), "netcage-su-stdout");
                    threads[0] = thread;
                    thread.setDaemon(true);
                    thread.start();
                    InputStream errorStream = start2.getErrorStream();
                    Thread thread2 = new Thread(new StreamReader(commandOutputParser, errorStream, sb2), "netcage-su-stderr");
                    threads[1] = thread2;
                    thread2.setDaemon(true);
                    thread2.start();
                    Iterable threadList = ArrayUtils.asList(threads);
                    try {
                        Object obj3;
                        try {
                            // The script built from the list goes through a buffered writer.
                            // Closing the writer closes the process's stdin, so the shell sees the
                            // end of its input.
                            OutputStream outputStream = start2.getOutputStream();
                            Charset charset = AppCharsets.DEFAULT;
                            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, charset);
                            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter, 8192);
                            try {
                                bufferedWriter.write(CommandOutputParser.buildShellScript(list));
                            } catch (Throwable th) {
                                // On a write error, closeFinally gets the writer and the error,
                                // and the error then reaches the outer catch, which turns it into
                                // a Failure value.
                                ResultUtilsKt.closeFinally(bufferedWriter, th);
                                throw th;
                            }
                            bufferedWriter.close();
                            obj3 = Unit.INSTANCE;
                        } catch (Throwable th3) {
                            obj3 = new Failure(th3);
                        }
                        // A write failure is only logged. The process is still waited on and its
                        // output parsed, so a partly written batch still yields results.
                        Throwable writeError = Results.exceptionOrNull(obj3);
                        if (writeError != null) {
                            AppLogger.DEFAULT.warn(writeError, "Could not write the root command batch");
                        }
                        // Waits up to 15000 ms. On timeout the process is killed, each reader gets
                        // up to 2000 ms to finish, and whatever output was gathered is parsed and
                        // returned as status 8.
                        if (!start2.waitFor(15000L, TimeUnit.MILLISECONDS)) {
                            CommandOutputParser.killProcess(start2);
                            Iterator it6 = threadList.iterator();
                            while (it6.hasNext()) {
                                Thread joined = (Thread) it6.next();
                                try {
                                    joined.join(2000L);
                                } catch (Throwable unused) {
                                }
                            }
                            return new RuleResult(8, null, list, CommandOutputParser.parseResults(sb.toString(), sb2.toString(), list));
                        }
                        // On a normal exit, each reader gets up to 2000 ms so the buffers can hold
                        // the full output before parsing, and the result carries status 12.
                        Iterator it7 = threadList.iterator();
                        while (it7.hasNext()) {
                            Thread joined2 = (Thread) it7.next();
                            try {
                                joined2.join(2000L);
                            } catch (Throwable unused2) {
                            }
                        }
                        return new RuleResult(12, null, list, CommandOutputParser.parseResults(sb.toString(), sb2.toString(), list));
                    } finally {
                        // Runs on every exit from the try, including exceptions from waitFor or
                        // parsing, so a shell that is still running is killed.
                        if (start2.isAlive()) {
                            CommandOutputParser.killProcess(start2);
                        }
                    }
                case 16:
                    ResultUtilsKt.throwOnFailure(obj);
                    GlanceSessions scope = (GlanceSessions) this.L$0;
                    // Looks up the captured worker's session under the key SessionKeys.keyOf
                    // builds from it, and returns whatever the sessions map holds there.
                    String sessionKey = SessionKeys.keyOf((SessionWorker) this.outerClass);
                    return (SessionHandle) scope.sessions.get(sessionKey);
                case 17:
                    ResultUtilsKt.throwOnFailure(obj);
                    Registry registry = (Registry) this.L$0;
                    // Removes the registry from its parent's children once it has no listeners
                    // left. While it still has listeners, it stays.
                    if (registry.listeners().isEmpty()) {
                        registry.parent.children.remove(registry.key);
                    }
                    return Unit.INSTANCE;
                default:
                    ResultUtilsKt.throwOnFailure(obj);
                    AccountRepository accountRepository = (AccountRepository) this.L$0;
                    // Only the enabled sources among the three are initialized, in the order
                    // first, second, third, each with the captured Application.
                    Iterable sources = ArrayUtils.asList(new SignInSource[]{accountRepository.firstSource, accountRepository.secondSource, accountRepository.thirdSource});
                    ArrayList enabledSources = new ArrayList();
                    for (Object source : sources) {
                        if (((SignInSource) source).isEnabled()) {
                            enabledSources.add(source);
                        }
                    }
                    Application application = (Application) this.outerClass;
                    Iterator it8 = enabledSources.iterator();
                    while (it8.hasNext()) {
                        ((SignInSource) it8.next()).initialize(application);
                    }
                    ((AccountRepository) this.L$0).sourcesInitialized = true;
                    // sourcesInitialized is set before the deferred check, so deferred work runs
                    // after every enabled source is set up. initialized is set last, after that
                    // work.
                    DeferredInit deferredInit = ((AccountRepository) this.L$0).deferredInit;
                    // Deferred work runs only if it was requested before this point.
                    if (deferredInit.requested) {
                        deferredInit.run((Application) this.outerClass);
                    }
                    ((AccountRepository) this.L$0).initialized = true;
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Used by create for the cases that take their receiver later. L$0 stays null until create
     * assigns it.
     */
    public StateMachineContinuation(Object obj, Continuation continuation, byte b) {
        super(2, continuation);
        this.caseIndex = b;
        this.outerClass = obj;
    }

    // Lets checked exceptions pass through unchanged, as Kotlin code does
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted at run time. The declared
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
