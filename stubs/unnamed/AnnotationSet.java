// Stand-in: kotlin-reflect's Annotations (a descriptor's annotation list); EMPTY is its empty list as MiscHelpers
// passes it. Public because MiscHelpers2 (Kotlin) names it in public signatures.
package unnamed;

import java.util.Collections;
import java.util.List;

public interface AnnotationSet extends Iterable<Object> {
    List EMPTY = Collections.emptyList();
}
