// Stand-in: the library types of the code R8 merged into Mapper beside the app's screens, under the names R8 left,
// with the members called: kotlin-reflect's type approximation and substitution, kotlinx-metadata's type and
// annotation reading, Compose material tokens and card elevation, CardView's background, okio's file metadata,
// Room's FTS trigger names, Glance's callback parameters, the ICU break iterator, and a codec name lookup. No job
// reaches them: what the tree does not hold refuses.
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.Pair;

final class MapperLibrary {
    /**
     * Every member in this file that throws this does none of the library's work: where the
     * library would return a type, class, annotation or result, this stub throws
     * UnsupportedOperationException instead.
     */
    static RuntimeException absent() {
        return new UnsupportedOperationException("this library code is not in the tree");
    }
}

// ---- Compose material tokens (Mapper's constants) ----

final class kd0 {
    kd0(float value) {
    }
}

final class jd0 {
    jd0(float value) {
    }
}

final class i41 extends MergedBody {
    i41(byte kind) {
        super(kind);
    }
}

enum vr7 {
    CornerLarge
}

final class pu1 extends MergedBody {
    pu1(byte kind) {
        super(kind);
    }
}

final class ss9 {
    ss9(pu1 content, byte kind) {
    }
}

final class bc5 extends MergedBody {
    bc5(byte kind) {
        super(kind);
    }
}

final class gh6 {
}

final class gy7 extends MergedBody {
    gy7(byte kind) {
        super(kind);
    }
}

final class zx7 {
}

final class c17 extends MergedBody {
    c17(byte kind) {
        super(kind);
    }
}

// ---- CardView's background ----

final class mh2 {
    Object b;
    Object c;

    void Z(int left, int top, int right, int bottom) {
        throw MapperLibrary.absent();
    }
}

final class w67 {
    float a;
    float e;
    boolean f;
    boolean g;

    void b(Object bounds) {
        throw MapperLibrary.absent();
    }

    void invalidateSelf() {
        throw MapperLibrary.absent();
    }
}

interface ys0 {
    boolean getUseCompatPadding();

    boolean getPreventCornerOverlap();
}

// ---- kotlin-reflect's types ----

interface m64 {
}

interface uc4 {
    List A();

    boolean N();

    Object b0();

    pt8 K();
}

interface pt8 {
    List getParameters();
}

interface is0 extends pt8 {
    tu8 B();
}

final class mm2 {
}

enum r39 {
    INVARIANT, IN_VARIANCE, OUT_VARIANCE
}

interface lu8 {
    r39 k();
}

final class ht8 {
    final lu8 a;
    final uc4 b;
    final uc4 c;

    ht8(lu8 a, uc4 b, uc4 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}

interface tu8 {
    r39 a();

    uc4 b();

    boolean c();
}

final class uu8 implements tu8 {
    private final uc4 type;
    private final r39 variance;

    uu8(uc4 type) {
        this(type, r39.INVARIANT);
    }

    uu8(uc4 type, r39 variance) {
        this.type = type;
        this.variance = variance;
    }

    @Override
    public r39 a() {
        return variance;
    }

    @Override
    public uc4 b() {
        return type;
    }

    @Override
    public boolean c() {
        return false;
    }
}

final class jy {
    final Object a;
    final Object b;

    jy(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}

/** A type checker's equality. */
final class wc4 {
    static final wc4 a = new wc4();

    boolean b(uc4 first, uc4 second) {
        throw MapperLibrary.absent();
    }
}

final class za4 {
    static boolean F(uc4 type) {
        throw MapperLibrary.absent();
    }

    static boolean y(uc4 type) {
        throw MapperLibrary.absent();
    }

    static void a(int parameter) {
        throw MapperLibrary.absent();
    }
}

final class c68 {
    static uc4 n(uc4 type, List arguments, Object annotations, int mask) {
        throw MapperLibrary.absent();
    }
}

final class ql1 {
    /** DispatchLambda2's regex find from an index: the match, or null. */
    static Object x(java.util.regex.Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? matcher.group() : null;
    }

    static Class I(z54 type) {
        return ((KClassRef) type).type;
    }

    static uc4 N(uc4 type) {
        throw MapperLibrary.absent();
    }

