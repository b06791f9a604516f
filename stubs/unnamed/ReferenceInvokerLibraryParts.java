// Stand-in: the library types of the bodies R8 merged into ReferenceInvoker beside the app's references, under the
// names R8 left: kotlin-reflect's member lists of a class (kinds 13 and 14), its check of a method against the names
// of Kotlin's operators (kind 12), its argument array of a call with defaults (kind 28), a lazy value (kind 11), and
// lifecycle's viewModelScope. Each has only the members those kinds call; no job reaches them: what the tree does
// not hold refuses.
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

/** lifecycle's viewModelScope. */
final class w59 {
    static CoroutineScope a(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}

/** A lazy value (kind 11). */
interface ch8 {
    Object M();
}

/** A Kotlin name: from a string, and its identifier (null for a special name). */
final class ec5 {
    static ec5 e(String name) {
        throw MapperLibrary.absent();
    }

    String b() {
        throw MapperLibrary.absent();
    }
}

/** The operator names and their sets, and the check of an identifier. */
final class uw5 {
    static ec5 a, b, c, d, e, f, g, h, i, j, k, l, n, o;
    static final Set x = Collections.emptySet();
    static final Set y = Collections.emptySet();
    static final Set z = Collections.emptySet();
    static final IdentifierCheck m = new IdentifierCheck();

    static final class IdentifierCheck {
        boolean d(String identifier) {
            throw MapperLibrary.absent();
        }
    }
}

/** A continuation's type, as a parameter's second type is checked against. */
interface o74 {
}

/** The class data: its members computed lazily, and its declared members. */
final class d64 {
    dx6 p;

    Collection a() {
        throw MapperLibrary.absent();
    }
}

/** A lazy computation. */
interface dx6 {
    Object invoke();
}

/** The reflection flags: whether only Kotlin members are wanted, and whether the lazy map is used. */
final class af8 {
    static boolean a;
    static boolean b;
}

/** A callable: whether it is fake, its parameters, its container. */
interface uw6 {
    boolean E();

    List a();

    Object i();
}

/** A function: its descriptor, parameters, caller and suspend flag. */
abstract class vw6 implements uw6 {
    Descriptor a;

    abstract List getParameters();

    abstract Caller h();

    abstract boolean isSuspend();

    interface Descriptor {
        boolean c();
    }

    interface Caller {
        Member b();
    }
}

/** A callable's checks: fake override, its class, and its visibility from a class. */
final class qg2 {
    static boolean g(uw6 callable) {
        throw MapperLibrary.absent();
    }

    static f64 e(uw6 callable) {
        throw MapperLibrary.absent();
    }

    static boolean f(f64 klass, uw6 callable) {
        throw MapperLibrary.absent();
    }
}

/** A member scope. */
interface j05 {
}

enum yz4 {
    DECLARED, INHERITED
}

/** KClassImpl's member lookups: of a scope, and the functions of a class. */
final class h64 {
    static Collection w(f64 klass, j05 scope, yz4 kind) {
        throw MapperLibrary.absent();
    }

    static Iterable v(f64 klass) {
        throw MapperLibrary.absent();
    }
}

/** A Java method as a Kotlin function. */
final class hz3 {
    hz3(f64 klass, Method method, Object receiver, Object descriptor) {
        throw MapperLibrary.absent();
    }

    String getName() {
        throw MapperLibrary.absent();
    }
}

/** The property names a function's name may stand for. */
final class jc2 {
    static List N(ec5 name) {
        throw MapperLibrary.absent();
    }
}

interface m74 extends x54 {
}

interface zw6 {
}

interface b74 {
}

interface xw6 extends x54, uw6 {
}

enum g74 {
    VALUE, CONTEXT, EXTENSION_RECEIVER
}

/** The lookup of a class's functions by name, for one candidate. */
final class i3 {
    i3(hz3 function, f64 klass, byte kind) {
    }

    Object invoke(Object name) {
        throw MapperLibrary.absent();
    }
}

/** Java fields as Kotlin properties: final, mutable; an enum's entries. */
final class nz3 implements x54 {
    nz3(f64 klass, Field field, Object receiver, Object descriptor) {
        throw MapperLibrary.absent();
    }

    @Override
    public Iterable getParameters() {
        throw MapperLibrary.absent();
    }
}

final class ez3 {
    ez3(f64 klass, Field field, Object receiver, Object descriptor) {
        throw MapperLibrary.absent();
    }
}

final class vy3 {
    vy3(f64 klass) {
        throw MapperLibrary.absent();
    }
}

/** A callable's value parameters. */
final class ic2 {
    static ArrayList I(x54 callable) {
        throw MapperLibrary.absent();
    }
}

/** Type equality. */
final class qb2 {
    static boolean F(q74 first, q74 second) {
        throw MapperLibrary.absent();
    }
}

final class y54 {
    static final Object k = null;
}

/** A type with its Java type computed lazily. */
interface s74 extends q74 {
}

/** A Kotlin type's Java type. */
final class vv8 {
    static Type w(q74 type, boolean forceWrapper) {
        throw MapperLibrary.absent();
    }
}

/** Whether a function has defaults to fill, and a type's default value. */
final class ww6 {
    static boolean h0(vw6 function) {
        throw MapperLibrary.absent();
    }

    static Object q(q74 type) {
        throw MapperLibrary.absent();
    }
}
