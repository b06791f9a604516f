// Stand-in: the library types of the bodies R8 merged into DispatchLambda2 beside the app's own (kotlinx.serialization's
// alternative names, a navigation back stack, Google identity's request, text selection handles, WorkManager's network
// constraint and database, Compose resources), under the names R8 left. Each has only the members those bodies call;
// no job reaches them, and their bodies are not in the first commit.
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** Function2 under its R8 name. */
interface uu2 extends Function2 {
}

/** A coroutine scope under its R8 name. */
interface re1 extends CoroutineScope {
}

/** CoroutineStart's values under their R8 holder. */
final class ue1 {
    static final CoroutineStart UNDISPATCHED = CoroutineStart.UNDISPATCHED;
}

/** A back stack: its lock and its entries' state. */
final class wc5 {
    final Object a = new Object();
    s38 b;
}

/** A back stack entry. */
final class rc5 {
}

/** A state flow: its value, and updateState(expected, value). */
final class s38 {
    private Object value;

    Object getValue() {
        return value;
    }

    void l(Object expected, Object update) {
        value = update;
    }
}

/** A session handle. */
final class an {
}

/** The session's launch body. */
final class v6 {
    v6(Object session, Object completion, byte kind) {
    }
}

/** A serial descriptor: its element count, an element's annotations and name, its kind. */
interface mm7 {
    int e();

    List g(int index);

    String f(int index);

    Object p();
}

/** kotlinx.serialization's JsonNames annotation. */
interface z14 {
    String[] names();
}

/** The naming strategy check of a Json configuration. */
final class a24 {
    static void d(Object json, mm7 descriptor) {
    }
}

/** SerialKind.ENUM. */
final class rm7 {
    static final Object l = kotlinx.serialization.descriptors.SerialKind.ENUM.INSTANCE;
}

/** emptyMap. */
final class k72 {
    static final Map a = new LinkedHashMap<>();
}

/** A blocking request's scope, its request and result. */
final class ie1 {
}

final class i06 {
}

final class vk0 {
}

final class x43 {
    x43(i06 request, Object completion, byte kind) {
    }
}

final class s03 {
    static final Object a = new Object();
}

/** Google identity: the launcher of its request, its client, the request's builder and task. */
final class ex4 {
}

interface r13 {
    lba b(int method, Object request);
}

final class vj9 {
}

final class gj9 implements r13 {
    gj9(Activity activity, vj9 options) {
    }

    @Override
    public lba b(int method, Object request) {
        throw new UnsupportedOperationException("Google identity is not on the class path");
    }
}

final class yy2 {
    yy2(int kind) {
    }
}

final class ag8 {
    oh2[] a;
    Object d;
    int c;

    static ag8 b() {
        return new ag8();
    }

    Object a() {
        return this;
    }
}

final class vq5 {
    vq5(r13 client, yy2 query, byte kind) {
    }
}

final class lba {
    lba e(Object executor, Object listener) {
        return this;
    }

    lba o(Object listener) {
        return this;
    }
}

final class w83 {
    w83(ex4 launcher, byte kind) {
    }
}

final class ql {
    ql(w83 onSuccess, byte kind) {
    }
}

final class cg8 {
    static final Object a = new Object();
}

/** A result and its success form with the value. */
class hs7 {
}

final class gs7 extends hs7 {
    Object a;
}

final class er7 {
}

/** Text selection: a manager, its bounds and handles, offsets, layout. */
final class jk7 {
    jj7 j() {
        return null;
    }

    g33 i() {
        return null;
    }
}

final class jj7 {
    Object a;
    Object b;
}

enum g33 {
    SelectionStart, SelectionEnd, Cursor
}

final class kk7 {
    static final int[] $SwitchMap$unnamed$g33 = { 1, 2, 3 };
}

final class gj8 {
    static final int[] $SwitchMap$unnamed$g33 = { 1, 2, 3 };
}

final class ku3 {
    long a;

    static boolean b(long first, long second) {
        return first == second;
    }
}

final class pq5 {
    final long a;

    pq5(long a) {
        this.a = a;
    }
}

final class bp {
    String b = "";
}

final class ej8 {
    gb5 q;
    ol4 d;
    OffsetMapping b;

    pq5 g() {
        return null;
    }

    bp k() {
        return null;
    }

    Range l() {
        return new Range();
    }

    static final class Range {
        long b;
    }

    interface OffsetMapping {
        int k(int offset);
    }
}

final class ol4 {
    Layout a;

    gk8 d() {
        return null;
    }

    static final class Layout {
        bp a;
    }
}

final class gk8 {
    fk8 a;

    long d(long position) {
        return position;
    }
}

final class fk8 {
    v85 b;

    float e(int line) {
        return 0f;
    }

    float f(int line) {
        return 0f;
    }
}

final class v85 {
    int d(int offset) {
        return 0;
    }

    float f(int line) {
        return 0f;
    }

    float b(int line) {
        return 0f;
    }
}

/** An event bus and its event. */
final class mt6 {
    Sink i;

    interface Sink {
        void a(gt6 event);
    }
}

final class gt6 {
}

/** A text input's commit kind. */
enum qh6 {
    REPLACE
}

/** WorkManager's shared network callback and its holders. */
final class zg5 {
}

final class ys7 {
    static ConnectivityManager.NetworkCallback a;
    static final Object b = new Object();
    static final Map c = new LinkedHashMap<>();
    static Object d;
    static boolean e;
    static Object f;
}

final class lt4 {
    static Logger e() {
        return (tag, message) -> android.util.Log.d(tag, message);
    }

    interface Logger {
        void a(String tag, String message);
    }
}

final class ld9 {
    static final String a = "WM-NetworkRequestConstraintController";
}

/** WorkManager's constraint tracker and its listener. */
interface ly7 {
    void removeListener(mg2 listener);
}

interface mg2 {
}

/** A database operation. */
interface qs extends Function1 {
}

/** A status value. */
final class y16 {
}

/** A regex and matchEntire's result. */
final class xx6 {
    Pattern a;
}

/** A flow and its sharing. */
final class zi7 {
}

final class c96 {
    static final Object a = new Object();
}

/** The undispatched launch body. */
final class jj8 {
    jj8(byte kind, Object completion, Function1 block) {
    }
}

/** A resource holder's configuration, and the holder. */
final class a09 {
}

final class w06 {
    w06(Resources resources, a09 config) {
    }
}
