/*
 * Routes one no-argument invoke() call to one of 29 numbered behaviors or a default one, chosen by
 * the kind byte fixed at construction. Each branch casts the inherited receiver to the type it
 * expects, so kind and receiver must agree or a ClassCastException follows. Most branches start
 * work on a view model, either by calling it directly, by updating its state flow, or by passing a
 * newly built task to s3a.A, runGuarded, updateState or SafeLauncher.launch, and they return
 * ay8.a. The branches for kinds 11, 12, 13, 14 and 28 compute and return a value instead. The
 * constructors give the superclass the name and signature recorded for the reference, and for
 * MainActivity and f64 receivers they derive that name from kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lordalin.netcage.MainActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Metadata;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.concurrent.CancellationException;

/**
 * Extends CallableRef, whose receiver field every branch reads and casts, and implements eu2
 * through the single invoke() below.
 */
public final class ReferenceInvoker extends CallableRef implements eu2 {

    // Selects which referenced function invoke() runs.
    public final byte kind;

    /**
     * Everything invoke() needs comes from receiver and kind. The result is ay8.a for action
     * branches and the computed object for the computing ones, so a caller must know the kind to
     * interpret what comes back.
     */
    @Override
    public final Object invoke() {
        // Fallback HashMap capacity, used only by kind 13 when the member map holds fewer than
        // three entries.
        int defaultCapacity = 3;
        // Shared return value for every branch that acts rather than computes.
        Object unit = ay8.a;
        // Any kind not listed, including negative bytes, falls to the default branch, which casts
        // the receiver to SettingsViewModel2.
        switch (this.kind) {
            // Kind 0 wraps a ViewModelAction (variant 0) in a SuspendTaskDispatcher and hands it
            // to runGuarded together with ActionResult.FAMILY_FAILED.
            case 0:
                {
                    AccountViewModel viewModel = (AccountViewModel) this.receiver;
                    // The null and the variant byte are passed to ViewModelAction unchanged; kind
                    // 18 builds the same class with variant 3.
                    ViewModelAction action = new ViewModelAction(viewModel, null, (byte) 0);
                    SuspendTaskDispatcher wrapped = new SuspendTaskDispatcher(action, viewModel, null);
                    viewModel.runGuarded(ActionResult.FAMILY_FAILED, wrapped);
                    return unit;
                }
            // Kind 1 simply delegates to reload().
            case 1:
                ((AccountViewModel) this.receiver).reload();
                return unit;
            // Kind 2 starts an AccountSyncTask (variant 1) with the pub value and the account
            // token. Nothing starts unless pub is set, the account is an AccountInfo and its token
            // is non-null. Kind 3 follows the same flow with pri and variant 0.
            case 2:
                {
                    AccountViewModel viewModel = (AccountViewModel) this.receiver;
                    MutableStateFlow state = viewModel.getState();
                    String pub = ((AccountCloudState) state.getValue()).pub;
                    if (pub != null) {
                        AccountResult account = ((AccountCloudState) state.getValue()).account;
                        AccountInfo info;
                        // Any other account result, including null, leaves info null, and the
                        // launch is skipped.
                        if (account instanceof AccountInfo) {
                            info = (AccountInfo) account;
                        } else {
                            info = null;
                        }
                        if (info != null) {
                            String token = info.token;
                            if (token != null) {
                                // s3a.A receives w59.a(viewModel) first and 3 last. The value it
                                // returns is discarded here, unlike in kind 6, which keeps it.
                                s3a.A(w59.a(viewModel), null, null,
                                        new AccountSyncTask(viewModel, pub, token, null, (byte) 1), 3);
                            }
                        }
                    }
                    return unit;
                }
            case 3:
                {
                    AccountViewModel viewModel = (AccountViewModel) this.receiver;
                    MutableStateFlow state = viewModel.getState();
                    String pri = ((AccountCloudState) state.getValue()).pri;
                    // Same guards as kind 2, but keyed on pri; the task's variant byte 0 is what
                    // distinguishes it from kind 2's variant 1.
                    if (pri != null) {
                        AccountResult account = ((AccountCloudState) state.getValue()).account;
                        AccountInfo info;
                        if (account instanceof AccountInfo) {
                            info = (AccountInfo) account;
                        } else {
                            info = null;
                        }
                        if (info != null) {
                            String token = info.token;
                            if (token != null) {
                                s3a.A(w59.a(viewModel), null, null,
                                        new AccountSyncTask(viewModel, pri, token, null, (byte) 0), 3);
                            }
                        }
                    }
                    return unit;
                }
            // Kind 4 cancels unconditionally through the view model; kind 9 makes the same call
            // only when progress is set.
            case 4:
                ((IconSyncViewModel) this.receiver).cancelSync();
                return unit;
            case 5:
                {
                    // Kind 5 replaces the state with a copy of the current value. The final
                    // integer passed to copy is fixed here and differs from the one kind 9 uses.
                    MutableStateFlow state = ((IconSyncViewModel) this.receiver).state;
                    Object value;
                    // compareAndSet fails if another writer changed the state after getValue, so
                    // the loop re-reads and rebuilds the copy until the swap succeeds; a plain
                    // setValue could overwrite a concurrent update. The loop body is empty because
                    // all the work happens in the condition.
                    while (!state.compareAndSet(value = state.getValue(),
                            IconSyncState.copy((IconSyncState) value, null, null, null, null, null, null, false, null, null,
                            null, null, null, false, false, false, null, null, false, null, null, null, null, null,
                            7864319))) {}
                    return unit;
                }
            case 6:
                {
                    // Kind 6 restarts the sync. Any job still held in syncJob is cancelled first,
                    // so only the newest job started here stays tracked. Cancelling a job that has
                    // already completed has no effect.
                    IconSyncViewModel viewModel = (IconSyncViewModel) this.receiver;
                    Job job = viewModel.syncJob;
                    if (job != null) {
                        job.cancel((CancellationException) null);
                    }

                    // The Job returned by s3a.A is stored so that the next restart can cancel it.
                    viewModel.syncJob = s3a.A(w59.a(viewModel), null, null,
                            new IconSyncTask(viewModel, null, (byte) 1), 3);
                    return unit;
                }
            case 7:
                {
                    IconSyncViewModel viewModel = (IconSyncViewModel) this.receiver;
                    // Kind 7 asks the view model to load the USERS section.
                    viewModel.loadSection(AdminSection.USERS);
                    return unit;
                }
            case 8:
                {
                    IconSyncViewModel viewModel = (IconSyncViewModel) this.receiver;
                    // Kind 8 takes a single snapshot, so the loading flag and the target both come
                    // from the same value. That snapshot and the target are handed to a
                    // CoroutineTask (variant 3).
                    IconSyncState value = (IconSyncState) viewModel.state.getValue();
                    String target = value.target;
                    // Nothing starts while loading is true or while target is null; for example, a
                    // repeated trigger during loading is ignored.
                    if (!value.loading && target != null) {
                        s3a.A(w59.a(viewModel), null, null,
                                new CoroutineTask(viewModel, value, target, null, (byte) 3), 3);
                    }
                    return unit;
                }
            case 9:
                {
                    IconSyncViewModel viewModel = (IconSyncViewModel) this.receiver;
                    MutableStateFlow state = viewModel.state;
                    // Kind 9 cancels only when progress is non-null. It then applies the same
                    // retrying compareAndSet copy as kind 5, with a different final integer.
                    if (((IconSyncState) state.getValue()).progress != null) {
                        viewModel.cancelSync();
                    }
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            IconSyncState.copy((IconSyncState) value, null, null, null, null, null, null, false, null, null,
                            null, null, null, false, false, false, null, null, false, null, null, null, null, null,
                            8387071))) {}
                    return unit;
                }
            // Kind 10, which the Runnable constructor sets, runs the receiver and returns ay8.a.
            case 10:
                ((Runnable) this.receiver).run();
                return unit;
            case 11:
                // Kind 11 returns the callee's own result instead of ay8.a.
                return ((ch8) this.receiver).M();
            case 12:
                {
                    // Kind 12 is a predicate over a reflected Method and returns a boxed boolean.
                    // Static methods are rejected. Non-static ones are compared by name against
                    // the uw5 constants, and each constant has its own rule on arity, varargs and
                    // types.
                    Method method = (Method) this.receiver;
                    boolean matches;
                    // Two nested labels encode the outcome. break decided leaves with matches
                    // already set, while break rejected falls through to matches = false. A name
                    // that equals a constant but fails that constant's rule also falls out of the
                    // rejected block and yields false.
                    decided: {
                        rejected: {
                            if (!Modifier.isStatic(method.getModifiers())) {
                                // The name is wrapped once through ec5.e, so every comparison
                                // below uses ec5 equality and set membership rather than raw
                                // strings.
                                ec5 name = ec5.e(method.getName());
                                int paramCount = method.getParameterTypes().length;
                                boolean varArgs = method.isVarArgs();
                                // uw5.i accepts any arity of at least one, varargs included. For
                                // example, a one-parameter method passes and a no-parameter one is
                                // rejected.
                                if (name.equals(uw5.i)) {
                                    if (paramCount >= 1) {
                                        matches = true;
                                        break decided;
                                    }
                                } else if (name.equals(uw5.j)) {
                                    if (paramCount >= 2 && !varArgs) {
                                        matches = true;
                                        break decided;
                                    }
                                } else if (name.equals(uw5.a)) {
                                    if (!varArgs && paramCount == 2) {
                                        Class<?> secondParam = method.getParameterTypes()[1];
                                        if (secondParam.isAssignableFrom(o74.class)) {
                                            matches = true;
                                            break decided;
                                        }
                                    }
                                } else if (name.equals(uw5.b)) {
                                    if (!varArgs && paramCount == 3) {
                                        Class<?> secondParam = method.getParameterTypes()[1];
                                        if (secondParam.isAssignableFrom(o74.class)) {
                                            matches = true;
                                            break decided;
                                        }
                                    }
                                } else {
                                    // Every name not handled above, uw5.c included, lands here.
                                    // uw5.c skips the inner block and gets the same two-parameter
                                    // o74 check as uw5.a.
                                    if (!name.equals(uw5.c)) {
                                        // uw5.g bypasses every check in the block and reaches
                                        // matches = true with any signature.
                                        if (!name.equals(uw5.g)) {
                                            Class<Boolean> booleanType = boolean.class;
                                            if (name.equals(uw5.f)) {
                                                // uw5.f needs exactly one non-varargs parameter, and
                                                // its return type must pass sw3.P against
                                                // boolean.class.
                                                if (paramCount != 1 || varArgs
                                                        || !sw3.P(method.getReturnType(), booleanType)) {
                                                    break rejected;
                                                }
                                            } else if (name.equals(uw5.h)) {
                                                // uw5.h and uw5.k accept only methods with zero
                                                // parameters; uw5.l also requires a boolean return.
                                                if (paramCount != 0) {
                                                    break rejected;
                                                }
                                            } else if (name.equals(uw5.k)) {
                                                if (paramCount != 0) {
                                                    break rejected;
                                                }
                                            } else if (name.equals(uw5.l)) {
                                                if (paramCount != 0 || !sw3.P(method.getReturnType(), booleanType)) {
                                                    break rejected;
                                                }
                                            } else if (name.equals(uw5.d)) {
                                                // uw5.d needs exactly one parameter, and sw3.P must
                                                // report that parameter's type equal to
                                                // Object.class.
                                                if (paramCount != 1
                                                        || !sw3.P(method.getParameterTypes()[0], Object.class)) {
                                                    break rejected;
                                                }
                                            } else {
                                                // uw5.e decides on the spot: true for an int return
                                                // with one non-varargs parameter, otherwise
                                                // rejected.
                                                if (name.equals(uw5.e)) {
                                                    if (sw3.P(method.getReturnType(), int.class) && paramCount == 1
                                                            && !varArgs) {
                                                        matches = true;
                                                        break decided;
                                                    }
                                                    break rejected;
                                                }
                                                // Set membership rules: names in uw5.y take exactly
                                                // one non-varargs parameter, and names in uw5.x take
                                                // none.
                                                if (uw5.y.contains(name)) {
                                                    if (paramCount != 1 || varArgs) {
                                                        break rejected;
                                                    }
                                                } else if (uw5.x.contains(name)) {
                                                    if (paramCount != 0) {
                                                        break rejected;
                                                    }
                                                } else {
                                                    // uw5.n and uw5.o match when the return type is the
                                                    // declaring class or a subtype of it, whatever the
                                                    // parameters are.
                                                    if (name.equals(uw5.n) || name.equals(uw5.o)) {
                                                        matches = method.getDeclaringClass()
                                                                .isAssignableFrom(method.getReturnType());
                                                        break decided;
                                                    }
                                                    // Names outside uw5.z are decided by uw5.m.d on the
                                                    // identifier string. When ec5.b yields null there is
                                                    // nothing to test, and the method is rejected.
                                                    if (!uw5.z.contains(name)) {
                                                        String identifier = name.b();
                                                        if (identifier == null) {
                                                            break rejected;
                                                        }
                                                        matches = uw5.m.d(identifier);
                                                        break decided;
                                                    }
                                                    // Names in uw5.z require a void return and exactly
                                                    // one non-varargs parameter.
                                                    if (!sw3.P(method.getReturnType(), void.class) || paramCount != 1
                                                            || varArgs) {
                                                        break rejected;
                                                    }
                                                }
                                            }
                                        }
                                        // Shared success exit for every name whose check above did
                                        // not break out.
                                        matches = true;
                                        break decided;
                                    }
                                    // Only uw5.c reaches this point, and it applies uw5.a's
                                    // two-parameter o74 rule.
                                    if (!varArgs && paramCount == 2) {
                                        Class<?> secondParam = method.getParameterTypes()[1];
                                        if (secondParam.isAssignableFrom(o74.class)) {
                                            matches = true;
                                            break decided;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached by every break rejected and by any branch whose condition fails
                        // without breaking, such as the static-method case.
                        matches = false;
                    }
                    return matches;
                }
            case 13:
                {
                    // Kind 13 computes a member collection for the f64 receiver, picking one of
                    // two strategies from the af8 flags and b0().
                    f64 klass = (f64) this.receiver;
                    ih4 data = klass.c;
                    AbstractList members;
                    // The filtering path runs only when af8.b is set, af8.a is clear and b0() is
                    // false; any other combination takes the scope-based else branch.
                    if (af8.b && !af8.a && !klass.b0()) {
                        dx6 lazyMembers = ((d64) data.getValue()).p;
                        // The lazy member map is produced by invoke() and then copied, with some
                        // entries filtered out, into a new map.
                        Map map = (Map) lazyMembers.invoke();
                        Class jClass = klass.r();
                        // Whether the Java class carries kotlin.Metadata decides whether the first
                        // skip rule below applies.
                        boolean isKotlinClass = jClass.getAnnotation(Metadata.class) != null;
                        int size = map.size();
                        // For three or more entries the capacity is size + size/3 + 1, enough to
                        // stay under HashMap's default 0.75 load factor; for example, 9 entries
                        // give 9/3 + 9 + 1 = 13. Maps of 0 to 2 entries use 3.
                        HashMap filtered = new HashMap<>(size >= 3 ? size / 3 + size + 1 : defaultCapacity);
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            uw6 callable = (uw6) entry.getValue();
                            // For Kotlin classes, an entry is dropped when qg2.g holds and the
                            // a.c() check on its vw6 view is true.
                            if (isKotlinClass && qg2.g(callable) && ((vw6) callable).a.c()) {
                                continue;
                            }
                            // When E() is true, the entry is kept only if sw3.P reports the
                            // package of qg2.e's class equal to the receiver class's package.
                            if (callable.E()) {
                                Package declaringPackage = qg2.e(callable).r().getPackage();
                                Class ownClass = klass.r();
                                if (!sw3.P(declaringPackage, ownClass.getPackage())) {
                                    continue;
                                }
                            }
                            filtered.put(entry.getKey(), entry.getValue());
                        }
                        Collection filteredValues = filtered.values();
                        // Declared members come from a(), and only those that qg2.f accepts are
                        // added. t01.N0 then combines them with the filtered map values to form
                        // the result.
                        Iterable declared = (Iterable) ((d64) data.getValue()).a();
                        ArrayList visible = new ArrayList<>();
                        for (Object member : declared) {
                            if (qg2.f(klass, (uw6) member)) {
                                visible.add(member);
                            }
                        }
                        members = t01.N0(visible, filteredValues);
                    } else {
                        // Fallback path: the sn4 set from vr9.v collects the declared members plus
                        // h64.w results for two scopes, both with INHERITED, and vr9.o turns the
                        // set into the returned collection.
                        sn4 set = vr9.v();
                        set.addAll(((d64) data.getValue()).a());
                        j05 staticScope = klass.Y().Z().J();
                        yz4 inherited = yz4.INHERITED;
                        set.addAll(h64.w(klass, staticScope, inherited));
                        j05 memberScope = klass.Y().K();
                        set.addAll(h64.w(klass, memberScope, inherited));
                        members = vr9.o(set);
                    }
                    return members;
                }
            case 14:
                {
                    // Kind 14 builds the declared-member collection. The detailed path applies
                    // only when af8.a is clear, b0() is false and Z() is null; otherwise the else
                    // branch gathers h64.w results for two scopes with DECLARED.
                    f64 klass = (f64) this.receiver;
                    Class jClass = klass.b;
                    sn4 set = vr9.v();
                    boolean flag = af8.a;
                    yz4 declared = yz4.DECLARED;
                    if (!flag && !klass.b0() && klass.Z() == null) {
                        // Each candidate from h64.v is added at the bottom of the outer loop
                        // unless a continue nextCandidate below skips it because it pairs with a
                        // supertype property.
                        Iterator candidates = h64.v(klass).iterator();
                        nextCandidate: while (candidates.hasNext()) {
                            Object candidate = candidates.next();
                            hz3 function = (hz3) candidate;
                            // jc2.N maps the function name to zero or more property names. An
                            // empty list sends the candidate straight to set.add.
                            List propertyNames = jc2.N(ec5.e(function.getName()));
                            if (!propertyNames.isEmpty()) {
                                Iterator nameIterator = propertyNames.iterator();
                                while (nameIterator.hasNext()) {
                                    String propertyName = ((ec5) nameIterator.next()).b();
                                    // For each supertype whose classifier is a z54, its D()
                                    // members are kept if they are both m74 and zw6, qg2.g is
                                    // false for them and none of their parameters has kind
                                    // EXTENSION_RECEIVER. Any other classifier contributes j72.a
                                    // instead.
                                    Iterable supertypes = klass.e();
                                    ArrayList properties = new ArrayList<>();
                                    for (q74 supertype : (Iterable<q74>) supertypes) {
                                        m64 classifier = supertype.A();
                                        z54 superClass;
                                        if (classifier instanceof z54) {
                                            superClass = (z54) classifier;
                                        } else {
                                            superClass = null;
                                        }
                                        Iterable matching;
                                        if (superClass != null) {
                                            Iterable superMembers = (Iterable) superClass.D();
                                            ArrayList withoutExtension = new ArrayList<>();
                                            nextMember: for (Object superMember : superMembers) {
                                                x54 callable = (x54) superMember;
                                                if (callable instanceof m74 && callable instanceof zw6) {
                                                    uw6 impl = (uw6) callable;
                                                    if (!qg2.g(impl)) {
                                                        List parameters = impl.a();
                                                        if (parameters == null || !parameters.isEmpty()) {
                                                            Iterator parameterIterator = parameters.iterator();
                                                            while (parameterIterator.hasNext()) {
                                                                if (((yw6) parameterIterator.next()).t()
                                                                        == g74.EXTENSION_RECEIVER) {
                                                                    continue nextMember;
                                                                }
                                                            }
                                                        }
                                                        withoutExtension.add(superMember);
                                                    }
                                                }
                                            }
                                            ArrayList named = new ArrayList<>();
                                            matching = named;
                                            for (Object member : withoutExtension) {
                                                // Only members whose name equals the current
                                                // property name go into named, and t01.m0 then adds
                                                // them to properties.
                                                if (sw3.P(((m74) member).getName(), propertyName)) {
                                                    named.add(member);
                                                }
                                            }
                                        } else {
                                            matching = null;
                                        }
                                        if (matching == null) {
                                            matching = j72.a;
                                        }
                                        t01.m0(matching, properties);
                                    }
                                    if (!properties.isEmpty()) {
                                        Iterator propertyIterator = properties.iterator();
                                        while (propertyIterator.hasNext()) {
                                            x54 property = (m74) propertyIterator.next();
                                            // A fresh i3 lookup is built for each property, tied
                                            // to this function and klass with variant 8. It is
                                            // called with v24.a and v24.b of the property name to
                                            // list getter and setter candidates.
                                            i3 lookup = new i3(function, klass, (byte) 8);
                                            // nz3 properties are not tested as accessor pairs, so
                                            // they never exclude the candidate.
                                            if (!(property instanceof nz3)) {
                                                Iterator getterIterator = ((Iterable) lookup.invoke(
                                                        v24.a(property.getName()))).iterator();
                                                Object getterCandidate;
                                                x54 getter;
                                                // Scans for the first getter candidate whose ic2.I
                                                // list is empty and whose return type qb2.F matches
                                                // to the property's. If none qualifies,
                                                // getterCandidate ends up null.
                                                do {
                                                    if (!getterIterator.hasNext()) {
                                                        getterCandidate = null;
                                                        break;
                                                    }
                                                    getterCandidate = getterIterator.next();
                                                    getter = (xw6) getterCandidate;
                                                } while (!ic2.I(getter).isEmpty()
                                                        || !qb2.F(getter.getReturnType(), property.getReturnType()));
                                                uw6 getterMethod = (xw6) getterCandidate;
                                                Iterator setterIterator = ((Iterable) lookup.invoke(
                                                        v24.b(property.getName()))).iterator();
                                                Object setterCandidate;
                                                x54 setter;
                                                ArrayList setterParameters;
                                                // Setter search: takes the first candidate with
                                                // exactly one ic2.I parameter, a return type equal
                                                // to x28.e, and a parameter type that te2.v accepts
                                                // against the property type. If none qualifies, the
                                                // result is null.
                                                do {
                                                    if (!setterIterator.hasNext()) {
                                                        setterCandidate = null;
                                                        break;
                                                    }
                                                    setterCandidate = setterIterator.next();
                                                    setter = (xw6) setterCandidate;
                                                    setterParameters = ic2.I(setter);
                                                } while (setterParameters.size() != 1
                                                        || !sw3.P(setter.getReturnType(), x28.e)
                                                        || !te2.v(((yw6) t01.Y0(setterParameters)).v(),
                                                                property.getReturnType()));
                                                uw6 setterMethod = (xw6) setterCandidate;
                                                // Without a matching getter, the property is
                                                // ignored. For a non-b74 property, the candidate is
                                                // excluded when u68.K returns false for the function
                                                // name and "set"; otherwise the loop moves on to the
                                                // next property. A b74 property excludes the
                                                // candidate only when a setter exists whose i()
                                                // equals the getter's.
                                                if (getterMethod != null) {
                                                    if (!(property instanceof b74)) {
                                                        String name = function.getName();
                                                        if (!u68.K(name, "set", false)) {
                                                            continue nextCandidate;
                                                        }
                                                        continue;
                                                    }
                                                    if (setterMethod != null && setterMethod.i() == getterMethod.i()) {
                                                        continue nextCandidate;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            set.add(candidate);
                        }
                        // After the candidate loop, o74 members from the static scope are added as
                        // well.
                        Iterator staticMembers = h64.w(klass, klass.Y().Z().J(), declared).iterator();
                        while (staticMembers.hasNext()) {
                            Object member = staticMembers.next();
                            if (member instanceof o74) {
                                set.add(member);
                            }
                        }
                        // Every static, non-synthetic method declared directly on the Java class
                        // is added as an hz3 with NO_RECEIVER; getDeclaredMethods leaves out
                        // inherited methods.
                        Method[] declaredMethods = jClass.getDeclaredMethods();
                        for (Method method : declaredMethods) {
                            if (Modifier.isStatic(method.getModifiers()) && !method.isSynthetic()) {
                                set.add(new hz3(klass, method, aq0.NO_RECEIVER, y54.k));
                            }
                        }
                        // Static, non-synthetic fields other than enum constants become an nz3
                        // when final and an ez3 otherwise, both without a receiver.
                        Field[] declaredFields = jClass.getDeclaredFields();
                        for (Field field : declaredFields) {
                            if (!field.isEnumConstant() && Modifier.isStatic(field.getModifiers())
                                    && !field.isSynthetic()) {
                                boolean isFinal = Modifier.isFinal(field.getModifiers());
                                Object noReceiver = aq0.NO_RECEIVER;
                                if (isFinal) {
                                    set.add(new nz3(klass, field, noReceiver, y54.k));
                                } else {
                                    set.add(new ez3(klass, field, noReceiver, y54.k));
                                }
                            }
                        }
                        // Enum classes get one extra vy3 member built from klass.
                        if (jClass.isEnum()) {
                            set.add(new vy3(klass));
                        }
                    } else {
                        set.addAll(h64.w(klass, klass.Y().Z().J(), declared));
                        j05 memberScope = klass.Y().K();
                        set.addAll(h64.w(klass, memberScope, declared));
                    }
                    // Both paths return vr9.o of the collected set.
                    return vr9.o(set);
                }
            case 15:
                {
                    // Kind 15 opens a VIEW intent for a fixed verification address with a key
                    // query parameter appended. Any Throwable from startActivity, such as
                    // ActivityNotFoundException when no app can handle the URI, is swallowed, and
                    // ay8.a is still returned.
                    Context context = (MainActivity) this.receiver;
                    Uri uri = Uri.parse("https://licence.example/verify-license");
                    Uri verifyUri = uri.buildUpon().appendQueryParameter("key", "").build();
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", verifyUri));
                    } catch (Throwable e) {
                        // ignored
                    }
                    return unit;
                }
            // Kinds 16 and 17 make the same call, and the MainActivity constructor records
            // requestUpdate for both of them.
            case 16:
                ((MainActivity) this.receiver).requestUpdate();
                return unit;
            case 17:
                ((MainActivity) this.receiver).requestUpdate();
                return unit;
            case 18:
                {
                    // Kind 18 passes a ViewModelAction (variant 3) to SafeLauncher.launch along
                    // with the model's dispatcher, a name string and an ErrorMapper of variant 3.
                    // Kind 27 and the default branch follow the same pattern.
                    MainViewModel viewModel = (MainViewModel) this.receiver;
                    CoroutineDispatcher dispatcher = viewModel.dispatcher;
                    ViewModelAction action = new ViewModelAction(viewModel, null, (byte) 3);
                    SafeLauncher.launch(viewModel, dispatcher, "MainViewModel", new ErrorMapper((byte) 3), action);
                    return unit;
                }
            case 19:
                {
                    // Kinds 19 and 21 both go through updateState, one with a WrappedAction and
                    // the other with a RefreshTask built around the handler.
                    HandlerRef handler = (HandlerRef) this.receiver;
                    handler.updateState(new WrappedAction(handler, null));
                    return unit;
                }
            case 20:
                {
                    // Kind 20 uses the same retrying compareAndSet copy as kinds 5 and 9, here
                    // over UiState.
                    MutableStateFlow state = ((HandlerRef) this.receiver).state;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            UiState.copy((UiState) value, false, false, null, null, null, false, null, null,
                            false, null, null, null, false, null, null, null, 131039))) {}
                    return unit;
                }
            case 21:
                {
                    HandlerRef handler = (HandlerRef) this.receiver;
                    handler.updateState(new RefreshTask(handler, null));
                    return unit;
                }
            // Kind 22 delegates to load().
            case 22:
                ((ProfileManager) this.receiver).load();
                return unit;
            case 23:
                {
                    ProfileManager manager = (ProfileManager) this.receiver;
                    // Kind 23 reads one snapshot and starts a PackImportTask only when a ref
                    // exists and items is non-empty. It does not start while busy, importing or
                    // exporting is set.
                    ProfileState value = (ProfileState) manager.state.getValue();
                    ProfileRef ref = value.ref;
                    if (ref != null && !value.items.isEmpty() && !value.busy && !value.importing && !value.exporting) {
                        s3a.A(w59.a(manager), null, null, new PackImportTask(manager, ref, null), 3);
                    }
                    return unit;
                }
            case 24:
                {
                    // Kinds 24 and 25 start a ProfileTask for the current ref with variants 0 and
                    // 1 respectively; a null ref does nothing.
                    ProfileManager manager = (ProfileManager) this.receiver;
                    ProfileRef ref = ((ProfileState) manager.state.getValue()).ref;
                    if (ref != null) {
                        s3a.A(w59.a(manager), null, null, new ProfileTask(manager, ref, null, (byte) 0), 3);
                    }
                    return unit;
                }
            case 25:
                {
                    ProfileManager manager = (ProfileManager) this.receiver;
                    ProfileRef ref = ((ProfileState) manager.state.getValue()).ref;
                    if (ref != null) {
                        s3a.A(w59.a(manager), null, null, new ProfileTask(manager, ref, null, (byte) 1), 3);
                    }
                    return unit;
                }
            case 26:
                {
                    // Kind 26 resets events to IDLE with a plain setValue. No compare-and-set loop
                    // is needed because the new value does not depend on the old one.
                    MutableStateFlow events = ((ProfilesViewModel) this.receiver).events;
                    events.setValue(ProfilesEvent.IDLE);
                    return unit;
                }
            case 27:
                {
                    // Kind 27 launches ProfilePageTask variant 2 the same way kind 18 launches its
                    // action.
                    ProfilesViewModel viewModel = (ProfilesViewModel) this.receiver;
                    CoroutineDispatcher dispatcher = viewModel.dispatcher;
                    ProfilePageTask task = new ProfilePageTask(viewModel, null, (byte) 2);
                    SafeLauncher.launch(viewModel, dispatcher, "ProfilesViewModel", new ErrorMapper((byte) 3), task);
                    return unit;
                }
            case 28:
                {
                    // Kind 28 builds an argument array for calling the vw6 function, laid out as
                    // positional slots, then integer mask slots, then one trailing slot.
                    vw6 function = (vw6) this.receiver;
                    List parameters = function.getParameters();
                    int markerCount;
                    // markerCount is 1 only when ww6.h0 holds and the member from h().b() is a
                    // Constructor for which rw3.q is true; every other function gets 0.
                    if (ww6.h0(function)) {
                        Member member = function.h().b();
                        Constructor constructor;
                        if (member instanceof Constructor) {
                            constructor = (Constructor) member;
                        } else {
                            constructor = null;
                        }
                        if (constructor != null && rw3.q(constructor)) {
                            markerCount = 1;
                        } else {
                            markerCount = 0;
                        }
                    } else {
                        markerCount = 0;
                    }
                    int size = parameters.size();
                    // A suspend function takes one extra slot. For example, a suspend function
                    // with two parameters and no marker needs 1 + 2 + 0 = 3 argument slots.
                    int argumentCount = (function.isSuspend() ? 1 : 0) + size + markerCount;
                    int valueCount;
                    if (parameters.isEmpty()) {
                        valueCount = 0;
                    } else {
                        Iterator parameterIterator = parameters.iterator();
                        valueCount = 0;
                        while (parameterIterator.hasNext()) {
                            yw6 parameter = (yw6) parameterIterator.next();
                            // Only parameters of kind VALUE or CONTEXT are counted. The < 0 test
                            // trips only if the count overflows int, and that path calls vr9.d0.
                            if ((parameter.t() == g74.VALUE || parameter.t() == g74.CONTEXT) && ++valueCount < 0) {
                                vr9.d0();
                                throw null;
                            }
                        }
                    }
                    // Reserves one mask slot per 32 value-or-marker positions, rounded up: 3
                    // values and no marker give (3 + 0 + 31) / 32 = 1, 33 values give 2, and zero
                    // values give none.
                    int maskCount = (valueCount + markerCount + 31) / 32;
                    // Total length is the argument slots, the mask slots and one further slot that
                    // this branch leaves null. For example, 3 plain parameters give 3 + 1 + 1 = 5
                    // entries.
                    Object[] arguments = new Object[argumentCount + maskCount + 1];
                    for (yw6 parameter : (List<yw6>) parameters) {
                        // When B() holds and d29.i rejects the type, the slot at index r() gets
                        // d29.f of the Java type. For an s74 type that Java type comes from its
                        // cached a when that yields non-null; otherwise it comes from vv8.w.
                        if (parameter.B() && !d29.i(parameter.v())) {
                            int index = parameter.r();
                            q74 type = parameter.v();
                            Type javaType;
                            if (type instanceof s74) {
                                dx6 computeJavaType = ((p1) type).a;
                                if (computeJavaType != null) {
                                    javaType = (Type) computeJavaType.invoke();
                                } else {
                                    javaType = null;
                                }
                                if (javaType == null) {
                                    javaType = vv8.w(type, false);
                                }
                            } else {
                                javaType = vv8.w(type, false);
                            }
                            arguments[index] = d29.f(javaType);
                            continue;
                        }
                        // Otherwise, F() parameters get ww6.q of their type; every other slot
                        // stays null.
                        if (parameter.F()) {
                            arguments[parameter.r()] = ww6.q(parameter.v());
                        }
                    }
                    // Mask slots start right after the argument slots and each holds a boxed
                    // Integer zero.
                    for (int maskIndex = 0; maskIndex < maskCount; maskIndex++) {
                        arguments[argumentCount + maskIndex] = 0;
                    }
                    return arguments;
                }
            default:
                {
                    // Launches a CageSuspendLambda (variant 5) on the view model's dispatcher
                    // through SafeLauncher.launch, using the same ErrorMapper variant 3 as kinds
                    // 18 and 27.
                    SettingsViewModel2 viewModel = (SettingsViewModel2) this.receiver;
                    CoroutineDispatcher dispatcher = viewModel.dispatcher;
                    CageSuspendLambda task = new CageSuspendLambda(viewModel, null, (byte) 5);
                    SafeLauncher.launch(viewModel, dispatcher, "SettingsViewModel", new ErrorMapper((byte) 3), task);
                    return unit;
                }
        }
    }

    /**
     * Kinds 16 and 17 record requestUpdate with the signature requestUpdate()V. Every other kind,
     * such as 15, records openLicenceVerification.
     */
    public ReferenceInvoker(MainActivity receiver, byte kind) {
        super(0, receiver, MainActivity.class, kind != 16 && kind != 17 ? "openLicenceVerification" : "requestUpdate", kind != 16 && kind != 17 ? "openLicenceVerification()V" : "requestUpdate()V", 0);
        this.kind = kind;
    }

    /**
     * Kind 14 records computeDeclaredMembers and any other kind records computeAllMembers, both as
     * h64 members with the shown JVM signatures. The last superclass argument is 1 here, while the
     * other fixed constructors pass 0.
     */
    public ReferenceInvoker(f64 receiver, byte kind) {
        super(0, receiver, h64.class, kind != 14 ? "computeAllMembers" : "computeDeclaredMembers",
                kind != 14
                        ? "computeAllMembers(Lkotlin/reflect/jvm/internal/KClassImpl;)Ljava/util/Collection;"
                        : "computeDeclaredMembers(Lkotlin/reflect/jvm/internal/KClassImpl;)Ljava/util/Collection;",
                1);
        this.kind = kind;
    }

    /**
     * General form: passes every reference detail through to CallableRef and stores kind, with no
     * check that kind matches the receiver's type.
     */
    public ReferenceInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * Fixes kind to 10, the branch that calls run() on the receiver.
     */
    public ReferenceInvoker(Runnable receiver) {
        super(0, receiver, Runnable.class, "run", "run()V", 0);
        this.kind = 10;
    }
}
