// Stand-in for a merged helper class of the minifier; here its buildSet tail (SetBuilder.build): the built set,
// read-only.
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class ComposedModifierChain {
    private ComposedModifierChain() {
    }

    public static Set build(IdSetBuilder builder) {
        return Collections.unmodifiableSet(builder);
    }
}