    static uc4 e0(uc4 type) {
        throw MapperLibrary.absent();
    }
}

final class d38 {
    static uc4 n(Object type, uc4 original) {
        throw MapperLibrary.absent();
    }
}

final class hu8 {
    /** coerceIn, as DispatchLambda2 calls it. */
    static int A(int value, int min, int max) {
        // Unlike Kotlin's coerceIn, which throws IllegalArgumentException when min is greater than
        // max, this returns min in that case; for example A(5, 10, 3) gives max(10, min(3, 5)) =
        // 10.
        return Math.max(min, Math.min(max, value));
    }

    static float z(float value, float min, float max) {
        // As with the int form, when min exceeds max this returns min instead of throwing
        // IllegalArgumentException as Kotlin's coerceIn does.
        return Math.max(min, Math.min(max, value));
    }

    static Object I(uc4 lower, uc4 upper) {
        throw MapperLibrary.absent();
    }
}

final class fv8 {
    static uc4 i(uc4 type, boolean nullable) {
        throw MapperLibrary.absent();
    }

    static boolean c(uc4 type, Object predicate, Object visited) {
        throw MapperLibrary.absent();
    }
}

/** A type's built-ins: its nothing and nullable any. */
final class TypeBounds {
    uc4 o() {
        throw MapperLibrary.absent();
    }

    uc4 p() {
        throw MapperLibrary.absent();
    }
}

final class m28 {
    static TypeBounds m(uc4 type) {
        throw MapperLibrary.absent();
    }
}

final class ev1 {
    static TypeBounds e(lu8 parameter) {
        throw MapperLibrary.absent();
    }
}

interface yu8 {
    boolean e();
}

final class hs0 implements yu8 {
    @Override
    public boolean e() {
        return true;
    }
}

final class zu8 extends Exception {
}

final class av8 {
    av8(yu8 substitution) {
    }

    static void a(int parameter) {
        throw MapperLibrary.absent();
    }

    static r39 b(r39 parameterVariance, r39 projectionVariance) {
        throw MapperLibrary.absent();
    }

    tu8 i(tu8 projection, Object parameter, int depth) {
        throw MapperLibrary.absent();
    }
}

// ---- kotlinx-metadata's types and annotations ----

final class tw0 {
    tw0(yr2 packageName, yr2 className, boolean local) {
    }

    Object a() {
        throw MapperLibrary.absent();
    }
}

final class yr2 {
    yr2(String name) {
    }
}

final class d29 {
    static Class l(ClassLoader loader, tw0 id, int mask) {
        throw MapperLibrary.absent();
    }

    static Class e(Class component) {
        throw MapperLibrary.absent();
    }

    static boolean i(q74 type) {
        throw MapperLibrary.absent();
    }

    static Object f(java.lang.reflect.Type type) {
        throw MapperLibrary.absent();
    }
}

final class tv6 {
    static final Map b = Collections.emptyMap();
}

final class fa0 {
    String a;
    String b;
}

final class la0 {
    String a;
    String b;
}

final class qc4 extends RuntimeException {
    qc4(String message, int mask) {
        super(message);
    }
}

final class zr9 {
    /** DispatchLambda2's text selection handle position: the position as given. */
    static long K(jk7 manager, long position, Object anchor) {
        return position;
    }

    static Object y(Class annotation, Map arguments) {
        throw MapperLibrary.absent();
    }
}

final class e94 {
    String a;
    Map b;
}

class y94 {
}

final class f94 extends y94 {
    e94 a;
}

final class g94 extends y94 {
    String a;
    int b;
}

final class h94 extends y94 {
    ArrayList a;
}

final class m94 extends y94 {
    String a;
    String b;
}

final class p94 extends y94 {
    String a;
}

final class u94 extends y94 {
    Object a;
}

final class v94 extends y94 {
    Object a;
}

final class w94 extends y94 {
    Object a;
}

final class x94 extends y94 {
    Object a;
}

final class q94 extends y94 {
    Object a() {
        throw MapperLibrary.absent();
    }
}

interface x54 {
    Iterable getParameters();

    default String getName() {
        throw MapperLibrary.absent();
    }

    default q74 getReturnType() {
        throw MapperLibrary.absent();
    }
}

interface yw6 {
    String getName();

    q74 v();

    /** The parameter's kind, whether it is optional, its index, and whether it is vararg-like (ReferenceInvoker kinds 14 and 28). */
    default g74 t() {
        throw MapperLibrary.absent();
    }

    default boolean B() {
        throw MapperLibrary.absent();
    }

    default int r() {
        throw MapperLibrary.absent();
    }

    default boolean F() {
        throw MapperLibrary.absent();
    }
}

interface q74 {
    m64 A();

