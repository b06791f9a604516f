// Stand-in: the types of the library code R8 merged into NetcageUtilKt beside the app's usage
// sections, under the names R8 left: Material's composable singletons and colour tokens, the
// credential types of androidx.credentials, a permission-state binding to the lifecycle and the
// accessibility manager, a layout node with its own applier, a text tree, TLS, file and session
// helpers. No job reaches these members; each does its plain work.
package unnamed;

import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.os.DropBoxManager;
import android.os.Process;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** A session's handle. */
final class ek3 {
}

/** A composition local with its default factory. */
final class jo6 {
    final Object defaultFactory;

    jo6(Object defaultFactory) {
        this.defaultFactory = defaultFactory;
    }
}

/** The bodies R8 merged into one lambda class each, picked by kind (Material's composable singletons). */
class MergedBody {
    final byte kind;

    MergedBody(byte kind) {
        this.kind = kind;
    }
}

final class d extends MergedBody implements Function0 {
    d(byte kind) {
        super(kind);
    }

    @Override
    public Object invoke() {
        return null;
    }
}

final class i5 extends MergedBody {
    i5(byte kind) {
        super(kind);
    }
}

final class m41 extends MergedBody {
    m41() {
        super((byte) 0);
    }
}

final class e41 extends MergedBody {
    e41(byte kind) {
        super(kind);
    }
}

final class r41 extends MergedBody {
    r41(byte kind) {
        super(kind);
    }
}

final class s41 extends MergedBody {
    s41(byte kind) {
        super(kind);
    }
}

final class w41 extends MergedBody {
    w41(byte kind) {
        super(kind);
    }
}

final class gk6 extends MergedBody {
    gk6(byte kind) {
        super(kind);
    }
}

/** An enter or exit transition: its provider and its callback. */
final class yc7 {
    final w41 provider;
    final gk6 callback;

    yc7(w41 provider, gk6 callback) {
        this.provider = provider;
        this.callback = callback;
    }
}

/** A spring spec, its default mask. */
final class rk {
    final int mask;

    rk(int mask) {
        this.mask = mask;
    }
}

/** An empty modifier element. */
final class xv1 {
}

/** Material's colour scheme tokens. */
enum c11 {
    OnSurfaceVariant, OutlineVariant
}

/** A credential operation with its version. */
final class oh2 {
    final String name;
    final long version;

    oh2(String name, long version) {
        this.name = name;
        this.version = version;
    }
}

/** A drag event's holder. */
final class n67 {
    Object b;
}

