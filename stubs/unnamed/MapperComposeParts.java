// Stand-in: the Compose, lifecycle-viewmodel-compose and Material 3 pieces Mapper's compiled screens call under
// the names R8 left: the restart scope (its block is read when the composer asks for it), the composer's empty
// slot, a remembered state, the view model lookup of a screen (its store owner, factory and extras), a flow
// collected as state, the row layout of the filter chips (horizontal scroll, measure policy, node setters),
// Text, stringResource, FilterChip, AlertDialog (in place), the divider, a grouped string and a time's text;
// each hands on to the library or to the facades that already do (Dialogs, Strings2, Chips, Dividers,
// ComposeNodeSetter, LayoutConstants).
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import com.lordalin.netcage.R;

import java.text.DateFormat;
import java.time.Instant;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.StateFlow;

/** A restart scope as the compiled screens set its block (field d): the block is read each time the composer reruns it. */
final class qu6 {
    Function2 d;

    static qu6 of(ScopeUpdateScope scope) {
        if (scope == null) {
            return null;
        }
        qu6 holder = new qu6();
        scope.updateScope((composer, changed) -> {
            holder.d.invoke(composer, changed);
            return Unit.INSTANCE;
        });
        return holder;
    }
}

/** The composer's empty slot. */
final class z51 {
    static final Object a = Composer.Companion.getEmpty();
}

/** A state held by a composition (mutableStateOf, structural equality). */
final class gb5 implements MutableState {
    private final MutableState state;

    gb5(Object value) {
        state = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(Object value) {
        state.setValue(value);
    }

    @Override
    public Object component1() {
        return state.component1();
    }

    @Override
    public kotlin.jvm.functions.Function1 component2() {
        return state.component2();
    }
}

/** A flow collected as state, read through getValue. */
final class o38 {
    private final State state;

    o38(State state) {
        this.state = state;
    }

    Object getValue() {
        return state.getValue();
    }
}

final class zs3 {
    static o38 o(StateFlow flow, Composer composer) {
        return new o38(SnapshotStateKt.collectAsState(flow, null, composer, 0, 1));
    }
}

final class ix6 {
    static final ix6 a = new ix6();

    z54 b(Class type) {
        return new KClassRef(type);
    }
}

/** The screen's view model store owner, its factory and its creation extras. */
final class c69 {
    final ViewModelStoreOwner owner;

    c69(ViewModelStoreOwner owner) {
        this.owner = owner;
    }
}

final class y59 {
    final ViewModelProvider.Factory factory;

    y59(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }
}

final class sf1 {
    final CreationExtras extras;

    sf1(CreationExtras extras) {
        this.extras = extras;
    }
}

final class rp4 {
    static c69 a(Composer composer) {
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
        return owner == null ? null : new c69(owner);
    }
}

final class jz7 {
    static ViewModelProvider.Factory h(c69 owner) {
        return owner.owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner.owner).getDefaultViewModelProviderFactory()
                : new ViewModelProvider.NewInstanceFactory();
    }

    static sf1 g(c69 owner) {
        return new sf1(owner.owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner.owner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE);
    }
}

final class ok9 {
    /** DispatchLambda2's flow shared while it is collected: the flow itself. */
    static Object x(zi7 flow, Object started) {
        return flow;
    }

    static y59 I(ViewModelProvider.Factory factory, Composer composer) {
        return new y59(ViewModelFactories.createViewModelFactory(factory, composer));
    }

    /** The horizontal divider with its mask of defaults. */
    static void c(Modifier modifier, float thickness, long color, Composer composer, int changed, int mask) {
        Dividers.horizontalDivider(modifier, thickness, color, composer, changed, mask);
    }
}

final class ez7 {
    static Object k(z54 type, c69 owner, y59 factory, sf1 extras, Composer composer) {
        return new ViewModelProvider(owner.owner.getViewModelStore(), factory.factory, extras.extras).get(((KClassRef) type).type);
    }
}

/** The filter chips' row: horizontal scroll, measure policy, alignment and node setters. */
final class b91 {
    static Modifier E(Modifier modifier, ScrollState state, boolean reverseScrolling) {
        return ScrollKt.horizontalScroll(modifier, state, true, null, reverseScrolling);
    }

