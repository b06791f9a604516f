/*
 * Packs many small no-argument actions into one eu2 implementation: caseId picks the action, and
 * first and second hold its two inputs, cast to the needed types only when invoke runs. The
 * actions copy to the clipboard, fire share and classification intents, and launch view-model
 * coroutines. Others update state flows and snapshot state, place text-selection handles, build a
 * serialization name index and release a shared network callback. Actions with no result return
 * ay8.a, and the rest return what they compute. A pair whose types don't match its caseId fails
 * that cast with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.view.textclassifier.TextClassification;

import androidx.compose.runtime.MutableIntState;
import androidx.work.impl.WorkDatabase;

import com.lordalin.netcage.domain.model.Schedule;

import com.lordalin.netcage.R;

import java.time.DayOfWeek;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

import kotlin.Result;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.json.Json;

public final class DispatchLambda2 implements eu2 {
    /**
     * Ids 0 to 28 each have their own branch in invoke, and any other value takes the default
     * branch.
     */
    public final byte caseId;
    public final Object first;
    public final Object second;

    public DispatchLambda2(final Object first, final Object second, final byte caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Always builds the popUpTo action of case 6. The boolean is neither stored nor used.
     */
    public DispatchLambda2(final wc5 first, final rc5 second, final boolean b) {
        this.caseId = 6;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                return this.launchForSession((re1)this.first, (an)this.second);
            }
            case 1: {
                return this.buildAlternativeNameIndex((mm7)this.first, (Json)this.second);
            }
            case 4: {
                return this.refreshExpiredState((HandlerRef)this.first, (gb5)this.second);
            }
            case 23: {
                return this.removeFromTracker((ly7)this.first, (mg2)this.second);
            }
            case 7: {
                return this.runBlockingRequest((ie1)this.first, (i06)this.second);
            }
            case 9: {
                return this.requestIdentity((Activity)this.first, (ex4)this.second);
            }
            case 21: {
                return this.invokeWith((Function1)this.first, (er7)this.second);
            }
            case 10: {
                return this.invokeWithResult((Function1)this.first, (hs7)this.second);
            }
            case 18: {
                return this.resolveSelectionHandle((jk7)this.first, (gb5)this.second);
            }
            case 26: {
                return sendClassificationIntent((Context)this.first, (TextClassification)this.second);
            }
            case 17: {
                this.assignFlow((Ref.ObjectRef)this.first, (zi7)this.second);
                return ay8.a;
            }
            case 28: {
                return this.resolveTextFieldHandle((ej8)this.first, (gb5)this.second);
            }
            case 11: {
                this.replaceWith((uu2)this.first, (ph6)this.second);
                return ay8.a;
            }
            case 22: {
                return this.unregisterSharedCallback((zg5)this.first, (ConnectivityManager)this.second);
            }
            case 24: {
                return this.runWithDatabase((qs)this.first, (WorkDatabase)this.second);
            }
            case 3: {
                this.copySetupKey((Context)this.first, (SetupKeyState)this.second);
                return ay8.a;
            }
            case 2: {
                this.copyRecoveryCodes((Context)this.first, (ArrayList)this.second);
                return ay8.a;
            }
            case 20: {
                this.shareApp((Context)this.first, (Resources)this.second);
                return ay8.a;
            }
            case 5: {
                this.dispatchForDevice((MfaViewModel)this.first, (TrustedDevice)this.second);
                return ay8.a;
            }
            case 27: {
                this.launchUndispatched((re1)this.first, (Function1)this.second);
                return ay8.a;
            }
            case 25: {
                this.startSupport((SupportViewModel)this.first, (Context)this.second);
                return ay8.a;
            }
            case 19: {
                this.startSettings((SettingsViewModel2)this.first, (Context)this.second);
                return ay8.a;
            }
            case 8: {
                this.storeValue((y16)this.first, (gb5)this.second);
                return ay8.a;
            }
            case 12: {
                this.forwardEvent((mt6)this.first, (gt6)this.second);
                return ay8.a;
            }
            case 16: {
                this.resetState((gb5)this.first, (gb5)this.second);
                return ay8.a;
            }
            case 15: {
                return this.resolveProfileId((Schedule)this.first, (List)this.second);
            }
            case 6: {
                this.popUpTo((wc5)this.first, (rc5)this.second);
                return ay8.a;
            }
            case 13: {
                return this.findFirstMatch((xx6)this.first, (CharSequence)this.second);
            }
            case 14: {
                this.toggleDay((DayOfWeek)this.first, (MutableIntState)this.second);
                return ay8.a;
            }
            // Any caseId outside 0..28 ends here, so first must be a Context and second an a09.
            default: {
                return this.createResourceHolder((Context)this.first, (a09)this.second);
            }
        }
    }

    private final Object invokeWith(final Function1 callback, final er7 value) {
        callback.invoke(value);
        return ay8.a;
    }

    /**
     * The request code is the hash of the classified text, with a null text treated as "" (hash
     * 0). Different texts therefore mostly get distinct PendingIntents, though two texts with
     * equal hashes share a code.
     */
    private static Object sendClassificationIntent(final Context context, final TextClassification textClassification) {
        String text;
        if ((text = textClassification.getText()) == null) {
            text = "";
        }
        f68.j(PendingIntent.getActivity(context, text.hashCode(), textClassification.getIntent(), 201326592));
        return ay8.a;
    }

    /**
     * A non-null profileId on the schedule wins. Otherwise the profileId of the option that t01.x0
     * takes from list is used, and value stays null when that yields nothing. A schedule with
     * profileId 7 gives j08.h(7) whatever list holds.
     */
    private final Object resolveProfileId(final Schedule key, final List list) {
        Object value = null;
        if (key != null) {
            final Long b = key.profileId;
            if (b != null) {
                value = b;
                return j08.h(value);
            }
        }
        final ScheduleTargetOption scheduleTargetOption = (ScheduleTargetOption)t01.x0(list);
        if (scheduleTargetOption != null) {
            value = scheduleTargetOption.profileId;
        }
        return j08.h(value);
    }

    private final Object findFirstMatch(final xx6 regex, final CharSequence charSequence) {
        final Matcher matcher = regex.a.matcher(charSequence);
        return ql1.x(matcher, 0, charSequence);
    }

    /**
     * Shift binds tighter than XOR, so the mask is 1 << (day - 1). WEDNESDAY (3) flips bit value 4
     * and SUNDAY (7) flips 64, and toggling a day twice restores the original set.
     */
    private static void toggleDay(final DayOfWeek dayOfWeek, final MutableIntState bits) {
        // Each day of the week owns one bit, Monday being the lowest.
        bits.setIntValue(bits.getIntValue() ^ 1 << dayOfWeek.getValue() - 1);
    }

    /**
     * Maps each alternative name to the index of the element declaring it, walking elements 0 to
     * e-1 in order. Per element, only the z14 annotations in descriptor.g(i) are kept and t01.a1
     * picks one of them. An element with none, or whose names() is null, adds nothing.
     */
    private final Object buildAlternativeNameIndex(final mm7 descriptor, final Json json) {
        final Map linkedHashMap = new LinkedHashMap<>();
        a24.d(json, descriptor);
        final int e = descriptor.e();
        for (int i = 0; i < e; ++i) {
            final Iterable g = descriptor.g(i);
            final ArrayList list = new ArrayList<>();
            for (final Object next : g) {
                if (next instanceof z14) {
                    list.add(next);
                }
            }
            final z14 altNames = (z14)t01.a1(list);
            if (altNames != null) {
                final String[] names = altNames.names();
                if (names != null) {
                    for (final String s : names) {
                        String s2;
                        // Only the error wording depends on this: elements are called enum values
                        // when descriptor.p() equals rm7.l, and properties otherwise.
                        if (sw3.P(descriptor.p(), rm7.l)) {
                            s2 = "enum value";
                        }
                        else {
                            s2 = "property";
                        }
                        // A name may map to one index only. Meeting it again, from another element
                        // or twice on the same one, throws the exception built by fc2.v, naming
                        // both elements and the descriptor.
                        if (linkedHashMap.containsKey(s)) {
                            throw fc2.v("The suggested name '" + s + "' for " + s2 + ' ' + descriptor.f(i) + " is already one of the names for " + s2 + ' ' + descriptor.f(((Number)qy4.N0(s, linkedHashMap)).intValue()) + " in " + descriptor);
                        }
                        linkedHashMap.put(s, i);
                    }
                }
            }
        }
        Object o = linkedHashMap;
        // An empty map is swapped for k72.a, so callers get that shared object when no element has
        // alternative names.
        if (linkedHashMap.isEmpty()) {
            o = k72.a;
        }
        return o;
    }

    /**
     * Holds the sessionPool.a lock while rewriting sessionPool.b. The entry that sw3.P matches
     * with reducerState, and all entries after it, are dropped. With [A, B, C, D] and C the list
     * becomes [A, B]. If nothing matches, a list with every entry is written back.
     */
    private final void popUpTo(final wc5 sessionPool, final rc5 reducerState) {
        synchronized (sessionPool.a) {
            final s38 b = sessionPool.b;
            final Iterable entries = (Iterable)b.getValue();
            final ArrayList kept = new ArrayList<>();
            // Keep every entry that comes before the given one.
            for (final Object entry : entries) {
                if (sw3.P((rc5)entry, reducerState)) {
                    break;
                }
                kept.add(entry);
            }
            b.l(null, kept);
        }
    }

    private final Object launchForSession(final re1 coroutineScope, final an session) {
        s3a.A(coroutineScope, null, null, new v6(session, null, (byte)12), 3);
        return ay8.a;
    }

    private final Object runBlockingRequest(final ie1 scope, final i06 request) {
        return (vk0)eg9.b0(s03.a, scope, false, new x43(request, null, (byte)10)).b;
    }

    /**
     * Counts as expired when expiresAt is null, when Instant.parse rejects it, or when it lies
     * before now. A parse error is caught as a Result.Failure and read as expired instead of
     * propagating. stateHolder gets the inverse, so it is true only for a parseable future expiry.
     */
    private final Object refreshExpiredState(final HandlerRef handlerRef, final gb5 stateHolder) {
        final MutableStateFlow c = handlerRef.state;
        final String expiresAt = ((UiState)c.getValue()).expiresAt;
        boolean expired;
        if (expiresAt == null) {
            expired = true;
        }
        else {
            Object parsed;
            try {
                parsed = Instant.parse(expiresAt).isBefore(Instant.now());
            }
            catch (Throwable throwable) {
                parsed = new Result.Failure(throwable);
            }
            expired = (Boolean)(parsed instanceof Result.Failure ? Boolean.TRUE : parsed);
            // Only a present expiresAt that is past or unparsable clears the state, and a null one
            // reports expiry without touching c. Each compareAndSet attempt copies the value just
            // read, so a concurrent write makes it fail and retry on the newer state instead of
            // being overwritten.
            if (expired) {
                Object accountState;
                // Retry until the cleared state is stored.
                while (!c.compareAndSet(accountState = c.getValue(), UiState.copy((UiState)accountState, false, false, null, null, null, false, null, null, false, null, null, null, false, null, null, null, 131043))) {
                }
            }
        }
        stateHolder.setValue(!expired);
        return ay8.a;
    }

    /**
     * With a null activity nothing is requested. Otherwise the request built through ag8 goes to
     * apiClient.b, and the returned lba gets a ql wrapping launcher through e and a bt2 through o.
     */
    private final Object requestIdentity(final Activity activity, final ex4 launcher) {
        if (activity != null) {
            final r13 apiClient = new gj9(activity, new vj9());
            final yy2 serverQuery = new yy2(0);
            final ag8 builder = ag8.b();
            builder.a = new oh2[] { rw3.W };
            builder.d = new vq5(apiClient, serverQuery, (byte)23);
            builder.c = 1653;
            final lba b = apiClient.b(0, builder.a());
            final w83 onSuccess = new w83(launcher, (byte)17);
            final ql listener = new ql(onSuccess, (byte)9);
            b.e(cg8.a, listener);
            b.o(new bt2((byte)27));
        }
        return ay8.a;
    }

    /**
     * result must be a gs7, and callback receives its field a, not the wrapper.
     */
    private final Object invokeWithResult(final Function1 callback, final hs7 result) {
        callback.invoke(((gs7)result).a);
        return ay8.a;
    }

    private final void storeValue(final y16 status, final gb5 stateHolder) {
        stateHolder.setValue(status);
    }

    /**
     * The pointer is the packed long in stateHolder's ku3. Switch-map results 1 and 2 pass
     * bounds.a and bounds.b to zr9.K. Result 3 hits the cursor message, and anything else goes to
     * bt2.c, both returning null. With no bounds or no handle, the initial constant comes back
     * wrapped in pq5.
     */
    private final Object resolveSelectionHandle(final jk7 manager, final gb5 stateHolder) {
        final long value = ((ku3)stateHolder.getValue()).a;
        long resolveOffset = 9205357640488583168L;
        final jj7 bounds = manager.j();
        if (bounds != null) {
            final g33 handle = manager.i();
            int n;
            if (handle == null) {
                n = -1;
            }
            else {
                n = kk7.$SwitchMap$unnamed$g33[handle.ordinal()];
            }
            if (n != -1) {
                if (n != 1) {
                    if (n != 2) {
                        if (n != 3) {
                            bt2.c();
                            return null;
                        }
                        Assertions.n("SelectionContainer does not support cursor");
                        return null;
                    }
                    else {
                        resolveOffset = zr9.K(manager, value, bounds.b);
                    }
                }
                else {
                    resolveOffset = zr9.K(manager, value, bounds.a);
                }
            }
        }
        return new pq5(resolveOffset);
    }

    /**
     * Places a text-field handle by packing the float bits of an x and a y into the high and low
     * 32 bits of one long. x is position g's x clamped to the line holding the handle's character,
     * and y is that line's vertical middle. The initial constant is returned when g is null, the
     * text is missing or empty, no handle kind is set, the layout is absent, or the pointer is too
     * far from the line.
     */
    private final Object resolveTextFieldHandle(final ej8 manager, final gb5 stateHolder) {
        final long value = ((ku3)stateHolder.getValue()).a;
        long resolveOffset = 9205357640488583168L;
        final pq5 g = manager.g();
        if (g != null) {
            final long start = g.a;
            final bp k = manager.k();
            if (k != null && k.b.length() != 0) {
                final g33 kind = (g33)manager.q.getValue();
                int n;
                if (kind == null) {
                    n = -1;
                }
                else {
                    n = gj8.$SwitchMap$unnamed$g33[kind.ordinal()];
                }
                if (n != -1) {
                    long n2;
                    // Kinds 1 and 2 read the high 32 bits of manager.l().b and kind 3 the low 32
                    // bits. An unmapped kind goes to bt2.c and yields null.
                    if (n != 1 && n != 2) {
                        if (n != 3) {
                            bt2.c();
                            return null;
                        }
                        n2 = manager.l().b & 0xFFFFFFFFL;
                    }
                    else {
                        n2 = manager.l().b >> 32;
                    }
                    final int n3 = (int)n2;
                    final ol4 d = manager.d;
                    if (d != null) {
                        final gk8 d2 = d.d();
                        if (d2 != null) {
                            final ol4 d3 = manager.d;
                            if (d3 != null) {
                                final bp a = d3.a.a;
                                if (a != null) {
                                    // Clamped into 0..text length so the line lookup cannot pass
                                    // the end of the text.
                                    final int a2 = hu8.A(manager.b.k(n3), 0, a.b.length());
                                    final float intBitsToFloat = Float.intBitsToFloat((int)(d2.d(start) >> 32));
                                    final fk8 a3 = d2.a;
                                    final v85 b = a3.b;
                                    final int d4 = b.d(a2);
                                    final float e = a3.e(d4);
                                    final float f = a3.f(d4);
                                    // z is the x clamped between the line's edges e and f,
                                    // whichever is smaller taken as the lower bound. If value
                                    // equals 0L the distance test is skipped. Otherwise the limit
                                    // is half the int in value's high 32 bits, using integer
                                    // division. With size 40 the limit is 20: x 105 clamped to 100
                                    // moves 5 and snaps, while x 130 moves 30 and keeps the
                                    // constant.
                                    final float z = hu8.z(intBitsToFloat, Math.min(e, f), Math.max(e, f));
                                    // Only snap to the line when the pointer stays within half the size of the handle.
                                    if (ku3.b(value, 0L) || !(Math.abs(intBitsToFloat - z) > (int)(value >> 32) / 2)) {
                                        final float f2 = b.f(d4);
                                        // Midpoint between f2 and b.b(d4): with 10 and 30, centerY
                                        // is 20.
                                        final float centerY = (b.b(d4) - f2) / 2.0f + f2;
                                        resolveOffset = (long)Float.floatToRawIntBits(z) << 32 | Float.floatToRawIntBits(centerY) & 0xFFFFFFFFL;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return new pq5(resolveOffset);
    }

    /**
     * The list is joined by t01.D0 with a newline separator. When no ClipboardManager is
     * available, nothing is copied and no error is raised.
     */
    private final void copyRecoveryCodes(final Context context, final ArrayList list) {
        final ClipboardManager clipboardManager = context.getSystemService(ClipboardManager.class);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("NetCage recovery codes", t01.D0(list, "\n", null, null, null, 62)));
        }
    }

    private final void forwardEvent(final mt6 controller, final gt6 event) {
        controller.i.a(event);
    }

    private final void replaceWith(final uu2 function, final ph6 value) {
        function.invoke(value.a, qh6.REPLACE);
    }

    /**
     * Under the ys7.b lock, this holder leaves the shared map ys7.c. Only when the map becomes
     * empty is ys7.a unregistered and ys7.f, ys7.d and ys7.e reset, so the callback stays
     * registered while any holder remains.
     */
    private final Object unregisterSharedCallback(final zg5 networkHolder, final ConnectivityManager connectivityManager) {
        synchronized (ys7.b) {
            final Map c = ys7.c;
            c.remove(networkHolder);
            if (c.isEmpty()) {
                lt4.e().a(ld9.a, "NetworkRequestConstraintController unregister shared callback");
                connectivityManager.unregisterNetworkCallback(ys7.a);
                ys7.f = null;
                ys7.d = null;
                ys7.e = false;
            }
        }
        return ay8.a;
    }

    private final Object removeFromTracker(final ly7 tracker, final mg2 listener) {
        tracker.removeListener(listener);
        return ay8.a;
    }

    private final Object runWithDatabase(final qs operation, final WorkDatabase workDatabase) {
        return operation.invoke(workDatabase);
    }

    private final void copySetupKey(final Context context, final SetupKeyState setupKeyState) {
        final ClipboardManager clipboardManager = context.getSystemService(ClipboardManager.class);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("NetCage setup key", setupKeyState.setupKey));
        }
    }

    /**
     * The task receives the device's id, not the TrustedDevice object.
     */
    private final void dispatchForDevice(final MfaViewModel handlerRef, final TrustedDevice trustedDevice) {
        handlerRef.dispatch(new SuspendTaskDispatcher(handlerRef, trustedDevice.getId(), null, (byte)18));
    }

    /**
     * Sends plain text from R.string.share_text, with a link filled into its format argument,
     * through a chooser titled by R.string.share_chooser. startActivitySafely gets the chooser,
     * not the SEND intent.
     */
    private final void shareApp(final Context context, final Resources resources) {
        final Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", resources.getString(R.string.share_text, "https://app.example"));
        final Intent chooser = Intent.createChooser(intent, resources.getString(R.string.share_chooser));
        RootScreenKt.startActivitySafely(context, chooser);
    }

    private final void launchUndispatched(final re1 coroutineScope, final Function1 block) {
        s3a.A(coroutineScope, null, ue1.UNDISPATCHED, new jj8((byte)0, null, block), 1);
    }

    /**
     * Uses the view model's own dispatcher, while startSupport takes getIo(). Both pass their
     * class name as tag and LogLevel.Warn to ViewModelLauncher.launch.
     */
    private final void startSettings(final SettingsViewModel2 holder2, final Context context) {
        final CoroutineDispatcher dispatcher = holder2.dispatcher;
        final SuspendTaskDispatcher task = new SuspendTaskDispatcher(holder2, context, null, (byte)20);
        ViewModelLauncher.launch(holder2, dispatcher, "SettingsViewModel", LogLevel.Warn, task);
    }

    private final void startSupport(final SupportViewModel viewModelHolder, final Context context) {
        final CoroutineDispatcher dispatcher = viewModelHolder.dispatcher.getIo();
        final SuspendTaskDispatcher task = new SuspendTaskDispatcher(viewModelHolder, context, null, (byte)22);
        ViewModelLauncher.launch(viewModelHolder, dispatcher, "SupportViewModel", LogLevel.Warn, task);
    }

    /**
     * cleared is written before flag, so a reader that sees flag true after this call also sees
     * null in cleared.
     */
    private final void resetState(final gb5 cleared, final gb5 flag) {
        cleared.setValue(null);
        flag.setValue(Boolean.TRUE);
    }

    private final void assignFlow(final Ref.ObjectRef holder, final zi7 flow) {
        holder.element = ok9.x(flow, c96.a);
    }

    /**
     * requireNonNull makes a null Resources fail here with NullPointerException instead of later
     * inside w06.
     */
    private final Object createResourceHolder(final Context context, final a09 config) {
        return new w06(Objects.requireNonNull(context.getResources()), config);
    }
}