final class hc2 {
    /** 0 when [permission] is held. */
    static int m(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

/** The accessibility state: three flags, and whether the manager is on. */
final class to4 {
    final boolean a;
    final boolean b;
    final boolean c;
    boolean enabled;

    to4(boolean a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}

/** On each lifecycle event the state reads the manager again. */
final class d0 implements Function1 {
    private final to4 state;
    private final AccessibilityManager manager;

    d0(to4 state, AccessibilityManager manager, byte kind) {
        this.state = state;
        this.manager = manager;
    }

    @Override
    public Object invoke(Object event) {
        state.enabled = manager.isEnabled();
        return Unit.INSTANCE;
    }
}

/** When the binding ends, the state is off. */
final class d5 implements Function0 {
    private final to4 state;

    d5(to4 state, AccessibilityManager manager, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        state.enabled = false;
        return Unit.INSTANCE;
    }
}

/** Hands the owner's lifecycle events to [handler] while in the composition, then calls [onDispose]. */
final class e5 implements Function1 {
    private final LifecycleOwner owner;
    private final Function1 handler;
    private final Function0 onDispose;

    e5(LifecycleOwner owner, Function1 handler, Function0 onDispose, byte kind) {
        this.owner = owner;
        this.handler = handler;
        this.onDispose = onDispose;
    }

    @Override
    public Object invoke(Object scope) {
        LifecycleEventObserver observer = (source, event) -> handler.invoke(event);
        owner.getLifecycle().addObserver(observer);
        return (DisposableEffectResult) () -> {
            owner.getLifecycle().removeObserver(observer);
            onDispose.invoke();
        };
    }
}

final class f5 implements Function2 {
    private final LifecycleOwner owner;
    private final Function1 handler;
    private final Function0 onDispose;
    private final int changed;
    private final String publisher;
    private final androidx.compose.runtime.MutableState picked;

    f5(LifecycleOwner owner, Function1 handler, Function0 onDispose, int changed, byte kind) {
        this.owner = owner;
        this.handler = handler;
        this.onDispose = onDispose;
        this.changed = changed;
        this.publisher = null;
        this.picked = null;
    }

    /** Kind 9: the unblock confirmation of Mapper's blocked publishers ([onBlock] gets the one picked). */
    f5(Function1 onBlock, String publisher, androidx.compose.runtime.MutableState picked, byte kind) {
        this.owner = null;
        this.handler = onBlock;
        this.onDispose = null;
        this.changed = 0;
        this.publisher = publisher;
        this.picked = picked;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        if (picked != null) {
            BlockedPublishersContent.confirm(handler, publisher, picked, (Composer) composer, 0);
        } else {
            NetcageUtilKt.BindPermissionState(owner, handler, onDispose, (Composer) composer, changed | 1);
        }
        return Unit.INSTANCE;
    }
}

/** A polymorphic scope, its name; a class as kotlin-reflect holds it (Mapper), with its constructors. */
interface z54 extends m64 {
    String s();

    /** Its members (ReferenceInvoker kind 14). */
    default Object D() {
        throw new UnsupportedOperationException("kotlin-reflect's class descriptors are not in the tree");
    }

    default java.util.Collection l() {
        throw new UnsupportedOperationException("kotlin-reflect's class descriptors are not in the tree");
    }
}

final class tm7 extends RuntimeException {
    tm7(String message) {
        super(message);
    }
}

final class ui4 {
    static String j(char last, String first, String second) {
        return first + second + last;
    }
}

/** A permission section's value. */
final class c03 {
}

/** A node factory. */
interface q64 extends Function0 {
}

final class o11 {
    static final q64 a = Object::new;
}

/** The applier the section's node needs. */
interface xx {
}

final class t47 {
    static void O() {
        throw new IllegalStateException("Invalid applier");
    }

    /** Material 3's Scaffold (Mapper's blocked publishers), in place. */
    static void h(Modifier modifier, Function2 topBar, Function2 bottomBar, Function2 snackbarHost, Function2 floatingActionButton,
            int floatingActionButtonPosition, long containerColor, long contentColor, Object contentWindowInsets, Function3 content,
            Composer composer, int changed, int mask) {
        Scaffolds.scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, containerColor,
                contentColor, contentWindowInsets, content, composer, changed, 0, mask);
    }
}

/** A node property setter. */
final class h00 implements Function2 {
    h00(byte kind) {
    }

    @Override
    public Object invoke(Object node, Object value) {
        return Unit.INSTANCE;
    }
}

final class ke {
    final int value;

    ke(int value) {
        this.value = value;
    }
}

final class me {
    final int value;

    me(int value) {
        this.value = value;
    }
}

final class t11 {
    static final Object a = new Object();
}

final class ll implements Function2 {
    private final c03 c;
    private final int index;
    private final Function3 content;
    private final int changed;
    private final int defaults;

    ll(c03 c, int index, Function3 content, int changed, int defaults) {
        this.c = c;
        this.index = index;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        NetcageUtilKt.PermissionSection(c, index, content, (Composer) composer, changed | 1, defaults);
        return Unit.INSTANCE;
    }
}

/** A text decoration (its kind). */
final class rg8 {
    final int kind;

    rg8(int kind) {
        this.kind = kind;
    }
}

final class s72 implements Function2 {
    private final String text;
    private final Modifier modifier;
    private final int changed;
    private final int defaults;

    s72(String text, Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        NetcageUtilKt.TitledText(text, modifier, (Composer) composer, changed | 1, defaults);
        return Unit.INSTANCE;
    }
}

final class p6 implements Function2 {
    private final int changed;
    private final Function0 onOpenSettings;
    private final boolean bar;

    /** Kind 12: the bar of Mapper's blocked publishers, with the way back. */
    p6(Function0 bottomContent, byte kind) {
        this.changed = 0;
        this.onOpenSettings = bottomContent;
        this.bar = true;
    }

    p6(byte kind, int changed, Function0 onOpenSettings) {
        this.changed = changed;
        this.onOpenSettings = onOpenSettings;
        this.bar = false;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        if (bar) {
            BlockedPublishersContent.bar(onOpenSettings, (Composer) composer, 0);
            return Unit.INSTANCE;
        }
        NetcageUtilKt.UsageAccessSection(onOpenSettings, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

final class w5 implements Function2 {
    private final int changed;
    private final BlockSchedule stats;

    w5(byte kind, int changed, BlockSchedule stats) {
        this.changed = changed;
        this.stats = stats;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        NetcageUtilKt.UsageStatsSection(stats, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** An iterator over a list. */
final class r1 implements Iterator {
    private final Iterator iterator;

    r1(List list, byte kind) {
        this.iterator = list.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}

/** A layout chain: a node, a measure scope, a chain of modifiers. */
interface ti5 {
}

/** A layout's coordinates (also PackedFloatOp's): [r] its size, [M] a point of another's in its own space, packed. */
interface qe4 {
    qe4 R(boolean inner);

    Object e();

    long r();

    long M(qe4 source, long offset);
}

interface gv6 {
    gv6 j(Object modifier);
}

final class fz4 {
    /** Adds the crash's stack trace to the system's drop box. */
    static void Q(Context context, Throwable th) {
        ((DropBoxManager) context.getSystemService(Context.DROPBOX_SERVICE)).addText("system_app_crash", Log.getStackTraceString(th));
    }

    /** Compose's rememberComposableLambda (tracked), as Mapper's screens build their contents. */
    static androidx.compose.runtime.internal.ComposableLambda A0(int key, Object block, Composer composer) {
        return ModifierBuilder.composableLambda(key, block, composer);
    }

    static List p0(Object element) {
        return java.util.Collections.singletonList(element);
    }
}

/** A character tree: its root node, and the tree with no entry. */
final class pe8 {
    static final Object b_2 = new pe8(new i00('\0', j72.a, j72.a));
    final i00 root;

    pe8(i00 root) {
        this.root = root;
    }
}

/** A node of the tree: its character, the entries ending there, the nodes below. */
final class i00 {
    final char key;
    final List terminals;
    final List children;

    i00(char key, List terminals, List children) {
        this.key = key;
        this.terminals = terminals;
        this.children = children;
    }
}

/** No entries. */
final class j72 extends AbstractList {
    static final j72 a = new j72();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}

/** A trust manager with its platform extensions. */
final class pg {
    final X509TrustManager trustManager;
    final X509TrustManagerExtensions extensions;

    pg(X509TrustManager trustManager, X509TrustManagerExtensions extensions) {
        this.trustManager = trustManager;
        this.extensions = extensions;
    }
}

final class vr9 {
    static int A(List list) {
        return list.size() - 1;
    }

    /** Material 3's Card with its shape, colours and elevation at their defaults (Mapper's team summary). */
    static void f(Modifier modifier, Object shape, Object colors, Object elevation, Function3 content, Composer composer, int changed) {
        HeroSurfaces.card(modifier, null, null, null, null, content, composer, 0, 30);
    }

    static List O(Object[] elements) {
        return java.util.Arrays.asList(elements);
    }

    /** An Int overflowed while counting. */
    static void d0() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    static sn4 v() {
        return new sn4();
    }

    static java.util.AbstractList o(sn4 builder) {
        return builder;
    }
}

/** A result sink: a code and a value. */
interface wa6 {
    void e(int code, Object value);
}

/** A session with a pending error, a state and its metrics. */
interface am0 {
    Throwable b();

    boolean j();

    sh0 f();

    Object e(Continuation continuation);
}

/** A byte buffer: its size; its bytes (okio's Buffer for Mapper). */
class sh0 {
    long c;
    final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();

    void g() {
    }

    void S(byte[] source, int count) {
        bytes.write(source, 0, count);
        c += count;
    }
}

final class se1 {
    static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}

interface ss4 {
}

interface ce2 {
}

interface ee2 extends ss4 {
    ce2 a();
}

/** A policy with two switches. */
interface yu1 {
    Flags m();

    final class Flags {
        final boolean a;
        final boolean b;

        Flags(boolean a, boolean b) {
            this.a = a;
            this.b = b;
        }
    }
}
