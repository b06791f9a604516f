// Stand-in: the empty list an absent stored value reads as (Kotlin's emptyList()).
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyValues {
    public static final List INSTANCE = Collections.emptyList();

    private EmptyValues() {
    }
}