    List z();
}

final class y74 {
    q74 b;
}

final class x28 {
    static final q74 a = null;
    static final q74 e = null;
}

final class fc2 {
    /** kotlinx.serialization.json's exception with a message (DispatchLambda2). */
    static RuntimeException v(String message) {
        return new kotlinx.serialization.SerializationException(message);
    }

    static z54 F(q74 type) {
        throw MapperLibrary.absent();
    }
}

final class u68 {
    static boolean K(String text, String prefix, boolean ignoreCase) {
        // Kotlin's startsWith with ignoreCase compares each character pair by its upper and lower
        // case, without a locale. This lowercases both whole strings with the default locale, so
        // results can differ under locales with special casing rules, such as Turkish dotted and
        // dotless i.
        return ignoreCase ? text.toLowerCase().startsWith(prefix.toLowerCase()) : text.startsWith(prefix);
    }
}

/** A type as kotlinx-metadata reads it. */
class p1 {
    /** The computation of its Java type (ReferenceInvoker kind 28). */
    dx6 a;
}

final class sv7 extends p1 {
    final m64 b;
    final List c;
    final boolean d;
    final ih4 e;
    final p1 f;
    final boolean g;
    final boolean h;
    final boolean i;
    final v95 j;

    sv7(m64 classifier, List arguments, boolean nullable, ih4 annotations, p1 outer, boolean definitelyNotNull, boolean nothing,
            boolean suspend, v95 descriptor, eu2 changeNullability) {
        this.b = classifier;
        this.c = arguments;
        this.d = nullable;
        this.e = annotations;
        this.f = outer;
        this.g = definitelyNotNull;
        this.h = nothing;
        this.i = suspend;
        this.j = descriptor;
    }
}

final class lm2 extends p1 {
    lm2(p1 lower, p1 upper, boolean definitelyNotNull, eu2 changeNullability) {
    }
}

/** Function0 under its R8 name. */
interface eu2 extends kotlin.jvm.functions.Function0 {
}

/** A lazy value. */
interface ih4 extends kotlin.Lazy {
}

interface v95 {
}

final class oa4 {
    oa4 d;
    ja4 f;
    Object g;

    te2 a() {
        throw MapperLibrary.absent();
    }
}

final class ja4 {
    oa4 a;
    String b;
}

interface qu8 {
    m64 a(int id);
}

final class aa4 extends te2 {
    String c;
}

final class ba4 extends te2 {
    String c;
}

final class ca4 extends te2 {
    int c;
}

final class r74 implements m64 {
    r74(Object id) {
    }
}

final class za2 implements m64 {
    za2(int id) {
    }
}

final class jm7 {
    static List j0(Object sequence) {
        throw MapperLibrary.absent();
    }

    static Object f0(oa4 type, Object selector) {
        throw MapperLibrary.absent();
    }
}

final class e02 {
    e02(Object source, Object transform, byte kind) {
    }
}

final class km2 {
    km2(Object source, Object first, Object second) {
    }
}

final class xk {
    static final Object v = new Object();
    static final Object w = new Object();
    static final Object h = new Object();
}

final class hm7 {
    static final Object a = new Object();
}

final class yc1 {
    yc1(ClassLoader loader, qu8 reader, eu2 changeNullability, kotlin.jvm.internal.Ref.ObjectRef result) {
    }
}

final class h3 implements kotlin.jvm.functions.Function0 {
    h3(oa4 type, ClassLoader loader, byte kind) {
    }

    @Override
    public Object invoke() {
        throw MapperLibrary.absent();
    }
}

/** Kotlin's LazyThreadSafetyMode. */
enum yk4 {
    PUBLICATION,
    NONE
}

final class wz3 {
    static final Map l = Collections.emptyMap();
}

final class dj0 {
    static v95 c(z54 type) {
        throw MapperLibrary.absent();
    }
}

/** A flag of a type's metadata. */
final class MetadataFlag {
    boolean S(oa4 type, Object property) {
        throw MapperLibrary.absent();
    }
}

final class z20 {
    static final Object[] a = new Object[64];
    static final MetadataFlag y = new MetadataFlag();
    static final MetadataFlag z = new MetadataFlag();
    static final MetadataFlag A = new MetadataFlag();

