// Stand-in for a merged helper class of the minifier: Compose UI's ComposedModifierKt.materializeModifier, and the
// buildSet tail (SetBuilder.build: the built set, read-only), and kotlin-reflect's KotlinType.isError (the compiler's
// types are not in the tree: it refuses).
package unnamed;

import java.util.Collections;
import java.util.Set;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class ComposedModifierChain {
    private ComposedModifierChain() {
    }

    public static Set build(IdSetBuilder builder) {
        return Collections.unmodifiableSet(builder);
    }

    /** The built set is the builder itself (MultiTypeHolder's erased upper bounds). */
    static SetBuilder build(SetBuilder builder) {
        return builder;
    }

    public static boolean isError(CompilerType type) {
        throw new UnsupportedOperationException("the compiler's types are not in the tree");
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
