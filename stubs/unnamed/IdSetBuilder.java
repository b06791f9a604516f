// Stand-in for Kotlin's SetBuilder (buildSet's builder, internal to kotlin-stdlib): an insertion-ordered set
// that ComposedModifierChain.build hands out read-only.
package unnamed;

import java.util.LinkedHashSet;

public final class IdSetBuilder extends LinkedHashSet<String> {
}