    static c79 c(ma4 property) {
        throw MapperLibrary.absent();
    }
}

final class ia4 {
}

final class j54 {
    static final ia4 c = new ia4();
    boolean a;
}

enum ta4 {
    INVARIANT, IN, OUT
}

enum c84 {
    INVARIANT, IN, OUT
}

enum c79 {
    INTERNAL, PRIVATE, PROTECTED, PUBLIC, PRIVATE_TO_THIS, LOCAL
}

enum d84 {
    INTERNAL, PRIVATE, PROTECTED, PUBLIC
}

// ---- kotlin-reflect's JVM signatures ----

interface ma4 {
}

interface p64 {
}

abstract class f64 implements p64 {
    /** kotlin-reflect's KClassImpl as ReferenceInvoker kinds 13 and 14 read it: its data, Java class, descriptor and supertypes. */
    ih4 c;
    Class b;

    abstract z94 Z();

    abstract boolean b0();

    abstract Class r();

    abstract ji4 Y();

    abstract Iterable e();
}

/** A class descriptor: its static scope's owner and its member scope. */
interface ji4 {
    ki4 Z();

    j05 K();
}

interface ki4 {
    j05 J();
}

interface z94 {
}

final class f74 implements p64 {
    kotlin.Lazy c;
    Class b;
}

interface e74 {
    ax6 b();
}

final class HeaderKind {
    ab4 a;
}

final class ax6 {
    HeaderKind b;
}

enum ab4 {
    CLASS, FILE_FACADE, MULTIFILE_CLASS_PART
}

final class e44 {
}

final class q34 {
    Object c;
    String d;
}

final class JvmSignatures {
    e44 c;
    q34 b;
}

final class ModuleName {
    String b;
}

final class v24 {
    static String a(Object name) {
        throw MapperLibrary.absent();
    }

    static String b(Object name) {
        throw MapperLibrary.absent();
    }
}

final class NameMangler {
    String e(String name, String replacement) {
        throw MapperLibrary.absent();
    }
}

final class hc5 {
    static final NameMangler a = new NameMangler();
}

final class da4 {
    Object f;
    List b;
}

final class o34 {
    static final ia4 b = new ia4();
    e44 a;
}

enum aq0 {
    NO_RECEIVER
}

final class nb4 {
    nb4(p64 container, String signature, aq0 receiver, da4 descriptor) {
    }
}

interface vp extends Iterable {
    Object v(yr2 name);
}

interface kp {
    Object g();
}

final class nt8 {
    nt8(boolean enabled, boolean first, boolean second, cv1 mode, zc4 options, ad4 defaults) {
    }
}

final class cv1 {
    static final cv1 A = new cv1();
}

final class zc4 {
    static final zc4 j = new zc4();
}

final class ad4 {
    static final ad4 l = new ad4();
}

// ---- okio's file metadata ----

final class d18 {
    d18(sh0 source) {
    }
}

interface r56 {
}

interface nj2 {
}

interface xj2 {
    nj2 o(r56 path);
}

final class e37 {
    static void l(Object value, String message) {
        throw new java.io.UncheckedIOException(new java.io.FileNotFoundException(message + value));
    }
}

// ---- Room's FTS triggers ----

interface xa8 extends AutoCloseable {
    boolean n();

    String f(int column);
}

interface oa8 {
    xa8 a(String sql);
}

final class sn4 extends ArrayList {
}

interface rn4 extends ListIterator {
}

final class fca {
    static void q(oa8 connection, String sql) {
        throw MapperLibrary.absent();
    }
}

// ---- Glance's callback parameters ----

final class ComponentHolder {
    ComponentName b;
}

final class vq8 {
    ComponentHolder n;
    int b;
}

interface e8 {
}

final class t95 implements e8 {
    final LinkedHashMap a = new LinkedHashMap();
}

final class c8 {
    final String a;

    c8(String name) {
        this.a = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c8 && ((c8) other).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}

final class fs0 {
    static t95 t0() {
        return new t95();
    }
}

final class sf0 {
    static Bundle i(Pair[] pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }
}

// ---- The text break iterator and a codec's name ----

final class l4 {
    static l4 e;
    BreakIterator d;

    l4(byte kind) {
    }
}

interface yl0 {
}

final class NameCheck {
    boolean d(String name) {
        return false;
    }
}

final class fg9 {
    static final NameCheck a = new NameCheck();

    static String b(String name) {
        return name == null ? null : name.trim().toLowerCase();
    }
}

final class a52 {
    static final NameCheck c = new NameCheck();

    a52(yl0 source, String name) {
    }
}
