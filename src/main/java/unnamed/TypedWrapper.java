/*
 * Multi-purpose wrapper in which the type byte, set at construction, tells what delegate holds.
 * Each method casts delegate to the kind it needs, so a method called on a wrapper of another kind
 * fails with ClassCastException. The kinds include a scope deque, a map of named callables, a
 * connection pool, a varint and group writer, a sign-in preference store, a ViewStructure, a
 * Context for credential provider lookup, connection planning and fragment callbacks. Every method
 * returning jv2 returns this, and j throws for 0. getInstance keeps one process-wide instance
 * built from the application context.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewStructure;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class TypedWrapper implements ResultListener2, jv2, q8, mi1, wu4, pc2, qh9, sy9 {
    /**
     * Created lazily by getInstance while the class lock is held.
     */
    public static TypedWrapper instance;
    /**
     * Used when the reflective lookup of DescriptorMessageInfoFactory fails.
     */
    public static final hx2 FALLBACK_MESSAGE_INFO_FACTORY = new hx2((byte) 1);
    /**
     * Decides which cast of delegate is valid, and also selects toString behaviour: type 17
     * formats through gt3.
     */
    public final byte type;
    public Object delegate;

    public TypedWrapper(byte type) {
        this.type = type;

        // 24 builds the deque read by checkComplete, checkScope and peekScope. 25 builds the map
        // filled by putCallable. 5 builds the pool walked by closeIdleSockets. Every other value
        // builds the message info factory chain.
        switch (type) {
            case 24: // ArrayDeque
                delegate = new ArrayDeque(16);
                break;
            case 25: // HashMap
                delegate = new HashMap();
                break;
            case 5: // Pooled resource
                TimeUnit.MINUTES.getClass();
                gg8 config = gg8.l;
                config.getClass();
                s52 pool = new s52(config);
                this.delegate = pool;
                break;
            default: // message info factory chain
                yn6 registry = yn6.c;
                d15 factory;
                // The factory class is loaded by name. Any exception, whether from a missing
                // class, a missing method or a failed call, falls back to
                // FALLBACK_MESSAGE_INFO_FACTORY.
                try {
                    Class factoryClass = Class.forName("androidx.glance.appwidget.protobuf.DescriptorMessageInfoFactory");
                    Method m = factoryClass.getDeclaredMethod("getInstance");
                    Object result = m.invoke(null);
                    factory = (d15) result;
                } catch (Exception e) {
                    factory = FALLBACK_MESSAGE_INFO_FACTORY;
                }

                // hx2.b comes first in the array, and the looked-up or fallback factory comes
                // second.
                d15[] factories = {hx2.b, factory};
                ox4 holder = new ox4();
                holder.a = factories;

                Charset charset = mv3.a;
                this.delegate = holder;
                break;
        }
    }

    /**
     * delegate stays null until something assigns it, as applyDefaultMaxSizePercent does;
     * createCache checks for that null.
     */
    public TypedWrapper(byte typeTag, boolean flag) {
        this.type = typeTag;
    }

    public TypedWrapper(Object delegate, byte typeTag) {
        this.type = typeTag;
        this.delegate = delegate;
    }

    public TypedWrapper(i01 builder) {
        this.type = 4;
        Charset charset = mv3.a;
        this.delegate = builder;
        // Links the builder back to this wrapper, so writeGroup hands this object, through
        // builder.a, to the schema.
        builder.a = this;
    }

    public TypedWrapper(gi0 writer) {
        this.type = 16;
        // getClass acts as a null check, so a null writer throws here instead of later.
        writer.getClass();
        this.delegate = writer;
    }

    public TypedWrapper(ph7 factory, String name) {
        this.type = 17;
        // Configures a gt3 of kind COUNTER with 1 and the factory. a() can later set its f field,
        // and buildCounter and toString read the gt3.
        this.delegate = new gt3(name, ht3.COUNTER, 1, factory);
    }

    public TypedWrapper(Context context, byte typeTag) {
        this.type = typeTag;

        switch (typeTag) {
            case 6:
                context.getClass();
                this.delegate = context;
                break;
            default:
                // Every type other than 6 loads the d58 store and calls b() on it. It then parses
                // any options stored for the default account. A JSONException is caught, so bad
                // stored data does not stop construction.
                d58 prefs = d58.a(context);
                this.delegate = prefs;
                prefs.b();
                String defaultAccount = prefs.e("defaultGoogleSignInAccount");
                // Options are looked up only when a non-empty default account name is stored.
                if (!TextUtils.isEmpty(defaultAccount)) {
                    String key = d58.f("googleSignInOptions", defaultAccount);
                    String optionsJson = prefs.e(key);
                    if (optionsJson != null) {
                        try {
                            GoogleSignInOptions.b(optionsJson);
                        } catch (JSONException e) {
                            // swallow
                        }
                    }
                }
                break;
        }
    }

    public TypedWrapper(nk0 source) {
        this.type = 11;
        this.delegate = new xu0(source, yu0.a);
    }

    public static void applyDefaultMaxSizePercent(TypedWrapper wrapper, Context context) {
        // Defaults to 0.2 and drops to 0.15 on a low-RAM device. If the service lookup throws, 0.2
        // is kept.
        double percent = 0.2;
        try {
            Object systemService = context.getSystemService(ActivityManager.class);
            systemService.getClass();
            if (((ActivityManager) systemService).isLowRamDevice()) {
                percent = 0.15;
            }
        } catch (Exception e) {
            // keep the default percent
        }
        // Both values this method can produce, 0.2 and 0.15, pass this range check, so the m05
        // factory is installed.
        if (0.0 <= percent && percent <= 1.0) {
            wrapper.delegate = new m05(percent, context);
            return;
        }
        Assertions.t("percent must be in the range [0.0, 1.0].");
    }

    public static TypedWrapper getInstance(Context context) {
        TypedWrapper result;
        // The null check and the assignment both run under the class monitor, so concurrent first
        // calls create one instance. The nested block re-enters the same lock. The instance is
        // built from the application context, not from the context passed in.
        synchronized (TypedWrapper.class) {
            Context applicationContext = context.getApplicationContext();
            synchronized (TypedWrapper.class) {
                result = instance;
                if (result == null) {
                    result = new TypedWrapper(applicationContext, (byte) 0);
                    instance = result;
                }
            }
        }
        return result;
    }

    @Override
    public final jv2 A() { return this; }

    public final os6 createCache() {
        // delegate must hold the m05 installed by applyDefaultMaxSizePercent. Its invoke result
        // becomes the maximum size for iw4, and the same sizer is given to both the cache and the
        // os6.
        t21 sizer = new t21((byte) 9);
        m05 factory = (m05) this.delegate;
        if (factory != null) {
            long maxSize = ((Number) factory.invoke()).longValue();
            iw4 cache = new iw4(maxSize, sizer);
            return new os6(cache, sizer);
        } else {
            // Reached when no max-size factory has been installed.
            Assertions.n("maxSizeBytesFactory == null");
            return null;
        }
    }

    public mh7 buildCounter() {
        e37 visitor = new e37((byte) 4);
        return (mh7) ((gt3) delegate).a(visitor);
    }

    /**
     * Walks the pool queue and removes every connection whose q is empty. Each such connection is
     * marked k under its own lock, and its socket is closed after that lock is released. When the
     * queue ends up empty, pool.b.a() is called.
     */
    public final void closeIdleSockets() {
        s52 pool = (s52) this.delegate;
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) pool.d;
        Iterator it = queue.iterator();
        it.getClass();

        while (it.hasNext()) {
            ds6 connection = (ds6) it.next();
            connection.getClass();

            Socket socket = null;
            synchronized (connection) {
                // Connections with entries in q are left in the queue untouched.
                if (connection.q.isEmpty()) {
                    it.remove();
                    connection.k = true;
                    socket = connection.e;
                }
            }

            // The socket is closed outside the synchronized block, so the connection's lock is not
            // held during the close.
            if (socket != null) {
                jg9.c(socket);
            }
        }

        if (((ConcurrentLinkedQueue) pool.d).isEmpty()) {
            ((fg8) pool.b).a();
        }
    }

    public final Bundle getExtras2() {
        ViewStructure structure = (ViewStructure) delegate;
        return structure.getExtras();
    }

    public final nz4 startCall(ey call, xn1 options, long timeoutMs) {
        ks7 channel = (ks7) delegate;
        return channel.B0(call, options, timeoutMs);
    }

    public final nz4 startBinaryCall(zw3 call, xn1 options, long timeoutMs) {
        bf4 channel = (bf4) delegate;
        return channel.b(call, options, timeoutMs);
    }

    public final void postCallback() {
        // The dx1 callback is posted through delegate.r.n rather than run inline.
        dx1 runnable = new dx1(this, (byte) 8);
        ((mh9) delegate).r.n.post(runnable);
    }

    public final void setClassName2(String className) {
        ((ViewStructure) delegate).setClassName(className);
    }

    public final void setContentDescription2(String desc) {
        ((ViewStructure) delegate).setContentDescription(desc);
    }

    /**
     * Both scroll offsets are fixed at 0, so only the position and the size are forwarded.
     */
    public final void setDimens2(int left, int top, int width, int height) {
        ((ViewStructure) delegate).setDimens(left, top, 0, 0, width, height);
    }

    /**
     * Package and type names are passed as null, so only the id and the entry name are set.
     */
    public final void setIdEntry(int id, String entry) {
        ((ViewStructure) delegate).setId(id, null, null, entry);
    }

    public final void setText2(CharSequence text) {
        ((ViewStructure) delegate).setText(text);
    }

    /**
     * Only the size is set; foreground colour, background colour and style are all 0.
     */
    public final void setTextSize(float size) {
        ((ViewStructure) delegate).setTextStyle(size, 0, 0, 0);
    }

    public final ViewStructure getStructure() {
        return (ViewStructure) delegate;
    }

    public final wf1 getCredentialProvider() throws PackageManager.NameNotFoundException {
        Context context = (Context) this.delegate;
        PackageInfo packageInfo = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 132);

        ArrayList providers = new ArrayList();

        ServiceInfo[] services = packageInfo.services;
        // Collects the value stored under CREDENTIAL_PROVIDER_KEY in each declared service's
        // metadata. Services without metadata or without the key are skipped.
        if (services != null) {
            for (int i = 0; i < services.length; i++) {
                ServiceInfo info = services[i];
                BaseBundle meta = info.metaData;
                if (meta != null) {
                    String key = meta.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY");
                    if (key != null) {
                        providers.add(key);
                    }
                }
            }
        }

        // If the candidate list from ListUtils.j1 is empty, no provider is declared and null is
        // returned.
        List uniqueProviders = ListUtils.j1(providers);

        if (uniqueProviders.isEmpty()) {
            return null;
        }

        wf1 selected = null;
        Iterator it = uniqueProviders.iterator();

        while (it.hasNext()) {
            // Each candidate is built through its public Context constructor. A class that can't
            // be loaded or instantiated is skipped by the catch, and so is a provider whose
            // availability check throws.
            try {
                String className = (String) it.next();
                Constructor ctor = Class.forName(className).getConstructor(Context.class);
                Object newInstance = ctor.newInstance(context);
                newInstance.getClass();

                wf1 provider = (wf1) newInstance;
                // Only providers reporting isAvailableOnDevice count, and a second available one
                // makes the whole lookup return null. Example: with A available, B unavailable and
                // C available, the method returns null at C.
                if (provider.isAvailableOnDevice()) {
                    if (selected == null) {
                        selected = provider;
                    } else {
                        // more than one available provider: none is used
                        Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed");
                        return null;
                    }
                }
            } catch (Throwable t) {
                // swallow
            }
        }

        return selected;
    }

    public final void writeData(yl0 beginning) {
        beginning.getClass();
        ((gi0) delegate).M(beginning);
    }

    public final void writeGroup(int field, Object message, kf7 schema) {
        i01 builder = (i01) this.delegate;
        b2 msg = (b2) message;
        // Wraps the message in group markers: a tag with wire type 3 goes before it and one with
        // wire type 4 after it. The schema writes the fields in between through builder.a.
        builder.t(field, 3);
        schema.f(msg, builder.a);
        builder.t(field, 4);
    }

    public final void writeVarint32(int value) {
        gi0 writer = (gi0) this.delegate;
        while (true) {
            // Emits 7 bits per byte, low bits first, with the top bit set on every byte except the
            // last. Example: 300 writes 0xAC and then 0x02. The unsigned shift makes a negative
            // value finish after five bytes.
            if ((value & ~0x7F) == 0) {
                writer.writeByte(value);
                return;
            } else {
                writer.writeByte((value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    public final void writeVarint64(long value) {
        gi0 writer = (gi0) this.delegate;
        while (true) {
            // Uses the same scheme on 64 bits, so a negative long takes ten bytes. Example: 1
            // writes the single byte 0x01.
            if ((~0x7FL & value) == 0L) {
                writer.writeByte((int) value);
                return;
            } else {
                writer.writeByte(((int) value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    /**
     * Both this wrapper's monitor and d58's lock are held while b is cleared.
     */
    public final synchronized void clearPreferences() {
        d58 prefs = (d58) this.delegate;
        ReentrantLock lock = prefs.a;
        lock.lock();
        try {
            prefs.b.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    public final void putCallable(String name, Callable callable) {
        ((HashMap) delegate).put(name, callable);
    }

    public final void checkComplete() throws IOException {
        // A non-empty deque at this point means a scope was opened but not closed. The message
        // reports the depth and the top scope.
        ArrayDeque deque = (ArrayDeque) this.delegate;
        if (!deque.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("data item not completed, stackSize: ");
            sb.append(deque.size());
            sb.append(" scope: ");
            sb.append(peekScope());
            throw new IOException(sb.toString());
        }
    }

    public final void checkScope(long expectedDepth) throws IOException {
        // An empty deque reads as 0 and passes. Example: expected 3 with a top of -1 throws, and
        // expected 3 with a top of 5 passes.
        long depth = peekScope();
        // only the string scopes -1 and -2 are rejected
        if (depth != expectedDepth && (depth == -1L || depth == -2L)) {
            StringBuilder sb = new StringBuilder();
            sb.append("expected non-string scope or scope ");
            sb.append(expectedDepth);
            sb.append(" but found ");
            sb.append(depth);
            throw new IOException(sb.toString());
        }
    }

    public final long peekScope() {
        ArrayDeque deque = (ArrayDeque) this.delegate;
        // Returns the head of the deque, or 0 when no scope is open.
        return deque.isEmpty() ? 0L : ((Long) deque.peek()).longValue();
    }

    @Override
    public final wu4 a(String defaultPartName) {
        ((gt3) delegate).f = defaultPartName;
        return this;
    }

    /**
     * Asks the planner for an attempt until l.r is set. An attempt where c() is false is connected
     * with d(), and then with g() when d() gives neither a next plan nor an error. A follow-up
     * plan is pushed to the front of q and tried next; otherwise the attempt's connection is
     * returned. The first IOException is kept and later ones are attached to it through jc2.v. A
     * b52, or a false result from a(null), throws the first one.
     */
    @Override
    public final ds6 b() {
        IOException failure = null;
        try {
            while (!((qs6) delegate).l.r) {
                try {
                    g77 attempt = ((qs6) delegate).b();
                    if (!attempt.c()) {
                        ConnectResult result = attempt.d();
                        if (result.nextPlan == null && result.throwable == null) {
                            result = attempt.g();
                        }

                        r81 nextPlan = result.nextPlan;
                        Throwable throwable = result.throwable;
                        if (throwable != null) {
                            // An IOException thrown here is handled by the catch below; any other
                            // Throwable leaves through rethrow.
                            throw throwable;
                        }
                        if (nextPlan != null) {
                            ((qs6) delegate).q.addFirst(nextPlan);
                            continue;
                        }
                    }
                    return attempt.b();
                } catch (IOException e) {
                    if (failure == null) {
                        failure = e;
                    } else {
                        jc2.v(failure, e);
                    }
                    if (e instanceof b52) {
                        throw failure;
                    }
                    if (!((qs6) delegate).a(null)) {
                        throw failure;
                    }
                }
            }
            // Reached only once l.r becomes true.
            Unreachable.g("Canceled");
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The generic cast lets a checked Throwable leave b() unwrapped and undeclared.
        throw (T) t;
    }

    @Override
    public vu4 build_2() {
        return (mh7) buildCounter();
    }

    @Override
    public final jv2 l(lh4 spec) { return this; }

    @Override
    public final jv2 x(tl1 data) { return this; }

    @Override
    public final jv2 g(dr1 pos) {
        pos.getClass();
        return this;
    }

    @Override
    public final jv2 j(int flags) {
        // Throwing null raises a NullPointerException, so flags 0 is rejected and every other
        // value is accepted.
        if (flags == 0) {
            throw null;
        }
        return this;
    }

    @Override
    public final jv2 u() {
        return this;
    }

    @Override
    public final jv2 v(uc4 exp) {
        exp.getClass();
        return this;
    }

    @Override
    public final jv2 r() {
        return this;
    }

    @Override
    public final jv2 o() {
        return this;
    }

    @Override
    public final jv2 m() {
        return this;
    }

    @Override
    public final jv2 n() {
        return this;
    }

    @Override
    public final jv2 p(vp spec) {
        spec.getClass();
        return this;
    }

    @Override
    public final jv2 w() {
        return this;
    }

    @Override
    public final jv2 y(ec5 guts) { return this; }

    @Override
    public final void q(int flagsRaw) {
        cj9 helper = (cj9) this.delegate;
        ReentrantLock lock = helper.r;
        lock.lock();
        try {
            // q toggles on each call. When q is set, this call clears it, forwards to g and drops
            // p and o. Otherwise it sets q and forwards to i.c.
            if (helper.q) {
                helper.q = false;
                helper.g.q(flagsRaw);
                helper.p = null;
                helper.o = null;
            } else {
                helper.q = true;
                helper.i.c(flagsRaw);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void t(Bundle bundle) {
        cj9 helper = (cj9) this.delegate;
        ReentrantLock lock = helper.r;
        lock.lock();
        try {
            // t records t81.f and f records the given result. Both then call j while holding the
            // same lock.
            helper.p = t81.f;
            helper.j();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void f(t81 result) {
        cj9 helper = (cj9) this.delegate;
        ReentrantLock lock = helper.r;
        lock.lock();
        try {
            helper.p = result;
            helper.j();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void h(String name, int code, IOException error, byte[] data, Map headers) {
        ((g8a) delegate).x(name, code, error, data, headers);
    }

    @Override
    public final qs6 i() { return (qs6) delegate; }

    @Override
    public final java.lang.Iterable k(Object ownerObj) {
        i34 replaceWith = (i34) this.delegate;
        // Each supertype whose classifier's a() is an l75 is added to the result. replaceWith's
        // value is used in its place when that value is not null. Supertypes with no classifier or
        // with a non-l75 one are dropped.
        Collection supertypes = ((l75) ownerObj).h().e();
        supertypes.getClass();

        Iterable iterable = (Iterable) supertypes;
        ArrayList result = new ArrayList();

        for (Object supertypeObj : iterable) {
            uc4 supertype = (uc4) supertypeObj;
            ix0 classifier = supertype.K().t();
            if (classifier != null) {
                ix0 original = classifier.a();
                l75 candidate = (original instanceof l75) ? (l75) original : null;
                if (candidate != null) {
                    l75 replaced = replaceWith.a(candidate);
                    if (replaced != null) {
                        candidate = replaced;
                    }
                }
                if (candidate != null) {
                    result.add(candidate);
                }
            }
        }

        return result;
    }

    @Override
    public void onResult(Object resultObj) {
        jm4 parentView = (jm4) resultObj;
        hx1 fragment = (hx1) this.delegate;
        // Throws only when a non-null result arrives while the fragment's X is set. A null result,
        // or X false, returns normally.
        if (parentView != null && fragment.X) {
            throw new IllegalStateException(
                    "Fragment " + fragment +
                            " did not return a View from onCreateView() or this was called before onCreateView()."
            );
        }
    }

    @Override
    public final void e(Object contractsObj) {
        Map contracts = (Map) contractsObj;
        us2 manager = (vs2) this.delegate;
        // Keys and values come from the same map in the same iteration order, so permissionsArr[i]
        // matches grantResults[i]. true becomes 0 and false becomes -1.
        String[] permissionsArr = (String[]) contracts.keySet().toArray(new String[0]);
        ArrayList resultValues = new ArrayList(contracts.values());
        int[] grantResults = new int[resultValues.size()];
        for (int i = 0; i < resultValues.size(); i++) {
            Boolean b = (Boolean) resultValues.get(i);
            grantResults[i] = b.booleanValue() ? 0 : -1;
        }

        // Results are matched to requests first in, first out, so the oldest entry in C receives
        // this result. With nothing pending, or with an unknown fragment, the result is logged and
        // dropped.
        rs2 requestInfo = (rs2) manager.C.pollFirst();
        if (requestInfo == null) {
            Log.w("FragmentManager",
                    "No permissions were requested for " + this);
            return;
        }

        String who = requestInfo.a;
        hx1 fragment = manager.c.i(who);
        if (fragment == null) {
            Log.w("FragmentManager",
                    "Permission request result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onRequestPermissionsResult(requestInfo.b, permissionsArr, grantResults);
    }

    @Override
    public final kv2 build() {
        // Works only for a wrapper whose delegate is an ma2.
        return (ma2) delegate;
    }

    @Override
    public final jv2 c(List terms) {
        return this;
    }

    @Override
    public final jv2 s(p65 limit) {
        return this;
    }

    @Override
    public String toString() {
        // Type 17 formats through gt3.c with the simple class name; every other type uses Object's
        // default.
        switch (type) {
            case 17:
                return ((gt3) delegate).c(this.getClass().getSimpleName());
            default:
                return super.toString();
        }
    }
}