    static ScrollState C(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** Kotlin's lazy(mode, initializer). */
    static ih4 w(yk4 mode, kotlin.jvm.functions.Function0 initializer) {
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.valueOf(mode.name()), initializer);
        return new ih4() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }

    /** AutoCloseable.closeFinally. */
    static void m(Object closeable, Throwable cause) {
        try {
            ((AutoCloseable) closeable).close();
        } catch (Exception e) {
            if (cause != null) {
                cause.addSuppressed(e);
            }
        }
    }
}

final class n77 {
    static MeasurePolicy a(androidx.compose.foundation.layout.Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
            Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}

final class dc7 {
    static final Alignment.Vertical k = LayoutConstants.ALIGN_CENTER_VERTICAL;
    static final Function2 u = LayoutConstants.SET_MEASURE_POLICY;
    static final Function2 t = LayoutConstants.SET_LOCALS;
    static final Function2 v = LayoutConstants.SET_KEY_HASH;
    static final Function2 s = LayoutConstants.SET_MODIFIER;
}

final class t51 {
    static final Object d0 = ComposeUiNode.Companion;
}

final class g08 {
    static void h(Composer composer, Function2 setter, Object value) {
        ComposeNodeSetter.set(composer, setter, value);
    }

    static void g(Composer composer) {
        ComposeNodeSetter.finish(composer);
    }
}

final class b75 {
    static final Modifier b = Modifier.Companion;
}

/** stringResource, with and without format arguments. */
final class qy7 {
    static String i(Composer composer, int id) {
        return Strings2.get(composer, id);
    }

    static String h(int id, Object[] args, Composer composer) {
        return Strings2.format(id, args, composer);
    }
}

/** A string in its own replace group. */
final class ee1 {
    static String k(Composer composer, int key, int id, Composer same, boolean unused) {
        composer.startReplaceGroup(key);
        String text = Strings2.get(composer, id);
        composer.endReplaceGroup();
        return text;
    }
}

final class ck8 {
    static void b(String text, Modifier modifier, long color, long fontSize, Object fontStyle, Object fontWeight, long letterSpacing,
            Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
            Composer composer, int changed, int changed1, int mask) {
        Dialogs.text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
                maxLines, minLines, style, composer, changed, changed1, mask);
    }
}

final class rw3 {
    /** Google identity's feature of DispatchLambda2's authorize request. */
    static final oh2 W = new oh2("auth_api_credentials_authorize", 1L);

    static void a(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 dismissButton, Function2 title,
            Function2 text, Function2 icon, long containerColor, long iconContentColor, long titleContentColor, long textContentColor,
            Object properties, Composer composer, int changed, int changed1) {
        Dialogs.alertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, icon, containerColor, iconContentColor,
                titleContentColor, textContentColor, properties, composer, changed, changed1);
    }

    /** kotlin-reflect: whether a constructor takes the default-constructor marker (ReferenceInvoker kind 28). */
    static boolean q(java.lang.reflect.Constructor constructor) {
        throw new UnsupportedOperationException("this library code is not in the tree");
    }
}

final class bw0 {
    static void e(boolean selected, Function0 onClick, Function2 label, Modifier modifier, boolean enabled, Function2 leadingIcon,
            Function2 trailingIcon, Object shape, Object colors, Composer composer, int changed, int mask) {
        Chips.filterChip(selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, null, null, composer, changed, mask);
    }
}

/** The unblock confirmation's title (an "Unblock" label) and its empty text slot. */
final class fw3 {
    static final Function2 z = new ComposableBlock(-1_740_000_001, false, new o6(R.string.blocked_publishers_unblock, (byte) 3));
    static final Function2 A = new ComposableBlock(-1_740_000_002, false, (Function2) (composer, changed) -> Unit.INSTANCE);
}

/** A time as the two-step details show it (an ISO instant, medium date and short time); the reflection signature reads are not reached. */
final class qd2 {
    static String x(String instant) {
        try {
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date.from(Instant.parse(instant)));
        } catch (RuntimeException e) {
            return instant;
        }
    }

    static JvmSignatures L(ma4 property) {
        throw MapperLibrary.absent();
    }

    static ModuleName K(z94 module) {
        throw MapperLibrary.absent();
    }
}
